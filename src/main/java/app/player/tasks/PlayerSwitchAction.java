package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Mode 0 runs switch begin then end on the Player; any other mode runs the default handler.
 */
public final class PlayerSwitchAction implements PreferenceListener {
    public final int mode;
    public final Player.EventContext action;
    public final Object payload;

    public PlayerSwitchAction(Player.EventContext action, Object payload, int mode) {
        this.mode = mode;
        this.action = action;
        this.payload = payload;
    }

    @Override 
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Player player = (Player) obj;
                // Begin always precedes end within one call.
                player.onSwitchBegin();
                player.onSwitchEnd();
                break;
            default:
                ((Player) obj).onSwitchDefault();
        }
    }
}
