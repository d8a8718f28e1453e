package app.player.tasks;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Listener;
import events.EventFlags;
import events.Listeners.PreferenceChangeListener;

/**
 * Two shared stateless instances, each both a change listener and a value listener.
 */
public final class FirestoreClientListener implements PreferenceChangeListener, Listener {
    public static final FirestoreClientListener noopListener = new FirestoreClientListener();
    public static final FirestoreClientListener valueListener = new FirestoreClientListener();

    @Override 
    public final void onIterationFinished(Object obj, EventFlags event) {
        // A non-Player argument throws ClassCastException.
        Player player = (Player) obj;
    }

    @Override 
    public final void onValue(Object obj) {
        // The value must be a String, else ClassCastException.
        FirestoreClient.l((String) obj);
    }
}
