/*
 * Triggers diagnostic uploads gated by the playback monitor's test flags, each after its own
 * configured delay; the log test reports a made-up exception through reportException, and with
 * neither flag set the function returns at once.
 */
package app.diagnostics

import app.diagnostics.PlaybackMonitor.TestFlag
import app.diagnostics.PlaybackMonitor.Timeout
import kotlinx.coroutines.delay

/**
 * The log test runs before the crash test; the crash test's exception propagates to the caller.
 */
suspend fun runTestUploads(reporter: PlaybackMonitor) {
  if (reporter.isTestFlagSet(flag = TestFlag.TEST_LOG_UPLOAD)) {
    delay(Timeout.DELAY_BEFORE_TEST_LOG_UPLOAD.ms)
    reporter.reportException(Exception("TEST_LOG_UPLOAD"), "TEST_LOG_UPLOAD")
  }
  if (reporter.isTestFlagSet(flag = TestFlag.TEST_CRASH_LOG_UPLOAD)) {
    delay(Timeout.DELAY_BEFORE_TEST_CRASH_LOG_UPLOAD.ms)
    throw Exception("TEST_CRASH_LOG_UPLOAD")
  }
}
