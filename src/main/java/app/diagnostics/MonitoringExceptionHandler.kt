package app.diagnostics

import app.peldevan.PeldeVan
import app.diagnostics.PlaybackMonitor.Timeout
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class MonitoringExceptionHandler(val reporter: PlaybackMonitor): Thread.UncaughtExceptionHandler {
  override fun uncaughtException(t: Thread, e: Throwable) {
    // compareAndSet is true only for the first call that flips handlingUncaughtException from false; every later
    // call takes the first branch.
    val firstCall = reporter.handlingUncaughtException.compareAndSet(false, true)
    if (!firstCall) {
      // We already started a crash reporting flow, let the original handler deal with the failure
      // that caused the loop.
      Firebase.crashlytics.log("Already handlingUncaughtException ${e.message} ${PeldeVan.stackTraceToString(e.stackTrace)}")
      // Pauses before handing off so the logged line has time to be recorded.
      Thread.sleep(Timeout.DELAY_AFTER_CRASHLYTICS_LOG_MS.ms)
      reporter.uncaughtHandler.uncaughtException(t, e)
    } else {
      // Only the first component of the prepared result is used, as the hash.
      val (hash) = reporter.prepareLogFiles(e, "uncaughtException")
      Firebase.crashlytics.log("hash_${hash} message:uncaughtException")
      Thread.sleep(Timeout.DELAY_AFTER_CRASHLYTICS_LOG_MS.ms)
      reporter.uncaughtHandler.uncaughtException(t, e)
    }
  }
}
