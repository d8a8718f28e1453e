/*
 * Shows a frameless, transparent dialog with two buttons. Each button gets a listener that calls
 * sendDialogResult and then dismisses, so the result is sent before the dialog closes. The action
 * is sent as its enum ordinal, an Int, which the receiver must map back to the enum by position.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.telbevik.atmlauncher.databinding.FragmentConfirmationRestartBinding
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

/**
 * Confirmation dialog for settings that require an app restart.
 *
 * The chosen action is sent to the parent fragment as a fragment result
 * under the "bundle" request key.
 */
class ConfirmationDialogFragment : DialogFragment() {
    val binding: FragmentConfirmationRestartBinding by FragmentViewBindingDelegate(FragmentConfirmationRestartBinding::class.java, this)
    companion object {
        // Key of the dialog action in the fragment result
        internal const val EXTRA_DIALOG_ACTION = "DialogAction"

        // Declaration order fixes the sent values: Restart is 0 and Cancel is 1, so reordering
        // these entries changes their meaning.
        internal enum class DialogAction {
            Restart, Cancel
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment style has to be set before its dialog is
        // built.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener(ConfirmationCancelListener(this))
        binding.btnRestart.setOnClickListener(ConfirmationRestartListener(this))

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_confirmation_restart, container, false)
    }

    /**
     * With no parent fragment, nothing is sent. Otherwise the result is set on the parent's
     * parentFragmentManager, where a listener for "bundle" reads, for example, 0 for Restart.
     */
    internal fun sendDialogResult(dialogAction: DialogAction) {
        val targetFragment = parentFragment
        targetFragment?.run {
            setFragmentResult(
                "bundle",
                bundleOf(EXTRA_DIALOG_ACTION to dialogAction.ordinal)
            )

        }
    }
}
