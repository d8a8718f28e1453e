package app.player.tasks;

import events.Listeners.PreferenceListener;
import media.PlaybackAction;

/**
 * Restarts a Player and then tells its listeners.
 */
public final class PlayerStartAction implements PreferenceListener {
    public final PlaybackAction action;
    public final Player.EventContext track;
    public final com.google.android.exoplayer2.n_2 player;

    public PlayerStartAction(Player.EventContext track, com.google.android.exoplayer2.n_2 player, PlaybackAction action) {
        this.track = track;
        this.player = player;
        this.action = action;
    }

    @Override 
    public final void invoke(Object obj) {
        // Position is reset before playback starts; listeners are updated only after both.
        Player player2 = (Player) obj;
        player2.resetPosition();
        player2.startPlayback();
        player2.updateListeners();
    }
}
