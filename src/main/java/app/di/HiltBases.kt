/*
 * Provide the injection plumbing for activities and fragments: each base lazily creates a Hilt
 * component manager, hands the subclass the generated component to inject itself, and routes
 * default view-model creation through Hilt's factories.
 */
package app.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt's generated base of an entry-point activity does: it injects the activity through the
 * app's activity component as soon as it has a context, and makes Hilt's factory the default one
 * for its view models.
 */
abstract class HiltActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Lazy, so the manager and its component are created on first use, once the activity has a
     * context.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Fires during ComponentActivity.onCreate, so injected fields are already set when a
        // subclass's super.onCreate call returns.
        addOnContextAvailableListener { inject(generatedComponent() as ActivityComponent) }
    }

    protected abstract fun inject(component: ActivityComponent)

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** The same for an entry-point fragment: injected once, when it is first attached. */
abstract class HiltFragment : Fragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * onAttach runs again whenever the fragment is reattached; this flag limits injection to the
     * first time.
     */
    private var injected = false

    protected open fun inject(component: FragmentComponent) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentComponent)
        }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
