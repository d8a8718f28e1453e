/*
 * Plays a queue of ad items, taken once from the ads repository, and exposes the current item
 * through a state flow. Each advance call takes the next item from the queue, and an empty queue
 * sets close to true. Image items call advance again after their duration. Other items wait for a
 * caller to call advance. For ad images, sendProofOfPlay reads the current item from the state
 * when it runs, sends its tracking URLs at the start and at each quartile, and saves an impression
 * event for every report.
 */
package com.telbevik.atmlauncher.ui.player

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.AdsRepository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AdPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    adsRepository: AdsRepository,
    val analyticsRepository: IAnalyticsRepository
): ViewModel() {

    data class AdState(
        val close: Boolean,
        val adContent: IAdsRepository.AdContent?
    )

    /**
     * Falls back to 0 when the argument is absent, while playlistId stays null.
     */
    val channelId: Long = savedStateHandle.get<Long>("ARG_CHANNEL_ID") ?: 0
    val playlistId: Long? = savedStateHandle.get<Long>("ARG_PLAYLIST_ID")

    /**
     * Fetched only once, when the view model is built.
     */
    private val ads: IAdsRepository.AdData? = adsRepository.getAds()
    private val adContent = ads?.adContent ?: listOf()

    /**
     * advance takes items from the front of this copy, so adContent itself stays whole.
     */
    private val remainingContent = adContent.toMutableList()
    val state = MutableStateFlow(AdState(false, null))

    init {
        advance()
    }

    fun advance() {
        val content = remainingContent.removeFirstOrNull()
        // The state is set before any reporting starts, because sendProofOfPlay reads the item
        // from state.value.
        state.value = AdState(content == null, content)
        when {
            // If the ad is an image, wait for its duration and then advance to the next one
            (content != null && content.isImage) -> viewModelScope.launch {
                when (content.contentType) {
                    "ad" -> {
                        // Proof of play is sent at the start and at every quarter of the duration
                        val quartile = (content.duration * 1000L) / 4
                        // Example: a 10-second duration gives a quartile of 2500 ms, so reports go
                        // out at 0, 2.5, 5, 7.5 and 10 seconds. This first call is not joined.
                        sendProofOfPlay(0)
                        (25..100 step 25).forEach {
                            delay(quartile)
                            // Joining makes each report, including the one at 100, finish reading
                            // state before advance replaces the item.
                            sendProofOfPlay(it).join()
                        }
                        advance()
                    }
                    "promotion" -> {
                        delay(content.duration * 1000L)
                        // Launched on its own, so advance runs without waiting for the impression
                        // report.
                        viewModelScope.launch {
                            analyticsRepository.trackProofOfPlayEvent(content.trackingEvents.impressions)
                        }
                        advance()
                    }
                    else -> advance()
                }
            }
        }
    }

    override fun onCleared() {
        // Asks the analytics repository to clear its failed reports when the view model is
        // destroyed.
        analyticsRepository.clearFailed()
    }

    fun sendProofOfPlay(quartile: Int) = viewModelScope.launch {
        // Sends and saves nothing when no ads were loaded or the state holds no item.
        val currentAds = this@AdPlayerViewModel.ads ?: return@launch
        val currentContent = state.value.adContent ?: return@launch
        val tracking = currentContent.trackingEvents

        when (quartile) {
            0 -> {
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: impressions")
                analyticsRepository.trackProofOfPlayEvent(tracking.impressions)
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: start")
                analyticsRepository.trackProofOfPlayEvent(tracking.start)
            }
            25 -> {
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: firstQuartile")
                analyticsRepository.trackProofOfPlayEvent(tracking.firstQuartile)
            }
            50 -> {
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: midpoint")
                analyticsRepository.trackProofOfPlayEvent(tracking.midpoint)
            }
            75 -> {
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: thirdQuartile")
                analyticsRepository.trackProofOfPlayEvent(tracking.thirdQuartile)
            }
            100 -> {
                Log.d("AdPlayerViewModel", "Sending ProofOfPlay: complete")
                analyticsRepository.trackProofOfPlayEvent(tracking.complete)
                Log.d("AdPlayerViewModel", "Retrying failed ProofOfPlay")
                // Only the final quartile triggers a retry of failed reports.
                analyticsRepository.retryFailed()
            }
        }

        // Saved for every call, including quartile values the when above ignores, and interval
        // carries the quartile number.
        val event = AnalyticsEvent.AdImpression(
            adRequestId = currentContent.adRequestIdentifier,
            clientAdsRequestId = currentAds.clientAdsRequestIdentifier,
            adCreativeId = currentContent.creativeId,
            adServer = currentContent.adServer,
            interval = quartile,
            channelId = currentAds.channelId,
            playlistId = playlistId?.toString(),
            filePath = currentContent.assetURL
        )
        analyticsRepository.saveEvent(event)
    }
}
