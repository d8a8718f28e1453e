/*
 * Binds the fragment_debug layout under a ConstraintLayout root, exposing two buttons, a Flow
 * helper, a LinearLayout, a RadioGroup, a SwitchMaterial and six text views as final fields.
 * Callers get an instance by inflating the layout through inflate or by handing an already
 * inflated root to bind. Both routes end in bind, which resolves the twelve children by id in
 * declaration order and fails with a NullPointerException naming the first absent one. The binding
 * only holds references; it sets no listeners or values.
 */
package com.telbevik.atmlauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import tv.atmosphere.atmospheretv.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentDebugBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnAndroidSettings;

  public final Button btnClearStorage;

  /**
   * Flow is a ConstraintLayout virtual helper rather than a drawn widget, but it carries an id and
   * is found by the same lookup as the other views.
   */
  public final Flow flowTable;

  public final LinearLayout llSwitch;

  public final RadioGroup rgEnvironments;

  public final SwitchMaterial switchOfflineMode;

  public final TextView tvEnvironments;

  public final TextView tvIp;

  public final TextView tvIpValue;

  public final TextView tvOfflineMode;

  public final TextView tvService;

  public final TextView tvServiceValue;

  /**
   * Parameter order matches the lookups in bind and the final call there; adding a view means
   * updating the field, this signature and that call together.
   */
  private FragmentDebugBinding(ConstraintLayout rootView, Button btnAndroidSettings,
      Button btnClearStorage, Flow flowTable, LinearLayout llSwitch, RadioGroup rgEnvironments,
      SwitchMaterial switchOfflineMode, TextView tvEnvironments, TextView tvIp, TextView tvIpValue,
      TextView tvOfflineMode, TextView tvService, TextView tvServiceValue) {
    this.rootView = rootView;
    this.btnAndroidSettings = btnAndroidSettings;
    this.btnClearStorage = btnClearStorage;
    this.flowTable = flowTable;
    this.llSwitch = llSwitch;
    this.rgEnvironments = rgEnvironments;
    this.switchOfflineMode = switchOfflineMode;
    this.tvEnvironments = tvEnvironments;
    this.tvIp = tvIp;
    this.tvIpValue = tvIpValue;
    this.tvOfflineMode = tvOfflineMode;
    this.tvService = tvService;
    this.tvServiceValue = tvServiceValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentDebugBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step reassigns id before searching, so after a break id names exactly the view that was
    // not found. For example, if rg_environments is missing, the four earlier views were found and
    // the message names rg_environments, even if later views are absent too.
    missingId: {
      id = R.id.btn_android_settings;
      Button btnAndroidSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidSettings == null) {
        break missingId;
      }

      id = R.id.btn_clear_storage;
      Button btnClearStorage = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStorage == null) {
        break missingId;
      }

      id = R.id.flow_table;
      Flow flowTable = ViewBindings.findChildViewById(rootView, id);
      if (flowTable == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rg_environments;
      RadioGroup rgEnvironments = ViewBindings.findChildViewById(rootView, id);
      if (rgEnvironments == null) {
        break missingId;
      }

      id = R.id.switch_offline_mode;
      // The declared type must match the layout's widget; findChildViewById returns it through a
      // generic cast, so a mismatch shows up as ClassCastException at this assignment.
      SwitchMaterial switchOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (switchOfflineMode == null) {
        break missingId;
      }

      id = R.id.tv_environments;
      TextView tvEnvironments = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironments == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_ip_value;
      TextView tvIpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIpValue == null) {
        break missingId;
      }

      id = R.id.tv_offline_mode;
      TextView tvOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineMode == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_service_value;
      TextView tvServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceValue == null) {
        break missingId;
      }

      return new FragmentDebugBinding((ConstraintLayout) rootView, btnAndroidSettings,
          btnClearStorage, flowTable, llSwitch, rgEnvironments, switchOfflineMode, tvEnvironments,
          tvIp, tvIpValue, tvOfflineMode, tvService, tvServiceValue);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentDebugBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false and added by hand, so bind receives the inflated root
   * itself rather than parent.
   */
  public static FragmentDebugBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
