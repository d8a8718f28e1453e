/*
 * Serializable response carrying channel and smart-playlist counts, channel parameters and a list
 * of home screen entries.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentResponseDTO(
    val numChannels: Int,
    val numSmartPlaylists: Int,
    val channelParams: ChannelParams,
    val data: List<HomeScreenData>
)
