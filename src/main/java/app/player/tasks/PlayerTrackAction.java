package app.player.tasks;

import events.Listeners.PreferenceListener;
import loading.LoadData;
import loading.LoadEvent;

/**
 * Holds a load event and its data; invoking notifies the Player that the track changed.
 */
public final class PlayerTrackAction implements PreferenceListener {
    public final Player.EventContext action;
    public final LoadData info;
    public final LoadEvent listener;

    /**
     * The load event comes before its data.
     */
    public PlayerTrackAction(Player.EventContext action, LoadEvent listener, LoadData info) {
        this.action = action;
        this.listener = listener;
        this.info = info;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onTrackChanged();
    }
}
