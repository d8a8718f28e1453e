/*
 * Binds the fragment_player_error layout: a ConstraintLayout root with a Button, two ImageViews
 * and two TextViews, each required. The inflate overloads build the tree and delegate to bind.
 * bind finds the five children by id in a fixed order and wraps them with the cast root. The first
 * missing id aborts the bind with a NullPointerException naming it.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpenSettings;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Private and unchecked: only bind calls it, after confirming that every view is non-null.
   */
  private FragmentPlayerErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOpenSettings, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLoading, @NonNull TextView tvErrorSubtitle,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.ivBackground = ivBackground;
    this.ivLoading = ivLoading;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only reads layout parameters from parent. The
    // addView call attaches instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerErrorBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup underway, so a break leaves it pointing at the absent view.
    int id;
    missingId: {
      id = R.id.btn_open_settings;
      Button btnOpenSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      TextView tvErrorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // All five children were found; casting the root last means a root that is not a
      // ConstraintLayout fails with ClassCastException instead.
      return new FragmentPlayerErrorBinding((ConstraintLayout) rootView, btnOpenSettings,
          ivBackground, ivLoading, tvErrorSubtitle, tvErrorTitle);
    }
    // getResourceName maps the int id to package:id/name, ending in id/iv_loading for example if
    // that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
