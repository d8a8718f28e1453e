package app.player.tasks;

import events.Listeners.PreferenceListener;
import media.SourceInfo;

/**
 * Marks a Player prepared, then reports a change.
 */
public final class PlayerPrepareAction implements PreferenceListener {
    public final Player.EventContext action;
    public final SourceInfo track;

    public PlayerPrepareAction(Player.EventContext action, SourceInfo track) {
        this.action = action;
        this.track = track;
    }

    @Override 
    public final void invoke(Object obj) {
        // notifyChanged runs only after onPrepared has returned.
        Player player = (Player) obj;
        player.onPrepared();
        player.notifyChanged();
    }
}
