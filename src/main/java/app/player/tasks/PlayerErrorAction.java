package app.player.tasks;

import com.google.android.exoplayer2.PlaybackException;
import events.Listeners.PreferenceListener;

/**
 * Holds a PlaybackException with its event context; invoking notifies the Player of an error.
 */
public final class PlayerErrorAction implements PreferenceListener {
    public final Player.EventContext action;
    public final PlaybackException error;

    public PlayerErrorAction(Player.EventContext action, PlaybackException playbackException) {
        this.action = action;
        this.error = playbackException;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onPlayerError();
    }
}
