/*
 * Holds the home screen state as a flow that starts in Loading, and hands loading and analytics
 * work to helper objects that each receive this view model. Every call launches its work in
 * viewModelScope, so it all ends when the view model is cleared.
 */
package com.telbevik.atmlauncher.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.data.model.Playlist
import com.telbevik.atmlauncher.data.repository.IAnalyticsRepository
import com.telbevik.atmlauncher.data.repository.impl.ChannelRepository
import home.ChannelClickTracker
import home.HomeContentLoader
import home.ScreenViewTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R
import app.home.HomeCategory

class HomeViewModel(
    val channelRepository: ChannelRepository,
    val analyticsRepository: IAnalyticsRepository
) : ViewModel() {

    /**
     * Each state carries a string resource id rather than text, with a default message.
     */
    sealed class HomeUiState {
        data class Loading(val message: Int = R.string.loading_message) : HomeUiState()
        data class Success(val homeScreenData: HomeScreenData) : HomeUiState()
        data class Error(val message: Int = R.string.error_loading_home) : HomeUiState()
    }

    data class HomeScreenData(
        val content: List<HomeCategory> = emptyList()
    )

    data class FlowContentResponse(
        val contentDataItems: List<ContentDataItem>,
        val channels: List<Channel>,
        val smartPlayLists: List<Playlist>,
        val customPlayLists: List<Playlist>
    )

    /**
     * Public and mutable, so any holder of the view model can write it.
     */
    val uiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading())

    private var loadJob: Job? = null

    /** Loads the rails from the stored content; a new load replaces the running one. */
    fun loadHomeContent() {
        // Cancelling first lets only the newest load keep running; on the first call loadJob is
        // null and nothing is cancelled.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { HomeContentLoader(this@HomeViewModel).load() }
    }

    fun trackChannelClick(channelId: String, categoryId: Int, categoryIndex: Int, contentIndex: Int) {
        // Each click gets its own untracked coroutine, so repeated clicks run concurrently.
        viewModelScope.launch { ChannelClickTracker(this@HomeViewModel, channelId, categoryId, categoryIndex, contentIndex).track() }
    }

    fun trackScreenView() {
        viewModelScope.launch { ScreenViewTracker(this@HomeViewModel).track() }
    }

}
