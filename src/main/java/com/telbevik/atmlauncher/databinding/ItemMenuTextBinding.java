/*
 * Binds the item_menu_text layout, whose root is its only view. Inflating therefore goes straight
 * to bind, and the binding just holds that TextView.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.atmosphere.atmospheretv.R;

/**
 * Binding for item_menu_text. The layout root is itself a focusable TextView, so there are no
 * child views to look up.
 */
public final class ItemMenuTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMenuTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently in Java, so this check is what keeps rootView non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView throws ClassCastException here.
    return new ItemMenuTextBinding((TextView) rootView);
  }
}
