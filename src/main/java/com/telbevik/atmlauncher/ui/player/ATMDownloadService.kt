package com.telbevik.atmlauncher.ui.player

import service.BaseDownloadService

import download.Downloader

class ATMDownloadService: BaseDownloadService() {

    /**
     * JvmField exposes a plain Java field; null until something assigns it.
     */
    @JvmField
    var downloader: Downloader? = null

}
