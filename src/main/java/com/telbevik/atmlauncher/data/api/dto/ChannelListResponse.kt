/*
 * Serializable envelope whose data field carries a list of ChannelDTO entries.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChannelListResponse(
    val data: List<ChannelDTO>
)
