/*
 * Binds the tab host layout: a background image, a fragment container view and a tab strip.
 * inflate builds the tree and passes it to bind, or a caller passes an existing tree to bind
 * directly. bind checks the three children in order and returns an instance only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.leanback.tab.LeanbackTabLayout;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTabHostBinding implements ViewBinding {
    /**
     * Root of the layout, taken by casting the view passed to bind.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivBackground;

    public final FragmentContainerView tabContent;

    public final LeanbackTabLayout tabLayout;

    private FragmentTabHostBinding(ConstraintLayout rootView, ImageView ivBackground,
            FragmentContainerView tabContent, LeanbackTabLayout tabLayout) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.tabContent = tabContent;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater only for layout parameters. Attaching happens here through
     * addView, and only when the flag is true, which then requires a non-null parent.
     */
    @NonNull
    public static FragmentTabHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tab_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the tree comes back detached, and the caller
        // must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabHostBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and a run that
        // finds all three returns from inside it. The order is iv_background, tab_content,
        // tab_layout, which decides which id the error names when several are absent.
        missingId: {
            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(view, R.id.iv_background);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.tab_content;
            FragmentContainerView tabContent = ViewBindings.findChildViewById(view, R.id.tab_content);
            if (tabContent == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LeanbackTabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root class fails
            // here with ClassCastException.
            return new FragmentTabHostBinding((ConstraintLayout) view, ivBackground, tabContent, tabLayout);
        }
        // Only reached through a break, with id still holding the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
