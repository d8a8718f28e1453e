/*
 * Binds the activity_ad_player layout to typed fields: inflate builds the view tree, and bind
 * finds the ad image view and the player view under the root FrameLayout. If either child is
 * absent, bind throws a NullPointerException naming the missing id.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import tv.atmosphere.atmospheretv.R;

public final class ActivityAdPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivAd;

  public final StyledPlayerView playerView;

  private ActivityAdPlayerBinding(FrameLayout rootView, ImageView ivAd,
      StyledPlayerView playerView) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.playerView = playerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityAdPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAdPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params and attaching is done by
    // hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ad_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAdPlayerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // iv_ad is checked first, so if both children are missing the error names iv_ad.
      id = R.id.iv_ad;
      ImageView ivAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ActivityAdPlayerBinding((FrameLayout) rootView, ivAd, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
