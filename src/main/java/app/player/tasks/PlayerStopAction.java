package app.player.tasks;

import events.Listeners.PreferenceListener;
import media.PlaybackAction;

/**
 * Stops a Player, releases its resources, then tells its listeners.
 */
public final class PlayerStopAction implements PreferenceListener {
    public final PlaybackAction action;
    public final Player.EventContext track;
    public final com.google.android.exoplayer2.n_2 player;

    public PlayerStopAction(Player.EventContext track, com.google.android.exoplayer2.n_2 player, PlaybackAction action) {
        this.track = track;
        this.player = player;
        this.action = action;
    }

    @Override 
    public final void invoke(Object obj) {
        // Playback stops before resources are released; listeners hear only after both.
        Player player2 = (Player) obj;
        player2.stopPlayback();
        player2.releaseResources();
        player2.updateListeners();
    }
}
