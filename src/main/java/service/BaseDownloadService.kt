/*
 * Runs ExoPlayer downloads in a service with no foreground notification and no scheduler. onCreate
 * first fills the ATMDownloadService subclass from the Hilt service component, then lets
 * DownloadService start. getDownloadManager then hands that injected manager to the base class.
 */
package service

import android.app.Notification
import app.di.ServiceComponent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.telbevik.atmlauncher.ui.player.ATMDownloadService
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * Hilt base of ATMDownloadService: an ExoPlayer download service without a foreground
 * notification, whose download manager comes from the app's service component.
 */
abstract class BaseDownloadService : DownloadService(FOREGROUND_NOTIFICATION_ID_NONE) {
    /**
     * Both casts require every concrete subclass to be ATMDownloadService; any other class throws
     * ClassCastException on creation.
     */
    override fun onCreate() {
        // DownloadService.onCreate asks for the download manager, so it is injected first.
        (ServiceComponentManager(this).generatedComponent() as ServiceComponent)
            .injectATMDownloadService(this as ATMDownloadService)
        super.onCreate()
    }

    /**
     * checkNotNull throws IllegalStateException if injection left downloadManager null, rather
     * than passing null on to DownloadService.
     */
    override fun getDownloadManager(): DownloadManager = checkNotNull((this as ATMDownloadService).downloadManager)

    override fun getScheduler(): Scheduler? = null

    /** Never asked for, as the service runs without a foreground notification. */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int) = Notification()
}
