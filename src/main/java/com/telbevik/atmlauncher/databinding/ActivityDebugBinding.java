/*
 * Binds the activity_debug layout: inflate builds the tree, and bind casts the root to a
 * LinearLayout, then finds the debug grid and the cache-size text view under it. A missing child
 * makes bind throw a NullPointerException naming the id that was not found.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import tv.atmosphere.atmospheretv.R;

public final class ActivityDebugBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because the layout's root view is itself the debug root.
   */
  public final LinearLayout debugRoot;

  public final VerticalGridView gridDebug;

  public final TextView tvCacheSize;

  private ActivityDebugBinding(LinearLayout rootView, LinearLayout debugRoot,
      VerticalGridView gridDebug, TextView tvCacheSize) {
    this.rootView = rootView;
    this.debugRoot = debugRoot;
    this.gridDebug = gridDebug;
    this.tvCacheSize = tvCacheSize;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDebugBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDebugBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDebugBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      LinearLayout debugRoot = (LinearLayout) rootView;

      id = R.id.grid_debug;
      VerticalGridView gridDebug = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridDebug == null) {
        break missingId;
      }

      // Reached only once grid_debug was found, so a layout missing both views reports grid_debug.
      id = R.id.tv_cache_size;
      TextView tvCacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      return new ActivityDebugBinding((LinearLayout) rootView, debugRoot, gridDebug, tvCacheSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
