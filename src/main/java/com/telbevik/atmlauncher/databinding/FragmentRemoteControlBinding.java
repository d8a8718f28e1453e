/*
 * Binds the fragment_remote_control layout: a ConstraintLayout root with six required TextViews,
 * three named items each with a matching Value view. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves every child by id in declaration order and only then casts
 * the root and builds the binding. Any absent child stops it with a NullPointerException naming
 * that id.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRemoteControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six fields are TextViews; the class only holds references and writes no text, so callers
   * set content after binding.
   */
  @NonNull
  public final TextView tvRemoteHelp;

  @NonNull
  public final TextView tvRemoteHelpValue;

  @NonNull
  public final TextView tvRemotePair;

  @NonNull
  public final TextView tvRemotePairValue;

  @NonNull
  public final TextView tvRemotePairedStatus;

  @NonNull
  public final TextView tvRemotePairedStatusValue;

  /**
   * Reachable only through bind, so every argument has been checked as non-null before it is
   * stored.
   */
  private FragmentRemoteControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRemoteHelp, @NonNull TextView tvRemoteHelpValue,
      @NonNull TextView tvRemotePair, @NonNull TextView tvRemotePairValue,
      @NonNull TextView tvRemotePairedStatus, @NonNull TextView tvRemotePairedStatusValue) {
    this.rootView = rootView;
    this.tvRemoteHelp = tvRemoteHelp;
    this.tvRemoteHelpValue = tvRemoteHelpValue;
    this.tvRemotePair = tvRemotePair;
    this.tvRemotePairValue = tvRemotePairValue;
    this.tvRemotePairedStatus = tvRemotePairedStatus;
    this.tvRemotePairedStatusValue = tvRemotePairedStatusValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent only shapes layout parameters,
    // and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remote_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteControlBinding bind(@NonNull View rootView) {

    // Updated before each lookup, so its value at a break is the id that failed.
    int id;
    missingId: {
      id = R.id.tv_remote_help;
      TextView tvRemoteHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteHelp == null) {
        break missingId;
      }

      id = R.id.tv_remote_help_value;
      TextView tvRemoteHelpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteHelpValue == null) {
        break missingId;
      }

      id = R.id.tv_remote_pair;
      TextView tvRemotePair = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePair == null) {
        break missingId;
      }

      id = R.id.tv_remote_pair_value;
      TextView tvRemotePairValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePairValue == null) {
        break missingId;
      }

      // tv_remote_paired_status is checked fifth, so if it and tv_remote_help are both absent, the
      // first check breaks and the message names tv_remote_help.
      id = R.id.tv_remote_paired_status;
      TextView tvRemotePairedStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePairedStatus == null) {
        break missingId;
      }

      id = R.id.tv_remote_paired_status_value;
      TextView tvRemotePairedStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePairedStatusValue == null) {
        break missingId;
      }

      return new FragmentRemoteControlBinding((ConstraintLayout) rootView, tvRemoteHelp,
          tvRemoteHelpValue, tvRemotePair, tvRemotePairValue, tvRemotePairedStatus,
          tvRemotePairedStatusValue);
    }
    // Converts id to a package:id/name string, so the failure message names the missing view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
