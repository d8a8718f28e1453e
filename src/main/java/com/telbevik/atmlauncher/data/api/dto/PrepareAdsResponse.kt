/*
 * Serializable response whose snake_case JSON keys map onto Kotlin properties through SerialName.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of these keys is missing.
 */
@Serializable
data class PrepareAdsResponse(
    @SerialName("average_ad_slots")
    val averageAdSlots: Float,
    @SerialName("client_ads_request_id")
    val clientAdsRequestId: String,
    @SerialName("message")
    val message: String,
    @SerialName("result_url")
    val resultUrl: String,
    @SerialName("target_ad_slots")
    val targetAdSlots: Int
)
