/*
 * Binds a list of QRCodeItem values into card views, one card per item, and the item count is the
 * list size. Each card's title and URL text come from string resource ids, and Coil loads its QR
 * image.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telbevik.atmlauncher.databinding.ItemQrHolderBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

class QrCodeAdapter(
  val items: List<SettingsViewModel.QRCodeItem>
) : RecyclerView.Adapter<QrCodeAdapter.QrCodeViewHolder>() {

  class QrCodeViewHolder(
    val binding: ItemQrHolderBinding
  ) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeViewHolder {
    /**
     * The parent is passed so the card gets the right layout params. It is not attached here,
     * because RecyclerView adds it itself.
     */
    val binding = ItemQrHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return QrCodeViewHolder(binding)
  }

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: QrCodeViewHolder, position: Int) {
    items[position].also { item ->
      holder.binding.run {
        tvTitle.setText(item.title)
        tvUrl.setText(item.subtitle)
        // Coil loads the drawable asynchronously and replaces any earlier request on this recycled
        // view.
        ivQrCode.load(item.image)
      }
    }
  }
}
