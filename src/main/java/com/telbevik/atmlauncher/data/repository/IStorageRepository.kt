package com.telbevik.atmlauncher.data.repository

/**
 * Sizes are Long, so byte counts above 2 GiB fit without overflowing.
 */
interface IStorageRepository {
    val currentCacheSize: Long
    val systemTotalBytes: Long
    val systemAvailableBytes: Long
    val cacheTotalBytes: Long
}
