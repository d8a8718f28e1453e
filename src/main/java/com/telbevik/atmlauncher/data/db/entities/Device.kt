/*
 * Holds one device's identity, hardware, app and location fields, plus optional playlist and
 * channel ids for the immediate, idle, device-override and fallback cases. Being a data class,
 * equality and copy work field by field.
 */
package com.telbevik.atmlauncher.data.db.entities

/**
 * Every Long? id and seconds value may be null, and nothing here checks them.
 */
data class Device(
    val id: Int,

    val isActivated: Boolean,

    val locationId: Int,

    val udid: String,

    val serialNumber: String,

    val tag: String,

    val name: String,

    val timezone: Int,

    val deviceNumber: Int,

    val maker: String,

    val model: String,

    val appVersion: String,

    val buildNumber: String,

    val appId: String,

    val advertisingId: String,

    val firmwareVersion: String,

    val property: String,

    val areAdsEnabled: Boolean,

    val immediatePlaylistId: Long?,

    val immediateChannelId: Long?,

    val idlePlaylistId: Long?,

    val idleChannelId: Long?,

    val idleSeconds: Long?,

    val popupSeconds: Long?,

    val deviceOverridePlaylistId: Long?,

    val deviceOverrideChannelId: Long?,

    val fallbackPlaylistId: Long?,

    val fallbackChannelId: Long?
)
