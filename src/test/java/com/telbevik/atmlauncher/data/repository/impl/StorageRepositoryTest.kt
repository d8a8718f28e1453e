/*
 * Checks StorageRepository's cache figures. The current size sums every file under
 * filesDir/videoStore, including subfolders. The cache total is the disk size minus 5 GiB, with a
 * floor of 200 MiB.
 */
package com.telbevik.atmlauncher.data.repository.impl

import android.os.Environment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class StorageRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = StorageRepository(context)
    private val gib = 1024L * 1024 * 1024

    private fun disk(totalBytes: Long) =
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (totalBytes / ShadowStatFs.BLOCK_SIZE).toInt(), 0, 0)

    @Test
    fun cacheFiguresLeaveFiveGibFreeWithAFloorOf200Mib() {
        File(context.filesDir, "videoStore/a").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(300))
        File(context.filesDir, "videoStore/nested/b").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(200))
        // 300 + 200 = 500 bytes, so the file in the nested folder counts.
        assertEquals(500L, repository.getCurrentCacheSize())

        disk(32 * gib)
        // 32 GiB - 5 GiB leaves 27 GiB.
        assertEquals(27 * gib, repository.getCacheTotalBytes())
        disk(5 * gib + 100L * 1024 * 1024)
        // 5 GiB + 100 MiB - 5 GiB is 100 MiB, which is below the floor, so the figure is 200 MiB.
        assertEquals(200L * 1024 * 1024, repository.getCacheTotalBytes())
    }
}
