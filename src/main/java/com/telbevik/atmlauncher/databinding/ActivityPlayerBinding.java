/*
 * Binds the activity_player layout: the root FrameLayout doubles as playerRoot, and bind finds the
 * player view and the debug text view beneath it. If either is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import tv.atmosphere.atmospheretv.R;

public final class ActivityPlayerBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under its layout name.
   */
  public final FrameLayout playerRoot;

  public final StyledPlayerView playerView;

  public final TextView tvDebugView;

  private ActivityPlayerBinding(FrameLayout rootView, FrameLayout playerRoot,
      StyledPlayerView playerView, TextView tvDebugView) {
    this.rootView = rootView;
    this.playerRoot = playerRoot;
    this.playerView = playerView;
    this.tvDebugView = tvDebugView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while attaching follows the
    // caller's flag; a null parent with the flag set throws at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPlayerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-view check.
      FrameLayout playerRoot = (FrameLayout) rootView;

      id = R.id.player_view;
      StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Looked up only after player_view is found, so when both are absent the error names
      // player_view.
      id = R.id.tv_debug_view;
      TextView tvDebugView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugView == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, playerRoot, playerView, tvDebugView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
