/*
 * Checks that EnvironmentManager keeps its state in a KeyValueStore over the "Prefs"
 * SharedPreferences, so a second manager made by newManager sees what the first one saved. It
 * covers the list of environments, the selected environment with its fallback to the first entry,
 * and the offline and debug flags, which are both false at the start.
 */
package com.telbevik.atmlauncher.data.model

import org.robolectric.RuntimeEnvironment
import com.telbevik.atmlauncher.data.db.KeyValueStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The environment choice, offline and debug modes, kept in the app's "Prefs" as the app builds KeyValueStore. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentManagerTest {
    /**
     * Each call makes a new manager over the same preferences, so anything read through it must
     * have been persisted.
     */
    private fun newManager() = EnvironmentManager(
        KeyValueStore(RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0))
    )

    @Test
    fun selectionPersistsAndPointsAtThisMachine() {
        val manager = newManager()
        val all = manager.allEnvironments
        assertTrue(all.size > 1)
        // Both the url and the analyticsUrl of every environment point at 127.0.0.1.
        assertTrue(all.all { it.url.startsWith("http://127.0.0.1:") && it.analyticsUrl.startsWith("http://127.0.0.1:") })
        assertEquals(all[0], manager.selectedEnvironment)

        manager.updateSelectedEnvironment(all[1].name)
        assertEquals(all[1], newManager().selectedEnvironment)
        // The observed flow's first value agrees with the persisted selection.
        assertEquals(all[1], runBlocking { newManager().observeSelectedEnvironment().first() })

        // With a name that matches no environment, selectedEnvironment reads as the first entry
        // again.
        manager.updateSelectedEnvironment("no such environment")
        assertEquals(all[0], manager.selectedEnvironment)
    }

    @Test
    fun offlineAndDebugModesPersist() {
        val manager = newManager()
        assertFalse(manager.offlineMode)
        assertFalse(manager.isDebugModeEnabled)
        manager.updateOfflineMode(true)
        manager.setDebugModeEnabled(true)
        assertTrue(newManager().offlineMode)
        assertTrue(newManager().isDebugModeEnabled())
    }
}
