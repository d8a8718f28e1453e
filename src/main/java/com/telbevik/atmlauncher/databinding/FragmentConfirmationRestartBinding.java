/*
 * Binds the fragment_confirmation_restart layout: two buttons, a button container, an image and
 * two text views under a LinearLayout root. inflate builds the view tree from the layout resource
 * and passes it to bind, which resolves the six children in a fixed order and returns a holder of
 * final references. getRoot returns the LinearLayout that a caller places in the view hierarchy.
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

public final class FragmentConfirmationRestartBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnRestart;

  public final LinearLayout containerButtons;

  public final ImageView ivError;

  public final TextView tvConfirmationMessage;

  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, after confirming each argument is non-null, so every
   * public field is non-null for the binding's lifetime.
   */
  private FragmentConfirmationRestartBinding(LinearLayout rootView, Button btnCancel,
      Button btnRestart, LinearLayout containerButtons, ImageView ivError,
      TextView tvConfirmationMessage, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestart = btnRestart;
    this.containerButtons = containerButtons;
    this.ivError = ivError;
    this.tvConfirmationMessage = tvConfirmationMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentConfirmationRestartBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of these lookups decides which id is reported when several views are missing: with
    // both btn_cancel and tv_title absent, the break happens at btn_cancel and only that name
    // appears in the exception.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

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

      // The cast is checked only after all six children are found, so a wrong root type surfaces
      // as ClassCastException rather than a missing-id error.
      return new FragmentConfirmationRestartBinding((LinearLayout) rootView, btnCancel, btnRestart,
          containerButtons, ivError, tvConfirmationMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentConfirmationRestartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentConfirmationRestartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirmation_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
