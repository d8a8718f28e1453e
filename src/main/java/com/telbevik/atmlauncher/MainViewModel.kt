/*
 * Decides what content to auto-play and when, from the stored idle and popup timers, the current
 * playback state and the venue's device settings. Timer values from the local data source are
 * combined with the playback state. Each new combination cancels the wait still pending from the
 * previous one. For each combination a playlist or channel is chosen by a fixed priority order,
 * the remaining time since the state's timestamp is waited out, and the choice is sent downstream.
 * A missing source is reported to monitoring at most once per process.
 */
package com.telbevik.atmlauncher

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.LocalDataSource
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.ui.player.PlayerActivity.PlaybackSource
import app.di.DelayCollector
import app.di.TimeoutCollector
import app.di.Screen
import app.diagnostics.PlaybackMonitor
import app.diagnostics.SessionTimeTracker
import app.main.MainState
import app.peldevan.PeldeVan
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class MainViewModel(
	private val localDataSource: LocalDataSource,
	val playbackState: MainState,
	val keyValueStore: KeyValueStore,
	val analyticsRepository: IAnalyticsRepository,
  val sessionTimeTracker: SessionTimeTracker,
  private val monitoring: PlaybackMonitor
) : ViewModel() {
    val screenFlow = MutableStateFlow<Screen>(Screen.AppsScreen)

    /**
     * A cold flow, so every collector starts its own observation. Nulls are dropped and equal
     * consecutive values are suppressed, so rewriting the same timer value does not restart the
     * pending wait.
     */
    private val idleTimeFlow = flow<Long> {
        localDataSource.observeIdleTimer()
            .filterNotNull()
            .distinctUntilChanged()
            .collect(DelayCollector(FlowCollector<Long> { idleTime ->
                PeldeVan.track("MainViewModel", "autoPlaybackFlow-idleTimeFlow $idleTime")
                emit(idleTime)
            }))
    }

    private val popupTimeFlow = flow<Long> {
        localDataSource.observePopupTimer()
            .filterNotNull()
            .distinctUntilChanged()
            .collect(TimeoutCollector(FlowCollector<Long> { popupTime ->
                PeldeVan.track("MainViewModel", "autoPlaybackFlow-popupTimeFlow $popupTime")
                emit(popupTime)
            }))
    }

    /**
     * Used only to label log lines. It advances once per upstream combination, including
     * combinations that are later cancelled.
     */
    private val attemptCounter = AtomicInteger(0)

    /**
     * channelFlow is used so that send can be called from inside the collectLatest block. combine
     * emits nothing until the idle timer, the popup timer and the playback state have each emitted
     * at least once.
     */
    val autoPlaybackFlow = channelFlow<AutoPlayback> {
        combine(idleTimeFlow, popupTimeFlow, playbackState.playbackState, ::Triple)
            .collectLatest { upstream ->
                val attempt = attemptCounter.incrementAndGet()
                val (idleTime, popupTime, playbackState) = upstream
                // With no venue stored, this combination ends without waiting, sending or
                // reporting.
                val venue = localDataSource.getVenueInformation() ?: return@collectLatest
                val device = venue.device
                // Idle priority is override, idle, immediate, then fallback. Each slot tries its
                // playlist before its channel, and the first non-null result wins.
                val autoPlayback: AutoPlayback? = if (playbackState.isIdle) {
                    resolvePlayback(
                        device.deviceOverridePlaylistId,
                        device.deviceOverrideChannelId,
                        PlaybackSource.IDLE
                    )
                        ?: resolvePlayback(
                            device.idlePlaylistId,
                            device.idleChannelId,
                            PlaybackSource.IDLE
                        )
                        ?: resolvePlayback(
                            device.immediatePlaylistId,
                            device.immediateChannelId,
                            PlaybackSource.IDLE
                        )
                        ?: resolvePlayback(
                            device.fallbackPlaylistId,
                            device.fallbackChannelId,
                            PlaybackSource.IDLE
                        )
                } else {
                    // Outside idle, the immediate slot comes before the idle slot. The source is
                    // tagged from the playback state, not from the slot that matched.
                    resolvePlayback(
                        device.deviceOverridePlaylistId,
                        device.deviceOverrideChannelId,
                        PlaybackSource.IMMEDIATE
                    )
                        ?: resolvePlayback(
                            device.immediatePlaylistId,
                            device.immediateChannelId,
                            PlaybackSource.IMMEDIATE
                        )
                        ?: resolvePlayback(
                            device.idlePlaylistId,
                            device.idleChannelId,
                            PlaybackSource.IMMEDIATE
                        )
                        ?: resolvePlayback(
                            device.fallbackPlaylistId,
                            device.fallbackChannelId,
                            PlaybackSource.IMMEDIATE
                        )
                }

                // Example: a 30000 ms timer with a state timestamp 10000 ms old waits 20000 ms. A
                // timestamp 40000 ms old gives a negative value, which is clamped to 0. A
                // timestamp ahead of the clock gives more than the timer, which is capped at
                // 30000.
                val time = if (playbackState.isIdle) idleTime else popupTime
                // Remaining wait, clamped to 0..time
                val timeToWait = (time - (SystemClock.elapsedRealtime() - playbackState.timestamp))
                    .coerceAtLeast(0)
                    .coerceAtMost(time)
                PeldeVan.track(
                    "MainViewModel",
                    "autoPlaybackFlow $attempt timeToWait $timeToWait $playbackState $autoPlayback"
                )
                // A newer combination cancels this delay through collectLatest. The catch only
                // logs, and the rethrow lets the cancellation finish so nothing is sent for the
                // outdated state.
                try {
                    delay(timeToWait)
                    PeldeVan.track("MainViewModel", "autoPlaybackFlow $attempt delay completed")
                } catch (e: CancellationException) {
                    PeldeVan.track("MainViewModel", "autoPlaybackFlow $attempt cancelled")
                    throw e
                }


                // Sending happens only after the full wait, so the receiver gets content only once
                // the state has stayed unchanged for the whole timer.
                if (autoPlayback != null) {
                    PeldeVan.track("MainViewModel", "autoPlaybackFlow $attempt send $autoPlayback")
                    send(autoPlayback)
                } else if (sourceMissingReported.compareAndSet(false, true)) {
                    monitoring.reportException(
                        Exception("can't get autoPlayback source"),
                        "can't get autoPlayback source"
                    )
                }
            }
    }


    // Tries the playlist first; falls back to the channel when there is no playlist id or it isn't found
    private suspend fun resolvePlayback(
        playlistId: Long?,
        channelId: Long?,
        source: PlaybackSource
    ): AutoPlayback? {
        // A playlist id whose playlist is not found falls through to the channel rather than
        // returning null.
        if (playlistId != null) {
            localDataSource.findPlaylistById(playlistId)?.let { playlist ->
                return AutoPlayback(
                    contentId = playlist.id,
                    contentName = playlist.name,
                    isPlayList = true,
                    source = source
                )
            }
        }
        if (channelId == null) {
            return null
        }
        // A null result lets the caller's elvis chain move on to the next slot.
        return localDataSource.getChannel(channelId)?.let { channel ->
            AutoPlayback(
                contentId = channel.id,
                contentName = channel.name,
                isPlayList = false,
                source = source
            )
        }
    }

    companion object {
        /**
         * Kept in the companion object, so the flag is shared by all instances. After
         * compareAndSet succeeds once, later missing sources in the same process are not reported.
         */
        private val sourceMissingReported = AtomicBoolean(false)
    }

    /**
     * Equality covers all four fields, so the same content with a different source compares
     * unequal.
     */
    data class AutoPlayback(
        val contentId: Long,
        val contentName: String,
        val isPlayList: Boolean,
        val source: PlaybackSource
    )
}
