package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Stores the repeat mode with its context; invoking notifies the Player of the change.
 */
public final class PlayerRepeatAction implements PreferenceListener {
    public final Player.EventContext action;
    public final int mode;

    public PlayerRepeatAction(Player.EventContext action, int mode) {
        this.action = action;
        this.mode = mode;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onRepeatModeChanged();
    }
}
