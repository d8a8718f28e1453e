/*
 * Binds the category_rail_xlarge layout, whose root is itself a HorizontalGridView, so there are
 * no children to look up and bind only checks for null and casts.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class CategoryRailXlargeBinding implements ViewBinding {
  private final HorizontalGridView rootView;

  public final HorizontalGridView rvChannels;

  private CategoryRailXlargeBinding(HorizontalGridView rootView, HorizontalGridView rvChannels) {
    this.rootView = rootView;
    this.rvChannels = rvChannels;
  }

  @Override
  public HorizontalGridView getRoot() {
    return rootView;
  }

  public static CategoryRailXlargeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvChannels and the root are the same object; a root of any other view type throws
    // ClassCastException here.
    HorizontalGridView rvChannels = (HorizontalGridView) rootView;

    return new CategoryRailXlargeBinding((HorizontalGridView) rootView, rvChannels);
  }

  public static CategoryRailXlargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryRailXlargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so the inflater only builds layout params from parent; attaching
    // happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.category_rail_xlarge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
