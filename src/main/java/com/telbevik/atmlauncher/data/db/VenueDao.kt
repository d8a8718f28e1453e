/*
 * Room data-access interface for the venue tables: device, organization, subscription, venue info
 * and hours of operation. Writes go through insertVenueInformation, which runs in one transaction
 * and by default wipes all five tables before inserting, so the stored data reflects one venue
 * snapshot. Reads are either suspend one-shot lookups or Flows that Room re-emits whenever the
 * queried table changes. The organization table supplies the idle and popup timeouts, both in
 * seconds.
 */
package com.telbevik.atmlauncher.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.telbevik.atmlauncher.data.db.entities.Device
import com.telbevik.atmlauncher.data.db.entities.Organization
import com.telbevik.atmlauncher.data.db.entities.Subscription
import com.telbevik.atmlauncher.data.db.entities.VenueHoursOperation
import com.telbevik.atmlauncher.data.db.entities.VenueInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface VenueDao {
    @Query("DELETE FROM device_table")
    suspend fun deleteDeviceTable()

    @Query("DELETE FROM organization_table")
    suspend fun deleteOrganizationTable()

    @Query("DELETE FROM subscription_table")
    suspend fun deleteSubscriptionTable()

    @Query("DELETE FROM venue_info_table")
    suspend fun deleteVenueInfoTable()

    @Query("DELETE FROM venue_hours_operation_table")
    suspend fun deleteVenueHoursOperationTable()

    /**
     * Reads only the first device row; with the default clearing in insertVenueInformation, the
     * table holds the single device last stored.
     */
    @Query("SELECT channel_id from device_table LIMIT 1")
    fun observeIdleChannelId(): Flow<Long>

    @Query("SELECT device_id from device_table LIMIT 1")
    fun observeDeviceId(): Flow<Long>

    @Transaction
    @Query("SELECT * FROM device_table")
    fun observeVenueInfo(): Flow<VenueInfoResult>

    @Transaction
    @Query("SELECT * FROM device_table")
    suspend fun getVenueInformation(): VenueInfoResult

    @Query("SELECT * FROM venue_info_table WHERE venue_id = :venueId")
    suspend fun getVenueInfo(venueId: Int): VenueInfo

    @Query("SELECT * FROM venue_hours_operation_table WHERE venue_id = :venueId AND day = :day")
    suspend fun getHourOperation(venueId: Int, day: Int): VenueHoursOperation

    @Query("SELECT * FROM venue_hours_operation_table")
    suspend fun getHourOperations(): List<VenueHoursOperation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDevice(device: Device)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVenueInfo(venueInfo: VenueInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrganization(organization: Organization)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscription(subscription: Subscription)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHoursOperation(hoursOperation: List<VenueHoursOperation>)

    /** Optionally clears all venue tables, then stores the given venue data. */
    @Transaction
    suspend fun insertVenueInformation(
        device: Device,
        venueInfo: VenueInfo,
        organization: Organization,
        subscription: Subscription,
        hoursOperation: List<VenueHoursOperation>,
        shouldDelete: Boolean = true
    ) {
        // Clearing first removes rows whose keys differ from the new data, which REPLACE alone
        // would keep; with shouldDelete false, older rows stay and only rows with matching keys
        // are overwritten.
        if (shouldDelete) {
            deleteDeviceTable()
            deleteOrganizationTable()
            deleteSubscriptionTable()
            deleteVenueInfoTable()
            deleteVenueHoursOperationTable()
        }
        insertDevice(device)
        insertVenueInfo(venueInfo)
        insertOrganization(organization)
        insertSubscription(subscription)
        // Each hours entry is replaced by its key; an empty list inserts nothing.
        insertHoursOperation(hoursOperation)
    }

    /**
     * The Flow re-emits whenever organization_table changes.
     */
    @Query("SELECT supplier_user_screen_timeout_in_seconds FROM organization_table")
    fun getIdleTime(): Flow<Long>

    @Query("SELECT supplier_user_screen_popup_timeout_in_seconds FROM organization_table")
    fun getPopupTime(): Flow<Long>
}
