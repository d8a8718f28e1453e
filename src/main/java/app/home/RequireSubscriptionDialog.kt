/*
 * Shows a frameless dialog that tells the user a subscription is required and closes when the OK
 * button is pressed.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telbevik.atmlauncher.databinding.FragmentRequireSubscriptionBinding
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

class RequireSubscriptionDialog : DialogFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentRequireSubscriptionBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built from it later. The no-frame
        // style together with the transparent theme leaves only the inflated layout visible.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The type 0 makes the listener cast this back to RequireSubscriptionDialog before it
        // dismisses it.
        binding.btnOk.setOnClickListener(
            DismissClickListener(this, 0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_require_subscription, container, false)
}
