/*
 * Maps the breach module's eleven layout resources to their generated binding classes. A static
 * block fills layoutIds from each resource id to a private code from 1 to 11, and
 * InnerLayoutIdLookup fills a map from tag string to resource id. getDataBinder turns a resource
 * id into its code, checks the root view's tag against the one string expected for that layout,
 * and builds the matching binding. getLayoutId goes the other way, from tag to resource id. Both
 * tables must list the same layouts with the same tag strings, or a tag resolved by getLayoutId
 * would not build a binding.
 */
package com.telmevik.breach;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

import app.breach.binding.ItemResolvedBindingImpl;
import app.breach.binding.ActivityBreachDetailBindingImpl;
import app.breach.binding.ItemUnresolvedBindingImpl;
import app.breach.binding.LayoutAddEmailBindingImpl;
import app.breach.binding.LayoutEmailListBindingImpl;
import app.breach.binding.ItemEmailBindingImpl;
import app.breach.binding.LayoutNoResolvedBindingImpl;
import app.breach.binding.FragBreachEmailBindingImpl;
import app.breach.binding.FragUnresolvedListBindingImpl;
import app.breach.binding.ItemDataClassBindingImpl;
import app.breach.binding.FragResolvedListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because 0 is what SparseIntArray.get returns for an id it does not hold, and
   * getDataBinder treats anything not above 0 as not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYBREACHDETAIL = 1;

  private static final int LAYOUT_FRAGBREACHEMAIL = 2;

  private static final int LAYOUT_FRAGRESOLVEDLIST = 3;

  private static final int LAYOUT_FRAGUNRESOLVEDLIST = 4;

  private static final int LAYOUT_ITEMDATACLASS = 5;

  private static final int LAYOUT_ITEMEMAIL = 6;

  private static final int LAYOUT_ITEMRESOLVED = 7;

  private static final int LAYOUT_ITEMUNRESOLVED = 8;

  private static final int LAYOUT_LAYOUTADDEMAIL = 9;

  private static final int LAYOUT_LAYOUTEMAILLIST = 10;

  private static final int LAYOUT_LAYOUTNORESOLVED = 11;

  /**
   * Keyed by resource id and valued by the codes above; capacity 11 matches the eleven entries put
   * in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    layoutIds.put(R.layout.activity_breach_detail, LAYOUT_ACTIVITYBREACHDETAIL);
    layoutIds.put(R.layout.frag_breach_email, LAYOUT_FRAGBREACHEMAIL);
    layoutIds.put(R.layout.frag_resolved_list, LAYOUT_FRAGRESOLVEDLIST);
    layoutIds.put(R.layout.frag_unresolved_list, LAYOUT_FRAGUNRESOLVEDLIST);
    layoutIds.put(R.layout.item_data_class, LAYOUT_ITEMDATACLASS);
    layoutIds.put(R.layout.item_email, LAYOUT_ITEMEMAIL);
    layoutIds.put(R.layout.item_resolved, LAYOUT_ITEMRESOLVED);
    layoutIds.put(R.layout.item_unresolved, LAYOUT_ITEMUNRESOLVED);
    layoutIds.put(R.layout.layout_add_email, LAYOUT_LAYOUTADDEMAIL);
    layoutIds.put(R.layout.layout_email_list, LAYOUT_LAYOUTEMAILLIST);
    layoutIds.put(R.layout.layout_no_resolved, LAYOUT_LAYOUTNORESOLVED);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.telmevik.middleware.DataBinderMapperImpl());
    result.add(new com.ixvinia.vpn.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapping, View view, int layoutId) {
    // A resource id from another module maps to 0 and falls through to return null, meaning this
    // mapper has no binding for it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout listed here a missing tag is an error that throws, not a miss that returns
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, ending in _0. For example, R.layout.item_email gives
      // code 6, and a view tagged "layout/item_email_0" yields an ItemEmailBindingImpl. Any other
      // tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBREACHDETAIL: {
          // The match is exact: a tag with another suffix, or a tag that is not a String, fails it
          // and reaches the throw below.
          if ("layout/activity_breach_detail_0".equals(tag)) {
            return new ActivityBreachDetailBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for activity_breach_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGBREACHEMAIL: {
          if ("layout/frag_breach_email_0".equals(tag)) {
            return new FragBreachEmailBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for frag_breach_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGRESOLVEDLIST: {
          if ("layout/frag_resolved_list_0".equals(tag)) {
            return new FragResolvedListBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for frag_resolved_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGUNRESOLVEDLIST: {
          if ("layout/frag_unresolved_list_0".equals(tag)) {
            return new FragUnresolvedListBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for frag_unresolved_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATACLASS: {
          if ("layout/item_data_class_0".equals(tag)) {
            return new ItemDataClassBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for item_data_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMAIL: {
          if ("layout/item_email_0".equals(tag)) {
            return new ItemEmailBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for item_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESOLVED: {
          if ("layout/item_resolved_0".equals(tag)) {
            return new ItemResolvedBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for item_resolved is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNRESOLVED: {
          if ("layout/item_unresolved_0".equals(tag)) {
            return new ItemUnresolvedBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for item_unresolved is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDEMAIL: {
          if ("layout/layout_add_email_0".equals(tag)) {
            return new LayoutAddEmailBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_email is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMAILLIST: {
          if ("layout/layout_email_list_0".equals(tag)) {
            return new LayoutEmailListBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for layout_email_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNORESOLVED: {
          if ("layout/layout_no_resolved_0".equals(tag)) {
            return new LayoutNoResolvedBindingImpl(mapping, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_resolved is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in layoutIds, since a listed id either returns a
    // binding or throws in its case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapping, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only the first view's tag is checked, and there is no multi-root case here, so even a listed
    // id with a tagged first view returns null.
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
    // No binding-variable id is resolved here; every id gives null.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 stands for both a null tag and an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/frag_breach_email_0" yields R.layout.frag_breach_email, which layoutIds
    // then turns into code 2 in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Holds the same eleven layouts as layoutIds, keyed by the exact tag strings the switch in
     * getDataBinder accepts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_breach_detail_0", R.layout.activity_breach_detail);
      sKeys.put("layout/frag_breach_email_0", R.layout.frag_breach_email);
      sKeys.put("layout/frag_resolved_list_0", R.layout.frag_resolved_list);
      sKeys.put("layout/frag_unresolved_list_0", R.layout.frag_unresolved_list);
      sKeys.put("layout/item_data_class_0", R.layout.item_data_class);
      sKeys.put("layout/item_email_0", R.layout.item_email);
      sKeys.put("layout/item_resolved_0", R.layout.item_resolved);
      sKeys.put("layout/item_unresolved_0", R.layout.item_unresolved);
      sKeys.put("layout/layout_add_email_0", R.layout.layout_add_email);
      sKeys.put("layout/layout_email_list_0", R.layout.layout_email_list);
      sKeys.put("layout/layout_no_resolved_0", R.layout.layout_no_resolved);
    }
  }
}
