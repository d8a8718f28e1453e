package com.telbevik.atmlauncher.data.model

import kotlinx.serialization.Serializable

/**
 * One backend the app can talk to: the content API, the analytics and the ads proxy base URLs,
 * and what the interceptors send to each. The entries come from environments.json.
 */
@Serializable
data class Environment(
    val name: String,
    val url: String,
    val clientSecret: String,
    val analyticsUrl: String,
    val analyticsClientSecret: String,
    val adsProxyUrl: String,
    val accessToken: String
)
