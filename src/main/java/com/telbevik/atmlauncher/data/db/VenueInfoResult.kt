/*
 * Groups a device with its venue info, organization and subscription, as returned together by the
 * venue DAO's device-table queries.
 */
package com.telbevik.atmlauncher.data.db

import com.telbevik.atmlauncher.data.db.entities.Device
import com.telbevik.atmlauncher.data.db.entities.Organization
import com.telbevik.atmlauncher.data.db.entities.Subscription
import com.telbevik.atmlauncher.data.db.entities.VenueInfo

data class VenueInfoResult(
    val device: Device,
    val venueInfo: VenueInfo,
    val organization: Organization,
    val subscription: Subscription,
)
