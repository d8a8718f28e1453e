package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Holds an event context, renderer and index; invoking notifies the Player that volume changed.
 */
public final class PlayerVolumeAction implements PreferenceListener {
    public final Player.EventContext action;
    public final int index;
    public final com.google.android.exoplayer2.r_2 renderer;

    public PlayerVolumeAction(Player.EventContext action, com.google.android.exoplayer2.r_2 renderer, int index) {
        this.action = action;
        this.renderer = renderer;
        this.index = index;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onVolumeChanged();
    }
}
