package app.player.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.remote.Datastore;
import events.Listeners.PreferenceListener;

/**
 * Listener on a Player and Task continuation over one Datastore.
 */
public final class DatastoreTaskContinuation implements PreferenceListener, Continuation {
    public final Object datastore;

    public DatastoreTaskContinuation(Object obj) {
        this.datastore = obj;
    }

    @Override 
    public void invoke(Object obj) {
        ((Player) obj).onDatastoreReady();
    }

    @Override 
    public Object then(Task task) throws Exception {
        // Throws ClassCastException unless the constructor got a Datastore.
        return Datastore.a((Datastore) this.datastore, task);
    }
}
