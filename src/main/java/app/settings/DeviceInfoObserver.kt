/*
 * Copies the device details of each emitted venue-info state into the page's text views and
 * rebuilds the click handlers of the versions row and the restart button. Each call reads the
 * binding from the fragment again and writes every field, so the page always shows the latest
 * state.
 */
package app.settings

import android.view.View

import com.telbevik.atmlauncher.databinding.FragmentDeviceInfoBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

/**
 * The device-info page's observer: fills the fragment's device fields from each emitted state.
 */
class DeviceInfoObserver(val fragment: DeviceInfoFragment) :
    androidx.lifecycle.Observer<SettingsViewModel.VenueInfoResult> {

    override fun onChanged(value: SettingsViewModel.VenueInfoResult) {
        val binding = fragment.binding
        binding.tvDeviceSerialValue.setText(value.deviceInfo.serial)
        binding.tvDeviceNameValue.setText(value.deviceInfo.name)
        binding.tvDeviceIdValue.setText(value.deviceInfo.id)
        binding.tvDeviceAdIdValue.setText(value.deviceInfo.advertisingId)
        // Make and model are joined by one space, so make M and model X1 show as "M X1".
        binding.tvDeviceHardwareValue.setText("${value.deviceInfo.make} ${value.deviceInfo.model}")
        binding.tvDeviceFirmwareValue.setText(value.deviceInfo.firmware)
        binding.tvDeviceVersionsValues.setText(value.deviceInfo.appVersion)
        // Setting a listener replaces the one from the previous state, so repeated emissions never
        // stack click handlers.
        binding.containerVersions.setOnClickListener(DebugModeClickListener(fragment, 0))
        // The restart button is only shown when a restart handler is available
        binding.btnDeviceRestart.setVisibility(if (fragment.getViewModel().hardwareManager.restartHandler != null) View.VISIBLE else View.GONE)
        // Listeners are set again on every emitted state.
        binding.btnDeviceRestart.setOnClickListener(RestartDialogClickListener(fragment))
    }
}
