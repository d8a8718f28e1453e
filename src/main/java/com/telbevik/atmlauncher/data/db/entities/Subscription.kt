package com.telbevik.atmlauncher.data.db.entities

/**
 * Holds a subscription's Int id, name, String planId and an Int deviceId, compared by value.
 */
data class Subscription(
    val id: Int,
    val name: String,
    val planId: String,
    val deviceId: Int,
)
