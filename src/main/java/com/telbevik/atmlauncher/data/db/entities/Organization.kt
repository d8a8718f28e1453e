package com.telbevik.atmlauncher.data.db.entities

/**
 * Carries an organization's name, customer type, subscription and promotion flags, plus an Int
 * deviceId, compared by value.
 */
data class Organization(
    val id: Int,
    val name: String,
    val customerType: String,
    val isPaidSubscription: Boolean,
    val arePromotionsEnabled: Boolean,
    val deviceId: Int,
)
