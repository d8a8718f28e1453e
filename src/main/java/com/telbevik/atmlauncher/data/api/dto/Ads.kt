/*
 * Serializable pair of second offsets before an ad break, for prepare and fetch.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class Ads(
    val secondsBeforeAdBreakToPrepare: Int,
    val secondsBeforeAdBreakToFetch: Int,
)
