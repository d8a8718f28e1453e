/*
 * Reports the sizes that govern the video cache. These are the on-disk size of the videoStore
 * folder under the app files directory, a cache budget derived from total data-partition size, and
 * free and total bytes from StatFs.
 */
package com.telbevik.atmlauncher.data.repository.impl

import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.telbevik.atmlauncher.data.repository.IStorageRepository
import java.io.File

class StorageRepository(
    val context: Context
): IStorageRepository {

    companion object {
        private const val KB = 1024L
        private const val MB = 1024L * KB
        private const val GB = 1024L * MB
    }

    /**
     * Recursively sums the lengths of regular files and skips directories. A missing folder yields
     * 0.
     */
    override fun getCurrentCacheSize(): Long {
        val videoStoreDir = File(context.filesDir, "videoStore")
        return videoStoreDir.walkTopDown()
            .filter { it.isFile }
            .map { it.length() }
            .sum()
    }

    // Leaves 5 GB of the system storage free, with a floor of 200 MB
    override fun getCacheTotalBytes(): Long {
        // With 32 GB total, the budget is 27 GB. With 5.1 GB total, the remainder is about 102 MB,
        // which is under the floor, so the budget is 200 MB.
        return if(getSystemTotalBytes() - (5L * GB) > 200L * MB){
            getSystemTotalBytes() - (5L * GB)
        }else{
            200L * MB
        }
    }

    override fun getSystemAvailableBytes():  Long{
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBytes
    }

    override fun getSystemTotalBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.totalBytes
    }
}
