/*
 * Binds the fragment_global_error layout: a LinearLayout root holding one button, an image and two
 * text views. inflate produces the root and passes it to bind, which resolves the four children in
 * order and either returns a holder of final references or throws naming the first absent id.
 * Unlike FragmentConfirmationRestartBinding, it expects a single btn_ok button and no button
 * container.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGlobalErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOk;

  public final ImageView ivError;

  public final TextView tvConfirmationMessage;

  public final TextView tvTitle;

  private FragmentGlobalErrorBinding(LinearLayout rootView, Button btnOk, ImageView ivError,
      TextView tvConfirmationMessage, TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivError = ivError;
    this.tvConfirmationMessage = tvConfirmationMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGlobalErrorBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // R.id.iv_error, R.id.tv_confirmation_message and R.id.tv_title are the same constants
      // FragmentConfirmationRestartBinding looks up; each search stays within this root, so the
      // two layouts never see each other's views.
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_message;
      TextView tvConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentGlobalErrorBinding((LinearLayout) rootView, btnOk, ivError,
          tvConfirmationMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentGlobalErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the returned root is already in parent; with false the caller must
   * attach getRoot itself.
   */
  public static FragmentGlobalErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_global_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
