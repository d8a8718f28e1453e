package app.settings

import androidx.recyclerview.widget.RecyclerView
import com.telbevik.atmlauncher.databinding.ItemMenuTextBinding

class MenuOptionViewHolder(
  val binding: ItemMenuTextBinding,
  val displayMenuOption: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  init {
    // The position is read when focus arrives, so it follows moves. It is RecyclerView.NO_POSITION
    // while the holder is unbound.
    binding.root.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) displayMenuOption(bindingAdapterPosition)
    }
  }
}
