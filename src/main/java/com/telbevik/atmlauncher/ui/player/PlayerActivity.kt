/*
 * Plays channel content in a full-screen ExoPlayer, fed by the view model's state flow, which
 * delivers one HLS live item, a playlist, or an empty state that closes the screen. The player is
 * built in onStart and released in onStop, which also stores the current item's position. Three
 * coroutines run only while the activity is resumed: one applies new state, one polls the
 * remaining time to request ads 75 seconds before a non-live item ends, and one reacts to network
 * changes. The player pauses at each item end, and the listener then opens the ad screen or
 * resumes. On errors it skips ahead and posts a restart, or shows an error page and unregisters
 * the watchdog tag until the network returns.
 */
package com.telbevik.atmlauncher.ui.player

import android.content.Intent
import android.net.NetworkCapabilities
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import adplayer.BaseActivity
import app.adplayer.AdResultCallback
import app.adplayer.ExpiredAdsCleanup
import app.adplayer.FetchAdsTask
import app.adplayer.PlayerRestartTask
import app.adplayer.SaveScreenViewEvent
import app.adplayer.SaveSegmentFinishedEvent
import app.adplayer.SaveStartEvents
import app.diagnostics.NetworkMonitor
import app.diagnostics.NetworkState
import app.diagnostics.PlaybackMonitor
import app.peldevan.PeldeVan
import app.ui.playererror.PlayerErrorFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.telbevik.atmlauncher.databinding.ActivityPlayerBinding
import com.telbevik.atmlauncher.ui.debug.DownloadsDebugActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.DebugTextViewHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

class PlayerActivity : BaseActivity() {
    companion object {
        /**
         * Adds the error page to the player_root container; the network collector later removes
         * whatever fragment it finds there and registers a fresh tag.
         */
        private fun showFallbackFragment(activity: PlayerActivity) {
            // The watchdog would close the idle player while the page waits for the network.
            activity.monitoring.unregister(activity.tag)
            activity.supportFragmentManager.commit {
                add(R.id.player_root, PlayerErrorFragment())
            }
        }
        
        /**
         * Returns null when no player exists; otherwise it returns the result of View.post, which
         * is true when the restart task was queued on the player view's message queue.
         */
        private fun restartPlayer(activity: PlayerActivity): Boolean? {
            val player = activity.player ?: return null
            PeldeVan.trackWithStack(activity.tag, "restartPlayer")
            return activity.binding.playerView.post(PlayerRestartTask(player, activity))
        }
    }

    /** The watchdog's tag; it changes when the activity is registered again after the error page. */
    var tag: String = ""
        get() = field.ifEmpty { monitoring.register(this, "PlayerActivity").also { field = it } }

    /**
     * Used through DefaultMediaSourceFactory for playlist items, unless the activity runs in
     * offline mode.
     */
    @Inject
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    /**
     * Used only to build the HLS source for the LiveStream state.
     */
    @Inject
    lateinit var httpDataSourceFactory: HttpDataSource.Factory
    val viewModel: PlayerViewModel by viewModels()

    enum class PlaybackSource(val value: String) {
        USER("user"),
        IDLE("idle"),
        IMMEDIATE("immediate")
    }


    /**
     * Provides the connectivity manager checked on playback errors and the networkState flow
     * collected while resumed.
     */
    @Inject
    lateinit var networkUtil: NetworkMonitor

    @Inject
    lateinit var monitoring: PlaybackMonitor

