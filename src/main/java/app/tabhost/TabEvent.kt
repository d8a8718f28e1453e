/*
 * Models tab selections as two singleton events that carry whether the tab goes on the back stack.
 * A TabLayout tab maps to its event by comparing its text with the settings menu string, so any
 * other title counts as Home.
 */
package app.tabhost

import android.content.res.Resources
import com.google.android.material.tabs.TabLayout
import tv.atmosphere.atmospheretv.R

/** A tab selection; Home keeps no back-stack entry, so popping the stack returns to it. */
sealed class TabEvent(val addToBackStack: Boolean)

object HomeTabEvent : TabEvent(false)

object SettingsTabEvent : TabEvent(true)

/** The event of a tab, told by its title. */
fun tabEvent(tab: TabLayout.Tab, resources: Resources): TabEvent =
    if (tab.text == resources.getString(R.string.menu_settings)) SettingsTabEvent else HomeTabEvent
