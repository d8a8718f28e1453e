/*
 * Wraps the fragment_help layout, whose root is itself a VerticalGridView, so binding needs no
 * child lookups: the inflate overloads build the tree and hand it to bind, which only checks for
 * null and casts.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final VerticalGridView rootView;

  private FragmentHelpBinding(@NonNull VerticalGridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VerticalGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters; the addView below does the
    // attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new FragmentHelpBinding((VerticalGridView) rootView);
  }
}