    /**
     * Set by the state collector; when true it stops the ad countdown loop and makes skipToNext do
     * nothing.
     */
    private var isLiveStream = false
    /**
     * Read once from the launching intent and false when the extra is absent. When true, onStart
     * keeps the builder's default media source factory instead of the cache-backed one.
     */
    private val offlineMode: Boolean by lazy { intent.getBooleanExtra("ARG_OFFLINE_MODE", false) }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val adLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AdResultCallback(this))
    /**
     * Non-null only between onStart and onStop, so every callback and coroutine checks it before
     * use.
     */
    var player: ExoPlayer? = null

    var debugHelper: DebugTextViewHelper? = null

    /**
     * Assigned in onCreate, before onStart and the companion helpers read it.
     */
    private lateinit var binding: ActivityPlayerBinding

    inner class PlayerListener : Player.Listener {

        /**
         * For playlists, bumping reloadTrigger (for example from 3 to 4) tells the view model that
         * the whole list has ended; other content does nothing here.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            PeldeVan.track(tag, "onPlaybackStateChanged $playbackState")
            if (playbackState == Player.STATE_ENDED) {
                if (viewModel.isPlaylist) {
                    viewModel.reloadTrigger.value += 1
                }
            }
        }

        /**
         * The return inside let leaves the whole callback, so an item without a URI also skips the
         * expired-ad cleanup. A null mediaItem still runs the cleanup.
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            PeldeVan.track(tag, "onMediaItemTransition $reason ${mediaItem?.localConfiguration?.uri?.toString()}")
            mediaItem?.let {
                val uri = it.localConfiguration?.uri?.toString() ?: return
                PeldeVan.debug(tag, "Playing: $uri")
                viewModel.viewModelScope.launch {
                    viewModel.trackPlayingContent(uri)
                }
            }
            viewModel.viewModelScope.launch {
                ExpiredAdsCleanup(viewModel)()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // An empty URL is logged when there is no current item.
            val url = player?.currentMediaItem?.localConfiguration?.uri?.toString() ?: ""
            val msg = "PlayerError: ${error.errorCodeName}, $url"
            PeldeVan.log("E", tag, msg, error)
            monitoring.reportException(error, msg)

            val activity = this@PlayerActivity
            // Errors are still logged and reported after the player has been released, but nothing
            // further is done.
            val player = activity.player ?: return

            // Only connection failures and timeouts count as network errors; every other code
            // takes the skip-and-restart branch.
            val isNetworkError = error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
                    error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT

            if (isNetworkError) {
                // Network error: check current connectivity
                val networkUtil = activity.networkUtil
                // When there is no active network, getNetworkCapabilities receives null and
                // returns null, which counts as no internet below.
                val activeNetwork = networkUtil.connectivityManager.activeNetwork
                val capabilities = networkUtil.connectivityManager.getNetworkCapabilities(activeNetwork)

                val noInternet = capabilities == null ||
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

                if (noInternet) {
                    // No internet: show fallback UI
                    PlayerActivity.showFallbackFragment(activity)
                    return
                }

                // Has internet but playback error
                player.seekToNextMediaItem()
                PlayerActivity.restartPlayer(activity)
            } else {
                // Non-network error: skip to next and restart
                player.seekToNextMediaItem()
                PlayerActivity.restartPlayer(activity)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            PeldeVan.track(tag, "onPlayWhenReadyChanged $reason")
            // Only an item end is handled. With pending ads, the ad screen is opened and play()
            // is skipped; without them playback resumes at once.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                if (viewModel.adsRepository.hasPendingAds()) {
                    adLauncher.launch(
                        Intent(this@PlayerActivity, AdPlayerActivity::class.java)
                            .apply {
                                // Reads the channel from the item that just ended, because the
                                // player is paused at its end.
                                putExtra("ARG_CHANNEL_ID", player?.currentMediaItem?.getChannelId())
                                if (viewModel.isPlaylist) {
                                    // Only playlists pass their content id to the ad screen.
                                    putExtra("ARG_PLAYLIST_ID", viewModel.contentId)
                                }
                            }
                    )
                    return
                }
                player?.play()
            }
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            PeldeVan.track(tag, "onPositionDiscontinuity $reason from:${oldPosition.positionMs} to:${newPosition.positionMs}")
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                // The old position describes the item that just finished, so its channel, type
                // and position are what get saved. A missing URI is saved as the text "null", not
                // skipped.
                val contentType = oldPosition.mediaItem?.mediaMetadata?.extras?.getString("TYPE") ?: "content"
                // -1 marks an item whose extras carry no CHANNEL_ID.
                val channelId = oldPosition.mediaItem?.getChannelId() ?: -1L
                val uri = oldPosition.mediaItem?.localConfiguration?.uri.toString()
                viewModel.viewModelScope.launch {
                    SaveSegmentFinishedEvent(
                        viewModel,
                        channelId,
                        oldPosition.contentPositionMs,
                        uri,
                        contentType
                    )()
                }
            }
        }
    }

    /**
     * A live stream is a single HLS item, so skipping would have nowhere to go.
     */
    fun skipToNext() {
        PeldeVan.debug(tag, "skipToNext isLiveStream:$isLiveStream")
        if (!isLiveStream) {
            player?.seekToNextMediaItem()
        }
    }

    override fun finish() {
        super.finish()
        PeldeVan.debug(tag, "finish")
    }

    /**
     * Sets the content view before starting the collectors, because their handlers and the later
     * onStart use binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PeldeVan.debug(tag, "onCreate")

        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initial events
        if (savedInstanceState == null) {
            // Start events are saved only on a fresh launch, not when the activity is recreated
            // from saved state. The screen view is saved on every creation.
            viewModel.viewModelScope.launch { SaveStartEvents(viewModel)() }
        }
        viewModel.viewModelScope.launch { SaveScreenViewEvent(viewModel)() }

        // Input: Handle New Content Requests (From User)
        lifecycleScope.launch {
            // Collection stops on pause and starts again on resume, so each resume applies
            // whatever state the flow delivers first. collectLatest cancels the handling of an
            // older state when a newer one arrives. The player exists here because onStart runs
            // before resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collectLatest { state ->
                    PeldeVan.debug(tag, "playListCollect")
                    when (state) {
                        is PlayerViewModel.PlayerState.LiveStream -> {
                            PeldeVan.putSetting("playing", "$tag collectLatest LiveStream ${state.mediaItem.mediaId}")
                            // Update State
                            isLiveStream = true

                            // Set Single Item (Replace Playlist)
                            val mediaSource = HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(state.mediaItem)
                            // setMediaSource replaces any playlist with this single item.
                            player?.setMediaSource(mediaSource)
                        }
                        is PlayerViewModel.PlayerState.PlayList -> {
                            PeldeVan.putSetting("playing", "$tag collectLatest PlayList ${state.items.size}")

                            isLiveStream = false
                            player?.setMediaItems(state.items)

                            // Initial Seek/Resume logic only
                            if (state.mediaItemPosition != C.INDEX_UNSET) {

                                // C.INDEX_UNSET means no saved spot, so playback starts at the
                                // first item's beginning.
                                player?.seekTo(state.mediaItemPosition, state.position)
                            }
                        }
                        PlayerViewModel.PlayerState.EmptyState -> {
                            PeldeVan.putSetting("playing", "$tag collectLatest unplayable")
                            Toast.makeText(this@PlayerActivity, "No Live URL for channel", Toast.LENGTH_LONG)
                                .show()
                            finish()
                        }
                    }

                    // prepare is needed before play so the newly set media is loaded; repeatMode
                    // comes from the state each time.
                    player?.apply {
                        repeatMode = state.repeatMode
                        prepare()
                        play()
                    }
                }
            }

        }

        // Player Life Cycle Timer (Segment Ads)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    // The break ends the loop only for this resume; the next resume starts it
                    // again and checks the flag once more.
                    if (isLiveStream) break // No countdown for Live
                    player?.let { player ->
                        val duration = player.duration
                        // Integer division truncates toward zero. For example, a duration of
                        // 300000 ms at position 224500 gives 75500 / 1000 = 75, which triggers the
                        // request below.
                        val durationLeft = ((duration - player.currentPosition) / 1000).toInt()
                        PeldeVan.track(tag, "durationLeft $durationLeft")
                        // duration is negative (C.TIME_UNSET) while unknown, and dynamic items
                        // have no fixed end, so both are excluded.
                        if (duration >= 0 && !player.isCurrentMediaItemDynamic && durationLeft == 75) {

                            val channelId = player.currentMediaItem?.getChannelId() ?: -1L
                            val playListId = player.currentMediaItem?.let {
                                // playListId is null when there is no current item, and -1 when
                                // the item carries no PLAYLIST_ID.
                                it.mediaMetadata.extras?.getLong("PLAYLIST_ID", -1L) ?: -1L
                            }

                            PeldeVan.track(tag, "AD_REQUEST_TIME channelId:$channelId playListId:$playListId")
                            if (channelId != -1L) {
                                PeldeVan.debug(tag, "Requesting Ads")
                                // A -1 playlist id is passed to the task as null.
                                val adPlayListId = playListId?.takeUnless { it == -1L }
                                PeldeVan.debug(tag, "postAdRequest")
                                // A new request replaces a pending one
                                viewModel.adRequestJob?.cancel()
                                // The job is kept on the view model, in the view model's scope, so
                                // a later request can cancel it even after the activity is
                                // recreated.
                                viewModel.adRequestJob = viewModel.viewModelScope.launch {
                                    FetchAdsTask(viewModel, channelId, adPlayListId)()
                                }
                            }
                        }
                    }
                    delay(1000)
                }
            }
        }


        // Network
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                networkUtil.networkState.collectLatest {
                    PeldeVan.track(tag, "networkStatus $it")

                    if (it == NetworkState.Connected) {
                        // Returns only from this emission; the collector keeps running.
                        val player = player ?: return@collectLatest
                        // Any fragment in player_root is treated as the error page.
                        supportFragmentManager.findFragmentById(R.id.player_root)?.let { fallbackFragment ->
                            supportFragmentManager.commit {
                                remove(fallbackFragment)
                            }
                            // The watchdog looks at this player again once the error page is gone.
                            tag = monitoring.register(this@PlayerActivity, "PlayerActivity")
                            monitoring.setPlayer(tag, player)
                        }

                        // A restart is posted only when media has been set, that is, when the
                        // timeline has at least one window.
                        if (player.currentTimeline.windowCount > 0) {
                            PlayerActivity.restartPlayer(this@PlayerActivity)
                        }
                    } else if (it == NetworkState.Disconnected) {
                        // The error page appears only when the player is idle. A player that is
                        // still playing from its buffer is left alone.
                        if (player?.playbackState == Player.STATE_IDLE) {
                            PlayerActivity.showFallbackFragment(this@PlayerActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the tag current at this point, which may be the one registered again after
     * reconnecting.
     */
    override fun onDestroy() {
        super.onDestroy()
        PeldeVan.debug(tag, "onDestroy")
        monitoring.unregister(tag)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        PeldeVan.track(tag, "onKeyDown $keyCode")

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_I -> binding.tvDebugView.apply {
                isVisible = !isVisible
            }
            KeyEvent.KEYCODE_D -> {
                startActivity(Intent(this, DownloadsDebugActivity::class.java))
            }
            KeyEvent.KEYCODE_N -> skipToNext()
            KeyEvent.KEYCODE_Q -> finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * onStop releases the player and sets it to null, so each start builds a new one. The surface
     * is resumed on every start.
     */
    override fun onStart() {
        super.onStart()
        PeldeVan.debug(tag, "onStart")
        if (player == null) {
            PeldeVan.debug(tag, "initializePlayer")
            val renderersFactory = DefaultRenderersFactory(this).apply {
                // Forces MediaCodec's asynchronous buffer queueing in the renderers.
                forceEnableMediaCodecAsynchronousQueueing()
            }
            val playerBuilder = ExoPlayer.Builder(this, renderersFactory)

            if (!offlineMode) {
                // setDataSourceFactory replaces the DefaultDataSource given to the constructor, so
                // media is read through the cache factory.
                val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(this), DefaultExtractorsFactory())
                    .setDataSourceFactory(cacheDataSourceFactory)
                playerBuilder.setMediaSourceFactory(mediaSourceFactory)
            }
            // Pauses playback when audio becomes noisy, such as when headphones are unplugged.
            playerBuilder.setHandleAudioBecomingNoisy(true)
            // The player pauses at the end of each item, where onPlayWhenReadyChanged starts an ad break.
            playerBuilder.setPauseAtEndOfMediaItems(true)
            val newPlayer = playerBuilder.build().apply {
                addListener(PlayerListener())
                // The player starts as soon as it is prepared, which happens once the state
                // collector sets media.
                playWhenReady = true
            }

            binding.playerView.player = newPlayer

            /*debug rendering view*/

            debugHelper = DebugTextViewHelper(newPlayer, binding.tvDebugView).apply {
                start()
            }

            player = newPlayer
            // The first read of tag registers the activity with the watchdog if it has no tag yet.
            monitoring.setPlayer(tag, newPlayer)
        }
        // A GLSurfaceView must be told about resume and pause so it can recreate or release its GL
        // context.
        val surface = binding.playerView.videoSurfaceView
        if (surface is GLSurfaceView) {
            surface.onResume()
        }
    }

    /**
     * The last played position is stored before release, because release discards the player's
     * position.
     */
    override fun onStop() {
        super.onStop()
        PeldeVan.debug(tag, "onStop")
        val surface = binding.playerView.videoSurfaceView
        if (surface is GLSurfaceView) {
            surface.onPause()
        }

        PeldeVan.debug(tag, "releasePlayer")
        PeldeVan.putSetting("playing", "$tag released")
        // Clears the watchdog's reference so it does not hold the player that is about to be
        // released.
        monitoring.tagToActivityInfo[tag]?.player = null

        debugHelper?.stop()
        debugHelper = null

        player?.let { player ->
            val uri = player.currentMediaItem?.localConfiguration?.uri?.toString()
            if (uri != null) {
                val channelId = player.currentMediaItem?.getChannelId() ?: -1L

                PeldeVan.track(tag, "startPosition ${player.contentPosition} id:$channelId $uri")
                // Saves the content id, channel (-1 if none), URI and content position, the same
                // form of data a state's mediaItemPosition and position carry.
                viewModel.keyValueStore.setLastPlayed(viewModel.contentId, channelId, uri, player.contentPosition)
            }
        }
        player?.release()
        player = null
        // Detaches the released player from the view; onStart attaches the next one.
        binding.playerView.player = null
    }

    /**
     * Returns -1 when the item has no extras or no CHANNEL_ID entry.
     */
    fun MediaItem.getChannelId(): Long = mediaMetadata.extras?.getLong("CHANNEL_ID", -1L) ?: -1L
}
