/*
 * Meets HiltActivity's injection step with a component call that injects nothing.
 */
package u2

import app.di.ActivityComponent
import app.di.HiltActivity

/** Hilt base of DownloadsDebugActivity, which has no injected fields. */
abstract class BaseActivity : HiltActivity() {
    override fun inject(component: ActivityComponent) = component.injectNothing()
}
