package app.player.tasks;

import events.Listeners.PreferenceListener;
import media.SourceInfo;

/**
 * Puts the stored SourceInfo on the Player, then reports a change.
 */
public final class PlayerSourceAction implements PreferenceListener {
    public final Player.EventContext action;
    public final SourceInfo track;

    public PlayerSourceAction(Player.EventContext action, SourceInfo track) {
        this.action = action;
        this.track = track;
    }

    @Override 
    public final void invoke(Object obj) {
        SourceInfo source = this.track;
        Player player = (Player) obj;
        // notifyChanged follows setSource in the same call.
        player.setSource(source);
        player.notifyChanged();
    }
}
