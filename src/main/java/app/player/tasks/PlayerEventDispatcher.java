package app.player.tasks;

import events.EventFlags;
import events.Listeners.PreferenceChangeListener;
import events.Listeners.PreferenceListener;

/**
 * Sets a format on a Player when an iteration finishes; signals a format change when invoked.
 */
public final class PlayerEventDispatcher implements PreferenceChangeListener, PreferenceListener {
    public final Object format;
    public final Object state;

    public PlayerEventDispatcher(Object state, Object format) {
        this.state = state;
        this.format = format;
    }

    @Override 
    public final void onIterationFinished(Object obj, EventFlags event) {
        // Constructor arguments must be a SessionState then an x, else ClassCastException; event
        // flags are wrapped with the session's contexts.
        SessionState params = (SessionState) this.state;
        com.google.android.exoplayer2.x frame = (com.google.android.exoplayer2.x) this.format;
        ((Player) obj).setFormat(frame, new Player.ListenerWrapper(event, params.eventContexts));
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onFormatChanged();
    }
}
