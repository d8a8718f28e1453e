/*
 * A fragment result callback that passes the bundle on only for the "bundle" request key and
 * ignores every other key.
 */
package app.settings

import android.os.Bundle

class ResultListener(val callback: (Bundle) -> Unit): (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "bundle" -> {
                callback(bundle)
            }
        }
    }
}
