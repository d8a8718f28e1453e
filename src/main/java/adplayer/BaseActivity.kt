/*
 * Ties PlayerActivity into Hilt; the cast throws ClassCastException if any other subclass extends
 * this base.
 */
package adplayer

import app.di.ActivityComponent
import app.di.HiltActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity

/** Hilt base of PlayerActivity. */
abstract class BaseActivity : HiltActivity() {
    override fun inject(component: ActivityComponent) = component.injectPlayerActivity(this as PlayerActivity)
}
