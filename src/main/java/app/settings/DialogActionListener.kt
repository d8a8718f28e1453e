package app.settings

import android.os.Bundle
import r.HashMixer

class DialogActionListener(private val fragment: DeviceInfoFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A missing "DialogAction" key reads as 0, which selects the first action.
        val idx = bundle.getInt("DialogAction")
        // The stored index selects one of the two dialog actions; only the first one is handled.
        if (HashMixer.ordinal(HashMixer.values(2)[idx]) == 0) {
            if (!fragment.getViewModel().hardwareManager.restartDevice()) {
                GlobalErrorDialogFragment().show(fragment.childFragmentManager, "GlobalErrorDialog")
            }
        }
    }
}
