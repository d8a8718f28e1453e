package app.player.tasks;

import events.Listeners.PreferenceListener;
import loading.LoadData;
import loading.LoadEvent;

/**
 * Bundles a load event and its data with a context; invoking notifies the Player that its source
 * changed.
 */
public final class PlayerMetadataAction implements PreferenceListener {
    public final Player.EventContext action;
    public final LoadData info;
    public final LoadEvent listener;

    public PlayerMetadataAction(Player.EventContext action, LoadEvent listener, LoadData info) {
        this.action = action;
        this.listener = listener;
        this.info = info;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onSourceChanged();
    }
}
