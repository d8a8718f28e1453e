/*
 * Extends BaseDownloadService and adds only a nullable ExoPlayer DownloadManager field.
 */
package com.telbevik.atmlauncher.ui.player

import service.BaseDownloadService

import com.google.android.exoplayer2.offline.DownloadManager

class ATMDownloadService: BaseDownloadService() {

    @JvmField
    var downloadManager: DownloadManager? = null

}
