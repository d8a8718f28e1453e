/*
 * Shows each download state as one plain TextView row. ListAdapter diffs every submitted list
 * through Diff, which matches rows by id and rebinds only the rows whose state changed.
 */
package u2

import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telbevik.atmlauncher.ui.debug.DownloadsDebugViewModel.DownloadState

/** One line per download on the downloads debug screen. */
class DownloadAdapter : ListAdapter<DownloadState, DownloadAdapter.ViewHolder>(Diff) {
    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.text.context
        /**
         * formatFileSize turns byte counts into units; for example, 1536000 of 3072000 shows as
         * about "1.5 MB / 3.1 MB" (decimal units on recent Android).
         */
        holder.text.text = "${item.channelName}  ${item.status}  " +
            "${Formatter.formatFileSize(context, item.downloaded)} / ${Formatter.formatFileSize(context, item.size)}  " +
            "last seen ${item.lastSeen}\n${item.id}"
    }

    private object Diff : DiffUtil.ItemCallback<DownloadState>() {
        override fun areItemsTheSame(oldItem: DownloadState, newItem: DownloadState) = oldItem.id == newItem.id
        /**
         * Compares with equals, so a row that keeps its id but has a changed state is rebound in
         * place rather than removed and re-added.
         */
        override fun areContentsTheSame(oldItem: DownloadState, newItem: DownloadState) = oldItem == newItem
    }
}
