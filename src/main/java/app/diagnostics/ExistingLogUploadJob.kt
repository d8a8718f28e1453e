/*
 * Reads the last 2048 bytes of an existing log file and looks for the newest line that holds a
 * "*"-separated cloudPathPrefix token. It passes the value after that token to the uploader to
 * build a cloud path, then uploads the log there. If no value is found, or any step throws, it
 * reports the error and deletes the log files instead. Cancellation is passed on unreported.
 */
package app.diagnostics

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException

@Suppress("unused")
class ExistingLogUploadJob(
    private val logFile: File,
    private val uploader: PlaybackMonitor,
) {

    suspend fun run() {
        try {
            val buffer = RandomAccessFile(logFile, "r").use { randomAccessFile ->
                val chunkSize = 2048
                // Only the tail is read: a 5000-byte file gives start 2952 and a 2048-byte buffer,
                // while a 500-byte file gives start 0 and reads it whole; the first line may be
                // cut mid-way.
                val start = maxOf(randomAccessFile.length() - chunkSize, 0)
                val buffer = ByteArray((randomAccessFile.length() - start).toInt())
                randomAccessFile.seek(start)
                randomAccessFile.read(buffer, 0, buffer.size)
                buffer
            }
            val bufferInputStream = ByteArrayInputStream(buffer)
            val reader = BufferedReader(InputStreamReader(bufferInputStream))
            val lines = reader.readLines()
            val cloudPathPrefixLine =
                lines.findLast { it.contains("cloudPathPrefix") }//find the line with cloudPathPrefix
            val lineSplit = cloudPathPrefixLine?.split("*")
            var cloudPathPrefix = ""
            if (lineSplit != null) {
                for (i in lineSplit.indices) {
                    // The token must match exactly and must not be last, so for
                    // "a*cloudPathPrefix*abc*b" the prefix is "abc".
                    if (lineSplit[i] == "cloudPathPrefix" && i < lineSplit.lastIndex) {
                        cloudPathPrefix = lineSplit[i + 1]
                        val cloudPath = uploader.cloudPathFor(cloudPathPrefix, logFile)
                        uploader.uploadProblemLogs(logFile, cloudPath)
                        // The return skips the report and deletion below, so the file is deleted
                        // only on the failure paths.
                        return
                    }
                }
            }
            // Reached when no line has the token or nothing follows it.
            uploader.reportException(Exception("could not get cloudPathPrefix from existing ${logFile.name}"),"")
            uploader.deleteLogFiles(logFile)
        } catch (e: CancellationException) {
            throw e // cancellation is not reported as an upload error
        } catch (e: Exception) {
            uploader.reportException(e, "Error trying to upload existing problem log")
            uploader.deleteLogFiles(logFile)
        }
    }
}
