package extensions

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor

/** The cursor's downloads, one by one; the cursor is closed once the last has been read. */
fun DownloadCursor.asSequence(): Sequence<Download> =
    generateSequence { if (moveToNext()) download else null.also { close() } }
