/*
 * Handles the restart button: it reports DialogAction.Restart to the parent fragment, then
 * dismisses the dialog.
 */
package app.settings

import android.view.View

class ConfirmationRestartListener(val dialog: ConfirmationDialogFragment): View.OnClickListener {
    override fun onClick(view: View) {
        dialog.sendDialogResult(ConfirmationDialogFragment.Companion.DialogAction.Restart)
        dialog.dismiss()
    }
}
