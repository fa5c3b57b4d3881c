/*
 * Maps the activity_web layout to ActivityWebBinding for the data-binding library. A single view
 * is bound only when its layout id is activity_web and its tag reads layout/activity_web_0; any
 * other layout gets null, and a wrong tag throws. getLayoutId does the reverse lookup from that
 * tag and returns 0 for any other tag.
 */
package com.telmevik.web;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvinia.vpn.R;

import databinding.ActivityWebBinding;

/**
 * Resolves the web module's one layout, activity_web, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG = "layout/activity_web_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId != R.layout.activity_web) {
      return null;
    }
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + view.getTag());
    }
    return new ActivityWebBinding(bindingComponent, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.activity_web : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
