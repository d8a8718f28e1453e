package com.telbevik.atmlauncher.ui.player

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import app.adplayer.AdLaunchCallback
import app.adplayer.BaseAdPlayerActivity
import app.adplayer.ImpressionCallback

import app.peldevan.PeldeVan
import app.diagnostics.PlaybackMonitor

import coil.load

import com.telbevik.atmlauncher.databinding.ActivityAdPlayerBinding
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.x
import com.google.android.exoplayer2.source.d_2

import d.f

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import o7.s_2

class AdPlayerActivity : BaseAdPlayerActivity() {

    private lateinit var binding: ActivityAdPlayerBinding
    lateinit var monitoring: PlaybackMonitor

    private val viewModel: AdPlayerViewModel by viewModels()

    /**
     * Lazy so registration runs on first use in onCreate, after monitoring has been set; reading
     * tag earlier would fail on the lateinit.
     */
    private val tag by lazy { monitoring.register(this, "AdPlayerActivity") }

    private var player: k_2? = null
    lateinit var cacheDataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3

    /**
     * Any playback error is reported and then skipped, so one broken asset does not stop the
     * rotation.
     */
    private inner class PlaybackErrorListener : x.c_2 {
        override fun h(error: PlaybackException) {

            val activePlayer = player
            val media = activePlayer?.a()
            // Empty when no media item is loaded, so the message still builds.
            val url = media?.d_4?.a?.toString().orEmpty()
            val exceptionMessage = "AdPlayerError: " + error.a() + ", " + url

            monitoring.reportException(error, exceptionMessage)
            PeldeVan.debug(tag, exceptionMessage)

            viewModel.advance()
        }
    }

    override fun finish() {
        super.finish()
        PeldeVan.debug(tag, "finish")
    }

    override fun onBackPressed() {
        PeldeVan.debug(tag, "onBackPressed")
        // Replaces the RESULT_OK set in onCreate; a back press counts as a cancelled ad.
        setResult(RESULT_CANCELED)

        val state = viewModel.state.value
        // The error trackers fire only when an ad is loaded.
        state.adContent?.run {
            viewModel.adsRepository.trackProofOfPlayEvent(trackingEvents.errors)
        }

        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PeldeVan.debug(tag, "onCreate")

        binding = ActivityAdPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once, so the screen view is recorded only for the ad present at creation.
        val state = viewModel.state.value
        val adContent = state.adContent

        if (adContent != null) {
            // viewModelScope keeps the recording running even if the activity is destroyed first.
            viewModel.viewModelScope.launch {
                viewModel.recordScreenView(adContent)
            }
        }

        setResult(RESULT_OK)

        lifecycleScope.launch {
            // Collects only while resumed, and collectLatest drops work for a state that has
            // already been replaced.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    PeldeVan.debug(tag, "currentAdCollect")

                    val adContent = state.adContent

                    when {
                        // Close wins over any content still in the state.
                        state.close -> {
                            finish()
                        }

                        adContent != null && adContent.isImage() -> {

                            PeldeVan.putSetting("ad Playing", tag + "image " + adContent.assetURL)

                            player?.g()

                            updateAdView(adContent.assetURL)
                        }

                        else -> {
                            // Null hides the image view and shows the player view.
                            updateAdView(null)

                            // With no ad, the player view is shown but nothing is queued.
                            if (adContent != null) {
                                val activePlayer = player
                                if (activePlayer != null) {
                                    val mediaItem = r_2.b_2().let {
                                        it.b(adContent.assetURL)
                                        it.a()
                                    }
                                    activePlayer.e0(s_2.n(mediaItem))

                                    PeldeVan.putSetting("ad Playing", tag + "media " + mediaItem.c)

                                    val appLaunchCallback = AdLaunchCallback(this@AdPlayerActivity, adContent)
                                    activePlayer.F0()
                                    val appLaunchMessage = activePlayer.i0(appLaunchCallback)
                                    // Long.MIN_VALUE marks the end of the source
                                    f.g(!appLaunchMessage.k)
                                    appLaunchMessage.i = Long.MIN_VALUE
                                    f.g(!appLaunchMessage.k)
                                    appLaunchMessage.j = true
                                    appLaunchMessage.c()

                                    // Set up playback positions for impression tracking
                                    adContent.impressionPositions.forEach { (positionMs, trackerId) ->
                                        val positionMsLong = positionMs.toLong()
                                        val trackerIdInt = trackerId.toInt()
                                        val impressionCallback = ImpressionCallback(this@AdPlayerActivity, trackerIdInt)
                                        activePlayer.F0()
                                        val impressionMessage = activePlayer.i0(impressionCallback)
                                        f.g(!impressionMessage.k)
                                        impressionMessage.i = positionMsLong
                                        f.g(!impressionMessage.k)
                                        impressionMessage.j = true
                                        impressionMessage.c()
                                    }

                                    activePlayer.f()
                                    activePlayer.h()
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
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

        // onStop releases and clears the player, so every start builds a new one.
        if (player == null) {

            PeldeVan.debug(tag, "initializePlayer")

            val renderersFactory = d3.a_2(this)
            renderersFactory.b.a = 1

            val newPlayer = j_2.b_2(this, renderersFactory)

            val mediaSourceFactory = d_2(
                com.google.android.exoplayer2.upstream.c_2.a_2(this),
                g4.g_2()
            )
            mediaSourceFactory.b = cacheDataSourceFactory
            mediaSourceFactory.a.b(cacheDataSourceFactory)

            f.g(!newPlayer.u)
            newPlayer.d = z3.h(mediaSourceFactory)
            // The player carries the monitoring id of this tag, so its diagnostics match the
            // session.
            val playerId = monitoring.getIdForTag(tag)
            f.g(!newPlayer.u)
            newPlayer.v = playerId
            f.g(!newPlayer.u)
            newPlayer.u = true

            // The error listener is attached before the player is exposed to the view or the
            // field.
            k_2(newPlayer)
                .also {
                    it.z(PlaybackErrorListener())
                    it.z0(true)
                    binding.playerView.player = it
                    player = it
                    monitoring.setPlayer(tag, it)
                }
        }

        // GLSurfaceView needs onResume and onPause called along with the activity lifecycle.
        val surfaceView = binding.playerView.f_3
        if (surfaceView is GLSurfaceView) {
            surfaceView.onResume()
        }
    }

    override fun onStop() {
        PeldeVan.debug(tag, "onStop")
        super.onStop()

        val surfaceView = binding.playerView.f_3
        if (surfaceView is GLSurfaceView) {
            surfaceView.onPause()
        }

        PeldeVan.debug(tag, "releasePlayer")

        PeldeVan.putSetting("ad Playing", tag + "none")

        // Dropped from the session before release so monitoring holds no released player.
        monitoring.tagToActivityInfo[tag]?.player = null

        player?.t0()
        player = null

        // Detached from the view after release so the view keeps no stale player.
        binding.playerView.player = null
    }

    /**
     * Exactly one of the image view and the player view is visible; a null URL selects the player.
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

        // The session records whether an image, rather than the player, is on screen.
        val showingImage = binding.ivAd.isVisible
        val session = monitoring.tagToActivityInfo[tag]
        session?.showingImage = showingImage
        if (session != null) {
            SystemClock.elapsedRealtime()
        }
    }
}
