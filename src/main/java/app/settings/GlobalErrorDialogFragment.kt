/*
 * Shows a frameless, transparent-styled error dialog whose OK button dismisses it through
 * DismissClickListener.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.home.DismissClickListener
import com.telbevik.atmlauncher.databinding.FragmentGlobalErrorBinding
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

class GlobalErrorDialogFragment : DialogFragment() {

    private val binding by FragmentViewBindingDelegate(FragmentGlobalErrorBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener holds this dialog; the second argument is passed as given.
        binding.btnOk.setOnClickListener(DismissClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_global_error, container, false)
}
