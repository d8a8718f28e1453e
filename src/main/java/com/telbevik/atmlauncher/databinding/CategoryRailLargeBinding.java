/*
 * Binds the category_rail_large layout: bind finds a horizontal channel grid and a category-name
 * text view under a ConstraintLayout root and wraps all three. A missing child makes bind throw a
 * NullPointerException naming that id. The medium rail binding has the same shape over a different
 * layout.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import tv.atmosphere.atmospheretv.R;

public final class CategoryRailLargeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HorizontalGridView rvChannels;

  public final TextView tvCategoryName;

  private CategoryRailLargeBinding(ConstraintLayout rootView,
      HorizontalGridView rvChannels, TextView tvCategoryName) {
    this.rootView = rootView;
    this.rvChannels = rvChannels;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CategoryRailLargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryRailLargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only supplies layout params; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.category_rail_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CategoryRailLargeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // rv_channels is checked first, so a layout missing both children reports rv_channels.
      id = R.id.rv_channels;
      HorizontalGridView rvChannels = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a wrong root type surfaces as
      // ClassCastException only when the children were found.
      return new CategoryRailLargeBinding((ConstraintLayout) rootView, rvChannels, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
