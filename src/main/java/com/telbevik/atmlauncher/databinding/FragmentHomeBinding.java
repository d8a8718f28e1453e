/*
 * Binds the fragment_home layout: a ConstraintLayout root holding four required children, exposed
 * as public final fields. Both inflate overloads end in bind, which can also wrap a tree that
 * already exists. bind throws a NullPointerException naming the first absent id, so every returned
 * binding holds all four views.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrowseFrameLayout browseFragmentLayout;

  @NonNull
  public final ImageView ivChannelBanner;

  @NonNull
  public final VerticalGridView rvHome;

  @NonNull
  public final TextView tvMessages;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrowseFrameLayout browseFragmentLayout, @NonNull ImageView ivChannelBanner,
      @NonNull VerticalGridView rvHome, @NonNull TextView tvMessages) {
    this.rootView = rootView;
    this.browseFragmentLayout = browseFragmentLayout;
    this.ivChannelBanner = ivChannelBanner;
    this.rvHome = rvHome;
    this.tvMessages = tvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {

    // Each step assigns id before its lookup, so when a null result breaks out of the labeled
    // block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.browse_fragment_layout;
      // Lookups search below rootView, not rootView itself, and run in this fixed order, so when
      // several ids are absent only the earliest is reported.
      BrowseFrameLayout browseFragmentLayout = (BrowseFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (browseFragmentLayout == null) {
        break missingId;
      }

      id = R.id.iv_channel_banner;
      ImageView ivChannelBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChannelBanner == null) {
        break missingId;
      }

      id = R.id.rv_home;
      VerticalGridView rvHome = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      TextView tvMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      // The root cast comes last; a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, browseFragmentLayout,
          ivChannelBanner, rvHome, tvMessages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
