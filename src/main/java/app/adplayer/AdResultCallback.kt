/*
 * Reacts to the ad player's activity result by logging it through PeldeVan and closing the
 * launching PlayerActivity unless RESULT_OK came back, so a cancelled or failed ad run ends
 * playback.
 */
package app.adplayer

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.peldevan.PeldeVan
import com.telbevik.atmlauncher.ui.player.PlayerActivity

/**
 * Receives the ad player's result on behalf of the PlayerActivity that launched it.
 */
class AdResultCallback(val activity: PlayerActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        PeldeVan.track(activity.tag, "activityResult")
        // Anything other than RESULT_OK (-1) closes the player
        if (result.resultCode != Activity.RESULT_OK) {
            activity.finish()
        }
    }
}
