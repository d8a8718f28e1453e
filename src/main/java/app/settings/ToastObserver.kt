package app.settings

import android.database.Cursor
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache
import com.google.firebase.firestore.util.Function

/** Shows toast messages posted by the debug view model. */
class ToastObserver(val owner: Any) : Observer<String?>, Function<Any?, Any?>, w3.a_2.a_3 {
    override fun onChanged(value: String?) {
        Toast.makeText((owner as DebugFragment).context, value, Toast.LENGTH_SHORT).show()
    }

    /**
     * Cursor row mapper: owner must be a SQLiteDocumentOverlayCache and input a Cursor.
     */
    override fun apply(input: Any?): Any? {
        return SQLiteDocumentOverlayCache.a(owner as SQLiteDocumentOverlayCache, input as Cursor)
    }

    /**
     * Returns null; only the call on the owner matters.
     */
    override fun b(): Any? {
        (owner as u3.n_2).i.b()
        return null
    }
}
