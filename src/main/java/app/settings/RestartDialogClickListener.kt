package app.settings

import android.view.View
import androidx.fragment.app.setFragmentResultListener

class RestartDialogClickListener(private val settingsFragment: DeviceInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Callback that handles the dialog's answer
        val callBack = DialogActionListener(settingsFragment)
        val restartConfirmationDialog = ConfirmationDialogFragment()
        // Receive the dialog's result under the "bundle" key
        settingsFragment.setFragmentResultListener("bundle", ResultListener(callBack))

        restartConfirmationDialog.show(settingsFragment.childFragmentManager,
            "RestartConfirmationDialog")
    }
}
