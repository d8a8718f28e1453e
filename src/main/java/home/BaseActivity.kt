/*
 * Gives MainActivity its injection hook; the cast fails for any other subclass.
 */
package home

import app.di.ActivityComponent
import app.di.HiltActivity
import com.telbevik.atmlauncher.ui.MainActivity

/** Hilt base of MainActivity. */
abstract class BaseActivity : HiltActivity() {
    override fun inject(component: ActivityComponent) = component.injectMainActivity(this as MainActivity)
}
