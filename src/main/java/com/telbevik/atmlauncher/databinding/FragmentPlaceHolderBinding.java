/*
 * Binds the fragment_place_holder layout, a FrameLayout root with one required child under the id
 * textview, which is bound as a Button; inflate builds the tree and bind checks that child before
 * wrapping it.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button textview;

  private FragmentPlaceHolderBinding(@NonNull FrameLayout rootView, @NonNull Button textview) {
    this.rootView = rootView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters; attaching happens through addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceHolderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block exits either by returning the binding or by breaking
    // with id set to textview.
    missingId: {
      id = R.id.textview;
      // The view under this id is cast to Button, so any other view type there throws
      // ClassCastException.
      Button textview = (Button) ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new FragmentPlaceHolderBinding((FrameLayout) rootView, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
