/*
 * Binds the venue info layout, whose eight text views are named in pairs, a plain one and a Value
 * one, for address, contact, id and name. Instances are made only by bind, either directly on an
 * existing tree or through inflate. bind returns one only after all eight lookups succeed;
 * otherwise it throws a NullPointerException naming the first missing id. The fields are final, so
 * callers can change what the views show but cannot swap the views themselves.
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

public final class FragmentVenueInfoBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. bind casts whatever view it receives to this type.
     */
    private final ConstraintLayout rootView;

    public final TextView tvVenueAddress;

    public final TextView tvVenueAddressValue;

    public final TextView tvVenueContact;

    public final TextView tvVenueContactValue;

    public final TextView tvVenueId;

    public final TextView tvVenueIdValue;

    public final TextView tvVenueName;

    public final TextView tvVenueNameValue;

    /**
     * Parameters follow the alphabetical field order that bind passes them in. With eight
     * parameters of the same TextView type, a swapped pair would still compile and quietly bind
     * the wrong views.
     */
    private FragmentVenueInfoBinding(ConstraintLayout rootView, TextView tvVenueAddress,
            TextView tvVenueAddressValue, TextView tvVenueContact, TextView tvVenueContactValue,
            TextView tvVenueId, TextView tvVenueIdValue, TextView tvVenueName,
            TextView tvVenueNameValue) {
        this.rootView = rootView;
        this.tvVenueAddress = tvVenueAddress;
        this.tvVenueAddressValue = tvVenueAddressValue;
        this.tvVenueContact = tvVenueContact;
        this.tvVenueContactValue = tvVenueContactValue;
        this.tvVenueId = tvVenueId;
        this.tvVenueIdValue = tvVenueIdValue;
        this.tvVenueName = tvVenueName;
        this.tvVenueNameValue = tvVenueNameValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and then attaches by hand only when asked. A true flag with a null parent
     * fails at addView before bind is reached, and when bind does throw, a root attached here
     * stays in the parent.
     */
    @NonNull
    public static FragmentVenueInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_venue_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Convenience form that yields a tree not added to any parent.
     */
    @NonNull
    public static FragmentVenueInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVenueInfoBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Eight lookups run in field order, each breaking to the shared throw on a miss. If
        // tv_venue_contact and tv_venue_name are both absent, the message names tv_venue_contact
        // because it is checked first.
        missingId: {
            id = R.id.tv_venue_address;
            TextView tvVenueAddress = ViewBindings.findChildViewById(view, R.id.tv_venue_address);
            if (tvVenueAddress == null) {
                break missingId;
            }

            id = R.id.tv_venue_address_value;
            TextView tvVenueAddressValue = ViewBindings.findChildViewById(view, R.id.tv_venue_address_value);
            if (tvVenueAddressValue == null) {
                break missingId;
            }

            id = R.id.tv_venue_contact;
            TextView tvVenueContact = ViewBindings.findChildViewById(view, R.id.tv_venue_contact);
            if (tvVenueContact == null) {
                break missingId;
            }

            id = R.id.tv_venue_contact_value;
            TextView tvVenueContactValue = ViewBindings.findChildViewById(view, R.id.tv_venue_contact_value);
            if (tvVenueContactValue == null) {
                break missingId;
            }

            id = R.id.tv_venue_id;
            TextView tvVenueId = ViewBindings.findChildViewById(view, R.id.tv_venue_id);
            if (tvVenueId == null) {
                break missingId;
            }

            id = R.id.tv_venue_id_value;
            TextView tvVenueIdValue = ViewBindings.findChildViewById(view, R.id.tv_venue_id_value);
            if (tvVenueIdValue == null) {
                break missingId;
            }

            id = R.id.tv_venue_name;
            TextView tvVenueName = ViewBindings.findChildViewById(view, R.id.tv_venue_name);
            if (tvVenueName == null) {
                break missingId;
            }

            id = R.id.tv_venue_name_value;
            TextView tvVenueNameValue = ViewBindings.findChildViewById(view, R.id.tv_venue_name_value);
            if (tvVenueNameValue == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly, since the compiler cannot catch a
            // mix-up among same-typed TextViews.
            return new FragmentVenueInfoBinding((ConstraintLayout) view, tvVenueAddress,
                    tvVenueAddressValue, tvVenueContact, tvVenueContactValue, tvVenueId,
                    tvVenueIdValue, tvVenueName, tvVenueNameValue);
        }
        // Only reached by a break; id still holds the lookup that failed, and getResourceName
        // renders it by name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
