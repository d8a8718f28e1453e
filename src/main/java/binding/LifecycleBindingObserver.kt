/*
 * Attaches a lifecycle observer bound to the delegate to each LifecycleOwner this observer
 * receives.
 */
package binding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingLifecycleObserver

internal class LifecycleBindingObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : Observer<LifecycleOwner> {
    override fun onChanged(owner: LifecycleOwner) {
        // Each emission adds a fresh observer, so receiving the same owner twice registers two.
        owner.lifecycle.addObserver(FragmentViewBindingLifecycleObserver(delegate))
    }
}
