package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Mode picks the handler, fixed at construction.
 */
public final class PlayerToggleAction implements PreferenceListener {
    public final int mode;
    public final Player.EventContext action;
    public final boolean state;

    public PlayerToggleAction(Player.EventContext action, boolean state, int mode) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    @Override 
    public final void invoke(Object obj) {
        // Mode 0 calls onToggleOn; any other value, negative included, calls onToggleOff.
        switch (this.mode) {
            case 0:
                ((Player) obj).onToggleOn();
                break;
            default:
                ((Player) obj).onToggleOff();
        }
    }
}
