/*
 * Shows a sequence of ads one at a time, switching between an image view and a video player
 * according to each item the view model's state emits. onStart builds an ExoPlayer whose media
 * source reads through the injected cache data source factory, and onStop releases it, so the
 * player exists only between those two calls. The state collector runs only while resumed, and it
 * loads a video item only when a player exists. For each video item, player messages scheduled at
 * the end of the source and at each impression position call back into the activity on the
 * player's application looper. A playback error is reported to the monitor and the view model is
 * asked to advance. Back presses report the current ad's error trackers and set RESULT_CANCELED;
 * otherwise the result stays RESULT_OK.
 */
package com.telbevik.atmlauncher.ui.player

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import app.adplayer.AdEndCallback
import app.adplayer.BaseAdPlayerActivity
import app.adplayer.ImpressionCallback
import app.adplayer.ScreenViewSaver

import app.peldevan.PeldeVan
import app.diagnostics.PlaybackMonitor

import coil.load

import com.telbevik.atmlauncher.databinding.ActivityAdPlayerBinding
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AdPlayerActivity : BaseAdPlayerActivity() {

    private lateinit var binding: ActivityAdPlayerBinding
    @Inject
    lateinit var monitoring: PlaybackMonitor

    val viewModel: AdPlayerViewModel by viewModels()

    /**
     * Registered on first use rather than at construction, when the injected monitor field is not
     * yet set. The result keys monitoring.tagToActivityInfo and is unregistered in onDestroy.
     */
    private val tag by lazy { monitoring.register(this, "AdPlayerActivity") }

    /**
     * Non-null only between onStart and onStop, which builds and releases it.
     */
    private var player: ExoPlayer? = null
    @Inject
    lateinit var cacheDataSourceFactory: DataSource.Factory

    private inner class PlaybackErrorListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {

            // The URL falls back to empty when there is no player, current item or local
            // configuration, so the report message still builds.
            val activePlayer = player
            val media = activePlayer?.currentMediaItem
            val url = media?.localConfiguration?.uri?.toString().orEmpty()
            val exceptionMessage = "AdPlayerError: " + error.errorCodeName + ", " + url

            monitoring.reportException(error, exceptionMessage)
            PeldeVan.debug(tag, exceptionMessage)

            // After reporting, the view model is asked to advance, and the collector in onCreate
            // reacts to whatever state that produces.
            viewModel.advance()
        }
    }

    override fun finish() {
        super.finish()
        PeldeVan.debug(tag, "finish")
    }

    override fun onBackPressed() {
        PeldeVan.debug(tag, "onBackPressed")
        // Replaces the RESULT_OK set in onCreate.
        setResult(RESULT_CANCELED)

        val state = viewModel.state.value
        // Error trackers are sent only when an ad is current; with no ad nothing is tracked.
        state.adContent?.run {
            viewModel.analyticsRepository.trackProofOfPlayEvent(trackingEvents.errors)
        }

        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PeldeVan.debug(tag, "onCreate")

        binding = ActivityAdPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val state = viewModel.state.value
        val adContent = state.adContent

        // Launched in the view model's scope, so a configuration change that destroys the activity
        // does not cancel the save. It covers only the ad current at creation.
        if (adContent != null) {
            viewModel.viewModelScope.launch {
                ScreenViewSaver(viewModel, adContent).save()
            }
        }

        setResult(RESULT_OK)

        lifecycleScope.launch {
            // Collection restarts on each resume and is cancelled on pause, and collectLatest
            // drops work for a state once a newer one arrives. Because RESUMED comes after
            // onStart, the player has normally been built by the time this runs.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    PeldeVan.debug(tag, "currentAdCollect")

                    val adContent = state.adContent

                    when {
                        // close wins over any ad content in the same state.
                        state.close -> {
                            finish()
                        }

                        adContent != null && adContent.isImage -> {

                            PeldeVan.putSetting("ad Playing", tag + "image " + adContent.assetURL)

                            // Pausing the video keeps it from continuing to play behind the image.
                            player?.pause()

                            updateAdView(adContent.assetURL)
                        }

                        else -> {
                            // A state with no ad and no close also lands here: the player view is
                            // shown but nothing is loaded.
                            updateAdView(null)

                            if (adContent != null) {
                                val activePlayer = player
                                if (activePlayer != null) {
                                    val mediaItem = MediaItem.Builder().let {
                                        it.setUri(adContent.assetURL)
                                        it.build()
                                    }
                                    activePlayer.setMediaItem(mediaItem)

                                    PeldeVan.putSetting("ad Playing", tag + "media " + mediaItem.localConfiguration?.uri)

                                    val adEndCallback = AdEndCallback(this@AdPlayerActivity, adContent)
                                    val adEndMessage = activePlayer.createMessage(adEndCallback)
                                    // C.TIME_END_OF_SOURCE fires the message when playback reaches
                                    // the end of this item, so AdEndCallback runs when the ad
                                    // plays to completion.
                                    adEndMessage.setPosition(C.TIME_END_OF_SOURCE)
                                    // Delivered on the main thread, after the quartile messages of the same ad.
                                    adEndMessage.setLooper(activePlayer.applicationLooper)
                                    // The message is deleted once delivered, so seeking back past
                                    // the end position does not deliver it again.
                                    adEndMessage.setDeleteAfterDelivery(true)
                                    adEndMessage.send()

                                    // Set up playback positions for impression tracking
                                    adContent.impressionPositions.forEach { (positionMs, trackerId) ->
                                        val impressionCallback = ImpressionCallback(this@AdPlayerActivity, trackerId)
                                        val impressionMessage = activePlayer.createMessage(impressionCallback)
                                        // For example, an entry (5000, id) fires
                                        // ImpressionCallback with that id when playback reaches
                                        // 5000 ms into the item.
                                        impressionMessage.setPosition(positionMs)
                                        impressionMessage.setLooper(activePlayer.applicationLooper)
                                        impressionMessage.setDeleteAfterDelivery(true)
                                        impressionMessage.send()
                                    }

                                    // All messages are sent before prepare, so they are in place
                                    // before playback begins.
                                    activePlayer.prepare()
                                    activePlayer.play()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        PeldeVan.debug(tag, "onDestroy")

        monitoring.unregister(tag)
    }

    override fun onStart() {
        PeldeVan.debug(tag, "onStart")

        super.onStart()

        // onStop nulls the field, so each start after a stop builds a fresh player.
        if (player == null) {

            PeldeVan.debug(tag, "initializePlayer")

            val renderersFactory = DefaultRenderersFactory(this)
            renderersFactory.forceEnableMediaCodecAsynchronousQueueing()

            val newPlayer = ExoPlayer.Builder(this, renderersFactory)

            val mediaSourceFactory = DefaultMediaSourceFactory(
                DefaultDataSource.Factory(this),
                DefaultExtractorsFactory()
            )
            // The cache factory replaces the DefaultDataSource given to the constructor, so media
            // loads go through the injected factory.
            mediaSourceFactory.setDataSourceFactory(cacheDataSourceFactory)

            newPlayer.setMediaSourceFactory(mediaSourceFactory)

            newPlayer.build()
                .also {
                    it.addListener(PlaybackErrorListener())
                    // With playWhenReady set, playback starts once prepare has buffered enough.
                    it.playWhenReady = true
                    binding.playerView.player = it
                    player = it
                    // The monitor holds this player under the activity's tag; onStop clears that
                    // reference before releasing it.
                    monitoring.setPlayer(tag, it)
                }
        }

        // GLSurfaceView needs onResume and onPause forwarded to run its render thread. Other
        // surface types need neither call.
        val surfaceView = binding.playerView.videoSurfaceView
        if (surfaceView is GLSurfaceView) {
            surfaceView.onResume()
        }
    }

    override fun onStop() {
        PeldeVan.debug(tag, "onStop")
        super.onStop()

        val surfaceView = binding.playerView.videoSurfaceView
        if (surfaceView is GLSurfaceView) {
            surfaceView.onPause()
        }

        PeldeVan.debug(tag, "releasePlayer")

        PeldeVan.putSetting("ad Playing", tag + "none")

        // Cleared before release so the monitor's session does not keep a released player.
        monitoring.tagToActivityInfo[tag]?.player = null

        player?.release()
        player = null

        binding.playerView.player = null
    }

    /**
     * A non-null URL shows the image and hides the player; null does the reverse and passes null
     * to Coil's load. The resulting visibility is stored in this tag's monitor session.
     */
    private fun updateAdView(assetUrl: String?) {
        binding.ivAd.visibility = if (assetUrl != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.playerView.visibility = if (assetUrl == null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.ivAd.load(assetUrl)

        val showingImage = binding.ivAd.isVisible
        val session = monitoring.tagToActivityInfo[tag]
        session?.showingImage = showingImage
    }
}
