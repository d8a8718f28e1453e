package app.settings

import androidx.recyclerview.widget.RecyclerView
import com.telbevik.atmlauncher.databinding.ItemMenuTextBinding

class MenuOptionViewHolder(
  val binding: ItemMenuTextBinding,
  val displayMenuOption: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  init {
    // The position is read when focus arrives, so it follows moves. A holder that is unbound
    // (RecyclerView.NO_POSITION) reports nothing.
    binding.root.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) displayMenuOption(bindingAdapterPosition)
    }
  }
}
