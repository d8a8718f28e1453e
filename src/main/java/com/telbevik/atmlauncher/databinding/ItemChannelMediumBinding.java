/*
 * Binds the medium channel item layout: a LinearLayout root with a card view, a placeholder card
 * view, a frame container, a channel image and a title text. inflate builds the tree from
 * item_channel_medium and passes it to bind. bind looks up the five children in order and returns
 * an instance only if all exist; otherwise it throws, naming the first missing one. The field set
 * matches the large, small and xlarge bindings, but with no shared type beyond ViewBinding,
 * callers must use each class's own fields.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class ItemChannelMediumBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives to this type.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final CardView cardViewPlaceholder;

    public final FrameLayout container;

    public final ImageView ivChannel;

    public final TextView tvChannelTitle;

    /**
     * cardView and cardViewPlaceholder share a type, so only argument position keeps them apart.
     */
    private ItemChannelMediumBinding(LinearLayout rootView, CardView cardView,
            CardView cardViewPlaceholder, FrameLayout container, ImageView ivChannel,
            TextView tvChannelTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardViewPlaceholder = cardViewPlaceholder;
        this.container = container;
        this.ivChannel = ivChannel;
        this.tvChannelTitle = tvChannelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates item_channel_medium without attaching. When the flag is true the root is added
     * afterwards, so the parent must not be null.
     */
    @NonNull
    public static ItemChannelMediumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_channel_medium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the caller owns placing the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelMediumBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Each missing child breaks to the shared throw, and a full run returns from inside the
        // block. The lookup order card_view, card_view_placeholder, container, iv_channel,
        // tv_channel_title decides which id is reported when several are absent.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(view, R.id.card_view);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.card_view_placeholder;
            CardView cardViewPlaceholder = ViewBindings.findChildViewById(view, R.id.card_view_placeholder);
            if (cardViewPlaceholder == null) {
                break missingId;
            }

            // container is searched among the root's descendants only, not on the root itself.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(view, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.iv_channel;
            ImageView ivChannel = ViewBindings.findChildViewById(view, R.id.iv_channel);
            if (ivChannel == null) {
                break missingId;
            }

            id = R.id.tv_channel_title;
            TextView tvChannelTitle = ViewBindings.findChildViewById(view, R.id.tv_channel_title);
            if (tvChannelTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ItemChannelMediumBinding((LinearLayout) view, cardView, cardViewPlaceholder,
                    container, ivChannel, tvChannelTitle);
        }
        // Reached only by break; id holds the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
