/*
 * Declares read-only queries for cache and device storage sizes, each returned as a Long.
 */
package com.telbevik.atmlauncher.data.repository

interface IStorageRepository {
    fun getCurrentCacheSize(): Long
    fun getSystemTotalBytes(): Long
    fun getSystemAvailableBytes(): Long
    fun getCacheTotalBytes(): Long
}
