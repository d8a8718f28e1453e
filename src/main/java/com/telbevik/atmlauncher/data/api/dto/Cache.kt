/*
 * Holds the cache settings decoded with kotlinx.serialization: overall byte limits, plus one
 * CacheInfo block each for ads, content, promotions and an optional playlist.
 */
package com.telbevik.atmlauncher.data.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, the nullable fields with no default must still appear in the input,
 * even as null; only playlist may be left out.
 */
@Serializable
data class Cache(
	val minFreeSpaceBufferBytes: Long?,
	val limitMaxSizeBytes: Long?,
	@SerialName("overdeleteAmountBytes") val overDeleteAmountBytes: Long?,
	val ads: CacheInfo,
	val content: CacheInfo,
	val promotions: CacheInfo,
	val playlist: CacheInfo? = null
) {

	/**
	 * Only syncFrequency is read from a snake_case key; the other fields use their property names
	 * as JSON keys.
	 */
	@Serializable
	data class CacheInfo(
		val enabled: Boolean,
		val ttl: Int,
		@SerialName("sync_frequency") val syncFrequency: Int,
		val defaultTTLSeconds: Int?,
		val maxFileSizeBytes: Int?,
	)
}
