/*
 * Holds a channel's name and mp4URL, as returned by findChannelOfStreamSource.
 */
package com.telbevik.atmlauncher.data.db

data class ChannelStreamSourceResult(
    val name: String,
    val mp4URL: String
)
