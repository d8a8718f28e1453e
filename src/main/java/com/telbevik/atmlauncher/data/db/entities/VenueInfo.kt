/*
 * Holds a venue's descriptive, address and device details as plain values.
 */
package com.telbevik.atmlauncher.data.db.entities

data class VenueInfo(
    val venueId: Int,
    val venueInformation: String,
    val venueClass: String,
    val venueName: String,
    val venueCity: String,
    val venueState: String,
    val venueZip: String,
    val venueCountry: String,
    val deviceId: Int,
    val venuePhone: String?,
    val latitude: String?,
    val longitude: String?
)
