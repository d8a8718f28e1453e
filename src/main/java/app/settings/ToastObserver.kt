package app.settings

import android.widget.Toast
import androidx.lifecycle.Observer

/** Shows toast messages posted by the debug view model. */
class ToastObserver(val owner: Any) : Observer<String?> {
    override fun onChanged(value: String?) {
        Toast.makeText((owner as DebugFragment).context, value, Toast.LENGTH_SHORT).show()
    }
}
