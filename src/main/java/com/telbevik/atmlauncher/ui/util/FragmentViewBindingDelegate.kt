/*
 * A read-only property delegate that creates a fragment's view binding lazily, calling the binding
 * class's static bind(View) through reflection and caching the result. The constructor registers a
 * fragment lifecycle observer that starts watching the fragment's view lifecycle owners once the
 * fragment is created. FragmentViewBindingLifecycleObserver resets the cached binding to null when
 * the lifecycle it observes is destroyed.
 */
package com.telbevik.atmlauncher.ui.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import binding.LifecycleBindingObserver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use with the binding class's static bind(View) and keeps it
 * until that view is destroyed, so each new view of the fragment gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {
    /**
     * Internal and writable so the lifecycle observers can clear it; null means the next read
     * binds again.
     */
    internal var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Observed with the fragment as owner: a new view's owner arrives once the fragment is
            // started again, and the null sent on view destruction never reaches the observer.
            override fun onCreate(owner: LifecycleOwner) =
                fragment.viewLifecycleOwnerLiveData.observe(fragment, LifecycleBindingObserver(this@FragmentViewBindingDelegate))
        })
    }

    /**
     * Reading before the fragment has a view throws IllegalStateException from requireView. The
     * first read calls bind, for example ItemQrHolderBinding.bind, which throws when a view is
     * missing; later reads return the cached value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: (bindingClass.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as T)
            .also { binding = it }
}

/** Drops the delegate's binding when the view lifecycle it was added to is destroyed. */
internal class FragmentViewBindingLifecycleObserver(
    private val delegate: FragmentViewBindingDelegate<*>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // After this the next getValue binds the fragment's current view anew.
        delegate.binding = null
    }
}
