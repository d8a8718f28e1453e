/*
 * Shows a list of settings menu items, one text row each, built from the ItemMenuTextBinding
 * layout. The callback given to the constructor is passed to every new MenuOptionViewHolder.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telbevik.atmlauncher.databinding.ItemMenuTextBinding
import com.telbevik.atmlauncher.ui.settings.SettingsViewModel

class MenuAdapter(private val displayMenuOption: (Int) -> Unit) : RecyclerView.Adapter<MenuOptionViewHolder>() {
    /**
     * Setting this list does not redraw rows by itself, so whoever assigns it must also call a
     * notify method.
     */
    var items: List<SettingsViewModel.MenuItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuOptionViewHolder {
        val binding = ItemMenuTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuOptionViewHolder(binding, displayMenuOption)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuOptionViewHolder, position: Int) {
        val item = items[position]
        // Only the item's title is bound, looked up by the row's position in the current list.
        holder.binding.root.setText(item.title)
    }
}
