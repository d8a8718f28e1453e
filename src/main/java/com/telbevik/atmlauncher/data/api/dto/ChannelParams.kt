/*
 * Serializable value set: platformId, packageId, paid and resolved are required Ints, while
 * appVersion, orgId, locationId and deviceId may be null.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChannelParams(
    val platformId: Int,
    val packageId: Int,
    val paid: Int,
    val appVersion: String?,
    val orgId: Int?,
    val locationId: Int?,
    val deviceId: Int?,
    val resolved: Int
)
