/*
 * Holds the tab host's selected tab as LiveData, starting at Home, and lets callers change it.
 */
package com.telbevik.atmlauncher.ui.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tabhost.HomeTabEvent
import app.tabhost.TabEvent

/** The tab host's state, shared through the activity: the selected tab (Home first) and the background. */
class TabViewModel : ViewModel() {
    private val navigation = MutableLiveData<TabEvent?>(HomeTabEvent)
    val selectedNavigation: LiveData<TabEvent?> = navigation
    val backgroundUrl: LiveData<String?> = MutableLiveData(null)

    fun selectNavigation(event: TabEvent) {
        // Sets the value directly, so it must run on the main thread; observers are notified even
        // when the same event is selected again.
        navigation.value = event
    }
}
