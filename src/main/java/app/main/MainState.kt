/*
 * Exposes one mutable interaction state and the same object typed as a read-only flow; new
 * collectors of playbackState get the latest value first.
 */
package app.main

import android.os.SystemClock
import interaction.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the user's interaction state for the idle autoplay; it starts idle, from now. */
class MainState {
    val state = MutableStateFlow(PlaybackState.Interaction(false, SystemClock.elapsedRealtime()))
    val playbackState: Flow<PlaybackState> = state
}
