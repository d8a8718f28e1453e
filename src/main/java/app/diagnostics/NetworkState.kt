/*
 * A two-state connectivity signal whose singleton objects compare by identity.
 */
package app.diagnostics

sealed class NetworkState {
    object Connected : NetworkState()
    object Disconnected : NetworkState()
}
