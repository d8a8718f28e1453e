/*
 * Runs the existing-log upload on the IO dispatcher, because it does blocking file reads.
 */
package app.diagnostics

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
class ProblemLogUploadJob(
    private val uploader: PlaybackMonitor,
    private val file: File,
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            ExistingLogUploadJob(file, uploader).run()
        }
    }
}
