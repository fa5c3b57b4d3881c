/*
 * Acts as a data binding mapper that owns no layouts of its own. Its layout table and tag map
 * start empty, so its lookups give null or 0, and its main job is handing back the mappers of the
 * base adapters and three sibling packages through collectDependencies.
 */
package com.telmevik.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, and they are returned in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telmevik.breach.DataBinderMapperImpl());
    result.add(new com.telmevik.main.DataBinderMapperImpl());
    result.add(new com.telmevik.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapping, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown key. While layoutIds holds no entry, every id
    // lands here as 0, so the tag check is skipped and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapping, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = EmptyLayoutTagMap.tagLayoutIds.get(tag);
    // A tag missing from the map gives 0 instead of a NullPointerException from unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class EmptyLayoutTagMap {
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(0);
  }
}
