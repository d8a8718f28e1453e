/*
 * Serializable envelope whose data field holds one ChannelDTO, unlike ChannelListResponse's list.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChannelResponse(
    val data: ChannelDTO
)
