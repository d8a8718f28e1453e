package com.telbevik.atmlauncher.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.telbevik.atmlauncher.data.db.entities.AnalyticEventEntity

/**
 * Events stay in the table until they are deleted after a successful send, so the pending ids are
 * every stored row, oldest first by ts.
 */
@Dao
interface AnalyticsDao {

    /**
     * Save an analytics event to be sent later
     */
    @Insert
    suspend fun saveEvent(event: AnalyticEventEntity)

    /**
     * Retrieve the pending events ids
     */
    @Query("SELECT id FROM analyticsEvents ORDER BY ts ASC")
    suspend fun getEventsPendingIds(): List<Long>

    /**
     * Retrieve the full body to send through the API by the worker
     */
    @Query("SELECT body FROM analyticsEvents WHERE id IN (:ids) ORDER BY ts ASC")
    suspend fun getEventsBody(ids: List<Long>): List<String>

    /**
     * Delete sent events
     */
    @Query("DELETE FROM analyticsEvents WHERE id IN (:ids)")
    suspend fun deleteEvents(ids: List<Long>)
}
