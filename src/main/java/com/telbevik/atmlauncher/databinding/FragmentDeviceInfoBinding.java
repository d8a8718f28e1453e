/*
 * Binds the fragment_device_info layout, whose root is a leanback BrowseFrameLayout, and exposes a
 * restart button, a Flow helper, a LinearLayout and sixteen text views as final fields. inflate
 * creates the tree from the layout resource without attaching it, optionally adds it to the given
 * parent, and then calls bind. bind looks up the nineteen children by id one after another, stops
 * at the first that is absent and throws a NullPointerException naming it, and otherwise casts the
 * root and builds the holder. Callers read the fields; the binding holds no other state.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBindings;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * Kept as BrowseFrameLayout so getRoot returns that type directly, letting callers use its
   * leanback focus hooks without a cast.
   */
  private final BrowseFrameLayout rootView;

  public final Button btnDeviceRestart;

  public final Flow container;

  public final LinearLayout containerVersions;

  public final TextView tvDeviceAdId;

  public final TextView tvDeviceAdIdValue;

  public final TextView tvDeviceAppVersion;

  public final TextView tvDeviceCurrentTime;

  public final TextView tvDeviceCurrentTimeValue;

  public final TextView tvDeviceFirmware;

  public final TextView tvDeviceFirmwareValue;

  public final TextView tvDeviceHardware;

  public final TextView tvDeviceHardwareValue;

  public final TextView tvDeviceId;

  public final TextView tvDeviceIdValue;

  public final TextView tvDeviceName;

  public final TextView tvDeviceNameValue;

  public final TextView tvDeviceSerial;

  public final TextView tvDeviceSerialValue;

  public final TextView tvDeviceVersionsValues;

  /**
   * Takes the root plus nineteen views in the same order bind finds them; only bind calls it, so
   * each argument is known to be non-null.
   */
  private FragmentDeviceInfoBinding(BrowseFrameLayout rootView, Button btnDeviceRestart,
      Flow container, LinearLayout containerVersions, TextView tvDeviceAdId,
      TextView tvDeviceAdIdValue, TextView tvDeviceAppVersion, TextView tvDeviceCurrentTime,
      TextView tvDeviceCurrentTimeValue, TextView tvDeviceFirmware, TextView tvDeviceFirmwareValue,
      TextView tvDeviceHardware, TextView tvDeviceHardwareValue, TextView tvDeviceId,
      TextView tvDeviceIdValue, TextView tvDeviceName, TextView tvDeviceNameValue,
      TextView tvDeviceSerial, TextView tvDeviceSerialValue, TextView tvDeviceVersionsValues) {
    this.rootView = rootView;
    this.btnDeviceRestart = btnDeviceRestart;
    this.container = container;
    this.containerVersions = containerVersions;
    this.tvDeviceAdId = tvDeviceAdId;
    this.tvDeviceAdIdValue = tvDeviceAdIdValue;
    this.tvDeviceAppVersion = tvDeviceAppVersion;
    this.tvDeviceCurrentTime = tvDeviceCurrentTime;
    this.tvDeviceCurrentTimeValue = tvDeviceCurrentTimeValue;
    this.tvDeviceFirmware = tvDeviceFirmware;
    this.tvDeviceFirmwareValue = tvDeviceFirmwareValue;
    this.tvDeviceHardware = tvDeviceHardware;
    this.tvDeviceHardwareValue = tvDeviceHardwareValue;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceIdValue = tvDeviceIdValue;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameValue = tvDeviceNameValue;
    this.tvDeviceSerial = tvDeviceSerial;
    this.tvDeviceSerialValue = tvDeviceSerialValue;
    this.tvDeviceVersionsValues = tvDeviceVersionsValues;
  }

  @Override
  public BrowseFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the lookups top to bottom, so the first missing one in this order is the one reported; a
   * view absent later in the list is not noticed until every earlier one exists.
   */
  public static FragmentDeviceInfoBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw nineteen times.
    missingId: {
      id = R.id.btn_device_restart;
      Button btnDeviceRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceRestart == null) {
        break missingId;
      }

      // container is typed as Flow here; if the layout's view with this id is some other class,
      // the generic lookup's cast fails with ClassCastException at this line.
      id = R.id.container;
      Flow container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_versions;
      LinearLayout containerVersions = ViewBindings.findChildViewById(rootView, id);
      if (containerVersions == null) {
        break missingId;
      }

      id = R.id.tv_device_ad_id;
      TextView tvDeviceAdId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAdId == null) {
        break missingId;
      }

      id = R.id.tv_device_ad_id_value;
      TextView tvDeviceAdIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAdIdValue == null) {
        break missingId;
      }

      id = R.id.tv_device_app_version;
      TextView tvDeviceAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_current_time;
      TextView tvDeviceCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_device_current_time_value;
      TextView tvDeviceCurrentTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCurrentTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_device_firmware;
      TextView tvDeviceFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFirmware == null) {
        break missingId;
      }

      id = R.id.tv_device_firmware_value;
      TextView tvDeviceFirmwareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFirmwareValue == null) {
        break missingId;
      }

      id = R.id.tv_device_hardware;
      TextView tvDeviceHardware = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHardware == null) {
        break missingId;
      }

      id = R.id.tv_device_hardware_value;
      TextView tvDeviceHardwareValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceHardwareValue == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_id_value;
      TextView tvDeviceIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIdValue == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_value;
      TextView tvDeviceNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameValue == null) {
        break missingId;
      }

      id = R.id.tv_device_serial;
      TextView tvDeviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSerial == null) {
        break missingId;
      }

      id = R.id.tv_device_serial_value;
      TextView tvDeviceSerialValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSerialValue == null) {
        break missingId;
      }

      // Looked up last, so if it alone is missing all eighteen earlier lookups succeed before the
      // throw.
      id = R.id.tv_device_versions_values;
      TextView tvDeviceVersionsValues = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersionsValues == null) {
        break missingId;
      }

      // The cast to BrowseFrameLayout runs only after every child is found, so a root of another
      // type fails here with ClassCastException, not with a missing-id message.
      return new FragmentDeviceInfoBinding((BrowseFrameLayout) rootView, btnDeviceRestart, container,
          containerVersions, tvDeviceAdId, tvDeviceAdIdValue, tvDeviceAppVersion, tvDeviceCurrentTime,
          tvDeviceCurrentTimeValue, tvDeviceFirmware, tvDeviceFirmwareValue, tvDeviceHardware,
          tvDeviceHardwareValue, tvDeviceId, tvDeviceIdValue, tvDeviceName, tvDeviceNameValue,
          tvDeviceSerial, tvDeviceSerialValue, tvDeviceVersionsValues);
    }
    // id still holds the constant set just before the failed lookup; getResourceName converts it
    // to a package:type/entry string, such as one ending in id/tv_device_serial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and the
   * result is left detached.
   */
  public static FragmentDeviceInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the inflater only uses parent
    // to build layout params; the explicit addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
