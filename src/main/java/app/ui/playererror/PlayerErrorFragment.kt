/*
 * Shows the player error screen and wires its settings button to a listener that opens system
 * settings; onCreateView inflates the layout, and the binding is read only later in onViewCreated.
 */
package app.ui.playererror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telbevik.atmlauncher.databinding.FragmentPlayerErrorBinding
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import tv.atmosphere.atmospheretv.R

/**
 * Fragment which is shown in case we encounter a Player error
 *
 * It provides actions for the user
 */
class PlayerErrorFragment : Fragment() {

    private val binding: FragmentPlayerErrorBinding by FragmentViewBindingDelegate(FragmentPlayerErrorBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOpenSettings.setOnClickListener(SettingsClickListener(this))
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_player_error, container, false)
    }
}
