package app.settings

import android.view.View

import com.telbevik.atmlauncher.databinding.FragmentDeviceInfoBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

/**
 * The device-info page's observer; target must be the DeviceInfoFragment, or the cast throws
 * ClassCastException.
 */
class DelegatingCallback(val target: Any) :
    androidx.lifecycle.Observer<Any?> {

    override fun onChanged(o: Any?) {
        val fragment = target as DeviceInfoFragment
        val state = o as SettingsViewModel.VenueInfoResult
        val value = fragment.binding
        value.tvDeviceSerialValue.setText(state.deviceInfo.serial)
        value.tvDeviceNameValue.setText(state.deviceInfo.name)
        value.tvDeviceIdValue.setText(state.deviceInfo.id)
        value.tvDeviceAdIdValue.setText(state.deviceInfo.advertisingId)
        value.tvDeviceHardwareValue.setText("${state.deviceInfo.make} ${state.deviceInfo.model}")
        value.tvDeviceFirmwareValue.setText(state.deviceInfo.firmware)
        value.tvDeviceVersionsValues.setText(state.deviceInfo.appVersion)
        value.containerVersions.setOnClickListener(ClickListener(fragment, 0))
        val btnDeviceRestart = value.btnDeviceRestart as View
        // The restart button is only shown when a restart handler is available
        btnDeviceRestart.setVisibility(if (fragment.getViewModel().hardwareManager.restartHandler != null) 0 else 8)
        // Listeners are set again on every emitted state.
        value.btnDeviceRestart.setOnClickListener(RestartDialogClickListener(fragment))
    }
}
