/*
 * Serializable holder pairing one TimeoutInfo for ads with one for promotions.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class Requests(
    val ads: TimeoutInfo,
    val promotions: TimeoutInfo,
)
