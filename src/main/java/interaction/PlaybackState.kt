/*
 * Describes the user's idle or active state together with the time it began.
 */
package interaction

/** The user's state as the idle autoplay sees it: idle or active since [timestamp] (elapsedRealtime). */
sealed class PlaybackState {
    abstract val isIdle: Boolean
    abstract val timestamp: Long

    /** The last interaction: [active] after a key press or an opened playback, idle otherwise. */
    data class Interaction(val active: Boolean, override val timestamp: Long) : PlaybackState() {
        /**
         * Idle is the opposite of active, so Interaction(false, t) means idle since t.
         */
        override val isIdle get() = !active
    }
}
