/*
 * Binds the fragment_network layout, a ConstraintLayout root with one Button and twelve TextViews:
 * six named items, each paired with a same-named Value view. The inflate overloads create the tree
 * and pass it to bind. bind looks up all thirteen children in a fixed order and returns a binding
 * only when each one exists. Nothing here sets text or listeners; callers fill the public final
 * fields after binding.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is not a TextView; bind casts the view under btn_android_settings to
   * Button.
   */
  @NonNull
  public final Button btnAndroidSettings;

  /**
   * Fields come in pairs by name, such as tvConnectionType with tvConnectionTypeValue. Both halves
   * are plain TextViews looked up independently, so a layout missing either half fails bind.
   */
  @NonNull
  public final TextView tvConnectionType;

  @NonNull
  public final TextView tvConnectionTypeValue;

  @NonNull
  public final TextView tvInternetStatus;

  @NonNull
  public final TextView tvInternetStatusValue;

  @NonNull
  public final TextView tvLocalIp;

  @NonNull
  public final TextView tvLocalIpValue;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvNetworkSpeedValue;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvNetworkStatusValue;

  @NonNull
  public final TextView tvPublicIp;

  @NonNull
  public final TextView tvPublicIpValue;

  /**
   * Private, so it is reachable only through bind, which has already checked every argument; the
   * constructor just stores the references.
   */
  private FragmentNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAndroidSettings, @NonNull TextView tvConnectionType,
      @NonNull TextView tvConnectionTypeValue, @NonNull TextView tvInternetStatus,
      @NonNull TextView tvInternetStatusValue, @NonNull TextView tvLocalIp,
      @NonNull TextView tvLocalIpValue, @NonNull TextView tvNetworkSpeed,
      @NonNull TextView tvNetworkSpeedValue, @NonNull TextView tvNetworkStatus,
      @NonNull TextView tvNetworkStatusValue, @NonNull TextView tvPublicIp,
      @NonNull TextView tvPublicIpValue) {
    this.rootView = rootView;
    this.btnAndroidSettings = btnAndroidSettings;
    this.tvConnectionType = tvConnectionType;
    this.tvConnectionTypeValue = tvConnectionTypeValue;
    this.tvInternetStatus = tvInternetStatus;
    this.tvInternetStatusValue = tvInternetStatusValue;
    this.tvLocalIp = tvLocalIp;
    this.tvLocalIpValue = tvLocalIpValue;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvNetworkSpeedValue = tvNetworkSpeedValue;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvNetworkStatusValue = tvNetworkStatusValue;
    this.tvPublicIp = tvPublicIp;
    this.tvPublicIpValue = tvPublicIpValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent, so the root carries no parent layout
    // parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout parameters suited to
    // parent without adding it. The optional addView below does the attaching and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkBinding bind(@NonNull View rootView) {

    // id always holds the id of the lookup in progress, so on any break it identifies the missing
    // view for the message below.
    int id;
    missingId: {
      // Checks run in declaration order, the button first and tv_public_ip_value last. For
      // example, if both tv_local_ip and tv_public_ip are absent, the sixth check breaks first and
      // only tv_local_ip is reported.
      id = R.id.btn_android_settings;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when rootView is not a ViewGroup.
      Button btnAndroidSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidSettings == null) {
        break missingId;
      }

      id = R.id.tv_connection_type;
      TextView tvConnectionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionType == null) {
        break missingId;
      }

      id = R.id.tv_connection_type_value;
      TextView tvConnectionTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_internet_status;
      TextView tvInternetStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInternetStatus == null) {
        break missingId;
      }

      id = R.id.tv_internet_status_value;
      TextView tvInternetStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInternetStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_local_ip;
      TextView tvLocalIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalIp == null) {
        break missingId;
      }

      id = R.id.tv_local_ip_value;
      TextView tvLocalIpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocalIpValue == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_network_speed_value;
      TextView tvNetworkSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.tv_network_status_value;
      TextView tvNetworkStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_public_ip;
      TextView tvPublicIp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicIp == null) {
        break missingId;
      }

      id = R.id.tv_public_ip_value;
      TextView tvPublicIpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicIpValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The ConstraintLayout cast of the root
      // happens last, so a root of another type throws ClassCastException after the children were
      // found.
      return new FragmentNetworkBinding((ConstraintLayout) rootView, btnAndroidSettings,
          tvConnectionType, tvConnectionTypeValue, tvInternetStatus, tvInternetStatusValue,
          tvLocalIp, tvLocalIpValue, tvNetworkSpeed, tvNetworkSpeedValue, tvNetworkStatus,
          tvNetworkStatusValue, tvPublicIp, tvPublicIpValue);
    }
    // Resolves the int id to its package:id/name resource name, ending in id/tv_local_ip for
    // example, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
