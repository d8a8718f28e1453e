/*
 * Serializable group of six named entries, each a SettingsInfo url and code pair.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val help: SettingsInfo,
    val faq: SettingsInfo,
    val activate: SettingsInfo,
    val signup: SettingsInfo,
    val terms: SettingsInfo,
    val privacy: SettingsInfo,
) {
    /**
     * Both fields lack defaults, so decoding fails when either is missing.
     */
    @Serializable
    data class SettingsInfo(
        val url: String,
        val code: String,
    )
}
