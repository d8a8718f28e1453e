package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Invoking tells the Player its index changed; the index is fixed at construction.
 */
public final class PlayerIndexAction implements PreferenceListener {
    public final Player.EventContext action;
    public final int index;

    public PlayerIndexAction(Player.EventContext action, int index) {
        this.action = action;
        this.index = index;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onIndexChanged();
    }
}
