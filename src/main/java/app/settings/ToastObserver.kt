package app.settings

import android.widget.Toast
import androidx.lifecycle.Observer

/** Shows toast messages posted by the debug view model. */
class ToastObserver(val owner: DebugFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        Toast.makeText(owner.context, value, Toast.LENGTH_SHORT).show()
    }
}
