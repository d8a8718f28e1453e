/*
 * Wraps the category_rail_small layout so callers reach its channel grid and category title
 * through typed fields instead of repeated lookups. Either inflate the layout through inflate,
 * which then calls bind, or pass an existing root to bind directly. bind resolves both children
 * below a ConstraintLayout root and builds the immutable binding, or throws if one is absent.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class CategoryRailSmallBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HorizontalGridView rvChannels;

  public final TextView tvCategoryName;

  private CategoryRailSmallBinding(ConstraintLayout rootView, HorizontalGridView rvChannels,
      TextView tvCategoryName) {
    this.rootView = rootView;
    this.rvChannels = rvChannels;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if both children are found but the root is not a ConstraintLayout.
   * If rv_channels is present but tv_category_name is not, id still holds R.id.tv_category_name at
   * the break, so that name is the one reported.
   */
  public static CategoryRailSmallBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_channels;
      HorizontalGridView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new CategoryRailSmallBinding((ConstraintLayout) rootView, rvChannels, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CategoryRailSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryRailSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_rail_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
