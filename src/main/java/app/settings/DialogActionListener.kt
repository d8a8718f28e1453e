package app.settings

import android.os.Bundle
import app.settings.ConfirmationDialogFragment.Companion.DialogAction

class DialogActionListener(private val fragment: DeviceInfoFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // A missing "DialogAction" key reads as 0, which selects the first action.
        val idx = bundle.getInt(ConfirmationDialogFragment.EXTRA_DIALOG_ACTION)
        // The stored index selects one of the two dialog actions; only the first one is handled.
        if (DialogAction.values()[idx] == DialogAction.Restart) {
            if (!fragment.getViewModel().hardwareManager.restartDevice()) {
                GlobalErrorDialogFragment().show(fragment.childFragmentManager, "GlobalErrorDialog")
            }
        }
    }
}
