/*
 * Maps the content DTO to the app's content response: the channel and smart-playlist counts and
 * channel parameters are kept, and each home-screen entry is converted in order.
 */
package com.telbevik.atmlauncher.data.model

import com.telbevik.atmlauncher.data.api.dto.ChannelParams
import com.telbevik.atmlauncher.data.api.dto.ContentResponseDTO

/** The home content of one sync, with the counts and parameters that page the channel requests. */
data class ContentResponse(
    val channelsCount: Int,
    val smartPlaylistsCount: Int,
    val channelParams: ChannelParams,
    val data: List<ContentDataItem>
)

fun ContentResponseDTO.toContentResponse(): ContentResponse =
    ContentResponse(numChannels, numSmartPlaylists, channelParams, data.map { it.toContentDataItem() })
