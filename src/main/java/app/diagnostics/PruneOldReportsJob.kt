/*
 * Cleans a report directory by deleting stale logs and zipped problem reports, then uploads each
 * remaining problem entry one after another.
 */
package app.diagnostics

import app.peldevan.PeldeVan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun pruneOldReports(
    directory: File,
    reporter: PlaybackMonitor
) {
  // Files that the writer holds as its current or prior file are kept; when there is no writer,
  // every matching file is deleted.
  directory
      .listFiles()
      .orEmpty()
      .filter { PeldeVan.writer == null || (PeldeVan.writer?.currentFile != it && PeldeVan.writer?.priorFile != it) }
      .filter { it.name.startsWith("atm_log_") || (it.name.startsWith("problem_") && it.name.endsWith(".zip")) }
      .forEach { it.delete() }
  // This second listing sees only the files that survived deletion, and entries whose names end in
  // _prior are not uploaded.
  directory
      .listFiles()
      .orEmpty()
      .filter { it.name.startsWith("problem_") }
      .filterNot { it.name.endsWith(suffix = "_prior") }
      .forEach {
        withContext(Dispatchers.IO) {
          ExistingLogUploadJob(it, reporter).run()
        }
      }
}
