package app.player.tasks;

import events.Listeners.PreferenceListener;

/**
 * Pairs an event context with an f0_2 value; invoking notifies the Player of a timeline update.
 */
public final class PlayerTimelineAction implements PreferenceListener {
    public final Player.EventContext action;
    public final com.google.android.exoplayer2.f0_2 format;

    public PlayerTimelineAction(Player.EventContext action, com.google.android.exoplayer2.f0_2 format) {
        this.action = action;
        this.format = format;
    }

    @Override 
    public final void invoke(Object obj) {
        ((Player) obj).onTimelineUpdated();
    }
}
