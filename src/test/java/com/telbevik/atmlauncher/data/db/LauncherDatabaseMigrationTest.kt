/*
 * Builds a current database with Room, then rewrites the file by hand into the version 2 shape and
 * reopens it with Room. The test checks that the migration keeps the venue and channel rows. Both
 * opens go through appDatabase and so hit the same "channels_db" file.
 */
package com.telbevik.atmlauncher.data.db

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.telbevik.atmlauncher.data.db.entities.ChannelIcon
import com.telbevik.atmlauncher.data.db.entities.toChannelEntity
import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.data.model.ContentDataItem.RailType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherDatabaseMigrationTest {
    /** Turns the file into version 2: Device without the four columns AutoMigration_2_3 adds, ChannelIcon keyed by size and url. */
    private fun SQLiteDatabase.downgradeToVersion2() {
        // This reads the CREATE statement Room stored in sqlite_master for the table.
        fun create(table: String) = DatabaseUtils.stringForQuery(this, "SELECT sql FROM sqlite_master WHERE name = ?", arrayOf(table))
        // The pattern matches all four columns: deviceOverridePlaylistId, deviceOverrideChannelId,
        // fallbackPlaylistId and fallbackChannelId.
        val device = create("Device").replace(Regex(", `(deviceOverride|fallback)(Playlist|Channel)Id` INTEGER"), "")
        // The key clause that ends with channelID now ends with url.
        val icon = create("ChannelIcon").replace("`channelID`)", "`url`)")
        for ((table, sql) in listOf("Device" to device, "ChannelIcon" to icon)) {
            // The column list comes from the rewritten statement, so the copy takes only the
            // columns that remain. Only INTEGER and TEXT columns match the pattern.
            val columns = Regex("`(\\w+)` (INTEGER|TEXT)").findAll(sql).joinToString { it.groupValues[1] }
            // This is SQLite's table rebuild: rename the table, create the new shape, copy the
            // rows across, then drop the old table.
            execSQL("ALTER TABLE $table RENAME TO old")
            execSQL(sql)
            execSQL("INSERT INTO $table SELECT $columns FROM old")
            execSQL("DROP TABLE old")
        }
        // This sets user_version to 2, so Room runs its migrations on the next open.
        version = 2
    }

    @Test
    fun version2FileOpensWithItsRowsKept() = runBlocking {
        val channel = channel(7, listOf(Channel.ChannelIcon(RailType.SMALL, "http://media/s7.png")))
        appDatabase().apply {
            LocalDataSource(channelDao(), mediaCacheDao(), venueDao()).insertVenueInformation(config)
            channelDao().persistChannels(listOf(channel.toChannelEntity()), emptyList(), emptyList(),
                listOf(ChannelIcon("SMALL", "http://media/s7.png", 7)), emptyList())
        }.close()
        val path = RuntimeEnvironment.getApplication().getDatabasePath("channels_db").path
        // use closes the file before Room opens it again.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use { it.downgradeToVersion2() }

        val db = appDatabase()
        val local = LocalDataSource(db.channelDao(), db.mediaCacheDao(), db.venueDao())
        // The migration adds the four Device columns with no values, so they read back null.
        val device = config.device.copy(deviceOverridePlaylistId = null, deviceOverrideChannelId = null, fallbackPlaylistId = null, fallbackChannelId = null)
        assertEquals(VenueInfoResult(device, config.venueInfo, config.organization, config.subscription), local.getVenueInformation())
        // The setup stored no stream sources or trailers, so those come back as empty lists.
        assertEquals(channel.copy(streamSources = emptyList(), trailerUrls = emptyList()), local.getChannel(7))
        db.close()
    }
}
