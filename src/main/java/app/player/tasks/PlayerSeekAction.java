package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Runs a seek on a Player: start, then end, in one call.
 */
public final class PlayerSeekAction implements PreferenceListener {
    public final Player.EventContext action;
    public final int index;

    public PlayerSeekAction(Player.EventContext action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override 
    public final void invoke(Object obj) {
        // Nothing else happens between start and end.
        Player player = (Player) obj;
        player.onSeekStart();
        player.onSeekEnd();
    }
}
