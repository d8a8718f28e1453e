/*
 * Holds direct references to the views of the splash layout, so callers read fields instead of
 * repeating id lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree and hand it to bind, or by calling bind on a tree it already has. bind checks each
 * required child in a fixed order and either returns a fully filled instance or throws, naming the
 * first id it could not find. Every field is final and set once in the private constructor, so an
 * instance does not change after bind returns.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSplashBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the view it is given to this type, so a layout whose
     * root is another class fails with ClassCastException rather than with the missing-view error.
     */
    private final ConstraintLayout rootView;

    public final Button btnOpenSettings;

    public final Button btnRetry;

    public final ImageView ivBackground;

    public final ImageView ivIcon;

    public final LinearProgressIndicator loadingProgress;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Private, so instances come only through bind, which passes no null argument.
     */
    private FragmentSplashBinding(ConstraintLayout rootView, Button btnOpenSettings, Button btnRetry,
            ImageView ivBackground, ImageView ivIcon, LinearProgressIndicator loadingProgress,
            TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpenSettings = btnOpenSettings;
        this.btnRetry = btnRetry;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.loadingProgress = loadingProgress;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with the attach flag forced to false, so the parent only supplies layout
     * parameters, then adds the root by hand when asked. A true flag therefore needs a non-null
     * parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up each of the seven children below the given root. The labeled block lets any failed
     * lookup jump to the single throw at the end, while a full run returns from inside the block.
     * If both btn_retry and tv_title are absent, the message names btn_retry, because lookups run
     * in field order.
     */
    @NonNull
    public static FragmentSplashBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        missingId: {
            // Assigned before the lookup, so each break leaves the failing id in place without an
            // assignment in every branch.
            id = R.id.btn_open_settings;
            Button btnOpenSettings = ViewBindings.findChildViewById(view, R.id.btn_open_settings);
            if (btnOpenSettings == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(view, R.id.btn_retry);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(view, R.id.iv_background);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(view, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            LinearProgressIndicator loadingProgress = ViewBindings.findChildViewById(view, R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(view, R.id.tv_subtitle);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentSplashBinding((ConstraintLayout) view, btnOpenSettings, btnRetry, ivBackground,
                    ivIcon, loadingProgress, tvSubtitle, tvTitle);
        }
        // Reachable only through a break. getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
