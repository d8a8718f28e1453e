package app.adplayer

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.ui.player.PlayerActivity

/**
 * Receives the ad player's result on behalf of the PlayerActivity given as target.
 */
class CallbackAdapter(val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as PlayerActivity
        val activityResult = result
        PeldeVan.track(activity.tag, "activityResult")
        // Anything other than RESULT_OK (-1) closes the player
        if (activityResult.resultCode != -1) {
            activity.finish()
        }
    }
}
