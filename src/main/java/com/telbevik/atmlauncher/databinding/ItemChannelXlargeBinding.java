/*
 * Binds the extra-large channel item layout: a LinearLayout root with a card view, a placeholder
 * card view, a frame container, a channel image and a title text. inflate builds the tree from
 * item_channel_xlarge and passes it to bind. bind looks up the five children in order and returns
 * an instance only when all are present; otherwise it throws, naming the first missing id. The
 * other three channel bindings expose identical fields but share only ViewBinding with this one,
 * so code handling several sizes has to branch on the class it holds.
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

public final class ItemChannelXlargeBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts its argument to this type.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final CardView cardViewPlaceholder;

    public final FrameLayout container;

    public final ImageView ivChannel;

    public final TextView tvChannelTitle;

    /**
     * Two CardView parameters sit next to each other, so their order at the call in bind is the
     * only thing keeping them apart.
     */
    private ItemChannelXlargeBinding(LinearLayout rootView, CardView cardView,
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
     * Inflates item_channel_xlarge detached, and attaches it only on a true flag, which needs a
     * non-null parent. The attach happens before bind, so a later throw leaves the root in the
     * parent.
     */
    @NonNull
    public static ItemChannelXlargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_channel_xlarge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelXlargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelXlargeBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Five lookups in field order. The first null breaks to the throw, so with iv_channel and
        // tv_channel_title both absent, iv_channel is the one reported.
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

            // The search covers the root's descendants, not the root view itself.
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

            // The cast needs the layout root to be a LinearLayout.
            return new ItemChannelXlargeBinding((LinearLayout) view, cardView, cardViewPlaceholder,
                    container, ivChannel, tvChannelTitle);
        }
        // Only reached by break, with id set to the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
