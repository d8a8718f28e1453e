/*
 * Binds the small channel item layout: a LinearLayout root holding two card views, a frame
 * container, a channel image and a title text. inflate builds the tree from item_channel_small and
 * passes it to bind. bind finds the five children in order and returns an instance only when none
 * is missing; otherwise it throws with the first missing id. The large, medium and xlarge bindings
 * carry the same fields but no common type beyond ViewBinding, so size-independent code cannot
 * reach these fields through one type.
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

public final class ItemChannelSmallBinding implements ViewBinding {
    /**
     * Root view given back by getRoot.
     */
    private final LinearLayout rootView;

    public final CardView cardView;

    public final CardView cardViewPlaceholder;

    public final FrameLayout container;

    public final ImageView ivChannel;

    public final TextView tvChannelTitle;

    /**
     * Private, so bind is the only way in, and it checks each view for null before calling.
     */
    private ItemChannelSmallBinding(LinearLayout rootView, CardView cardView,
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
     * The parent is used for layout parameters only. A true flag then attaches through addView and
     * needs a non-null parent.
     */
    @NonNull
    public static ItemChannelSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_channel_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelSmallBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Lookups follow field order and stop at the first miss. With container and
        // tv_channel_title both absent, the error names container.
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

            // Searched below the root only, so the root's own id does not count as a match.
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

            // A root of any class other than LinearLayout fails this cast with ClassCastException.
            return new ItemChannelSmallBinding((LinearLayout) view, cardView, cardViewPlaceholder,
                    container, ivChannel, tvChannelTitle);
        }
        // Reached only through break, reporting the id of the failed lookup by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
