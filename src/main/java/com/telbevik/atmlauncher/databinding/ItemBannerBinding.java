/*
 * Binds the banner item layout: a FrameLayout root holding one image view. inflate builds the tree
 * from item_banner and hands it to bind, and bind either returns the pair or throws naming
 * iv_banner.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBannerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivBanner;

    private ItemBannerBinding(FrameLayout rootView, ImageView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * A true attach flag needs a non-null parent, and the root is added before bind runs.
     */
    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // With a single lookup the labeled block still sends a miss to the shared throw, so a
        // failure here names iv_banner.
        missingId: {
            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(view, R.id.iv_banner);
            if (ivBanner == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; any other class fails the cast.
            return new ItemBannerBinding((FrameLayout) view, ivBanner);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
