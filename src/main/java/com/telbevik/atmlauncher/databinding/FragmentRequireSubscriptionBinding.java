/*
 * Binds the fragment_require_subscription layout, a LinearLayout root with a required Button and
 * ImageView. inflate builds the tree, and bind looks up both children, btn_ok before iv_error,
 * throwing on the first absent one.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRequireSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivError;

  /**
   * Only bind calls this, after checking that both children are non-null.
   */
  private FragmentRequireSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequireSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequireSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent just supplies layout parameters; the addView
    // below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_require_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequireSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if both children are absent, the break happens at btn_ok and
    // only that id is reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens after both lookups, so a root of another type
      // fails with ClassCastException.
      return new FragmentRequireSubscriptionBinding((LinearLayout) rootView, btnOk, ivError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
