/*
 * Decides whether playback may start from the venue information in the local data source, and
 * starts the player activity with the content to play. The data source comes through a Hilt entry
 * point on the application context, since this object has no injection of its own. Idle autoplay
 * uses the same check.
 */
package playback

import android.content.Context
import android.content.Intent
import app.di.AppComponentImpl
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.telbevik.atmlauncher.ui.player.PlayerActivity.PlaybackSource
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking

/**
 * The subscription gate in front of playback. It answers from the subscription data the app stored
 * from the backend's config (the venue tables): only a device whose organization has a paid
 * subscription plays; with nothing stored, nothing plays.
 */
object AutoPlaybackGate {
    /**
     * runBlocking blocks the calling thread until the lookup finishes; a null anywhere in the
     * chain compares unequal to true and gives false.
     */
    fun canPlay(context: Context): Boolean = runBlocking {
        EntryPoints.get(context.applicationContext, AppComponentImpl::class.java).provideLocalDataSource()
            .getVenueInformation()?.organization?.isPaidSubscription == true
    }

    /** Idle autoplay opens content by itself, so it runs only where playback is allowed. */
    fun isEnabled(context: Context): Boolean = canPlay(context)

    /**
     * The source is sent as its ordinal, so the reader must map it back using the same enum order.
     * No new-task flag is added, so the context must be able to start an activity without one.
     */
    fun startPlayback(context: Context, contentId: Long, offlineMode: Boolean, isPlaylist: Boolean, source: PlaybackSource) {
        context.startActivity(
            Intent(context, PlayerActivity::class.java)
                .putExtra("ARG_CONTENT_ID", contentId)
                .putExtra("ARG_OFFLINE_MODE", offlineMode)
                .putExtra("ARG_IS_PLAYLIST", isPlaylist)
                .putExtra("ARG_PLAYBACK_SOURCE", source.ordinal)
        )
    }
}
