/*
 * Declares saving analytics events, retrying or clearing failed ones, and tracking proof-of-play
 * URLs.
 */
package com.telbevik.atmlauncher.data.repository

interface IAnalyticsRepository {
    suspend fun saveEvent(event: AnalyticsEvent)
    suspend fun saveEvents(events: List<AnalyticsEvent>)
    fun retryFailed()
    fun clearFailed()
    fun trackProofOfPlayEvent(urls: List<String>)
}
