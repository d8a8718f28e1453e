/*
 * Ties AdPlayerActivity into Hilt; the cast throws ClassCastException for any other subclass.
 */
package app.adplayer

import app.di.ActivityComponent
import app.di.HiltActivity
import com.telbevik.atmlauncher.ui.player.AdPlayerActivity

/** Hilt base of AdPlayerActivity. */
abstract class BaseAdPlayerActivity : HiltActivity() {
    override fun inject(component: ActivityComponent) = component.injectAdPlayerActivity(this as AdPlayerActivity)
}
