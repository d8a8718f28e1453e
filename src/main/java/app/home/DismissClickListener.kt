/*
 * Closes the dialog it was built with when the view is clicked. A type of 0 casts the dialog to
 * RequireSubscriptionDialog and any other value casts it to GlobalErrorDialogFragment, so the type
 * must match the dialog's class or the cast throws.
 */
package app.home

import android.view.View
import androidx.fragment.app.DialogFragment
import app.settings.GlobalErrorDialogFragment

class DismissClickListener(
    private val dialog: DialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (dialog as RequireSubscriptionDialog).dismiss()
            }
            else -> {
                (dialog as GlobalErrorDialogFragment).dismiss()
            }
        }
    }
}
