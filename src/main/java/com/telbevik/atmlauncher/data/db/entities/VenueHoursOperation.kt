/*
 * Holds one venue's opening and closing times for a single day value.
 */
package com.telbevik.atmlauncher.data.db.entities

data class VenueHoursOperation(
    val venueId: Int,
    val day: Int,
    val openTime: String,
    val closeTime: String
)
