package app.player.tasks;

import events.Listeners.PreferenceListener;

public final class PlayerPositionAction implements PreferenceListener {
    public final Player.EventContext action;
    public final long index;
    public final int position;

    /**
     * Position is an int and index a long, in that argument order; invoking notifies a position
     * change.
     */
    public PlayerPositionAction(Player.EventContext action, int position, long index) {
        this.action = action;
        this.position = position;
        this.index = index;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onPositionChanged();
    }
}
