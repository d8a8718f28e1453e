/*
 * Holds the LiveData instances tied to one RoomDatabase in a set that compares by identity, so two
 * equal but distinct LiveData objects each get their own entry.
 */
package app.tasks;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class LiveDataRegistry {

    public final Set<LiveData> liveDataSet;
    public final RoomDatabase owner;

    public LiveDataRegistry(RoomDatabase owner) {
        // Because an IdentityHashMap backs the set, membership uses == rather than equals; the set
        // is not synchronized.
        this.liveDataSet = Collections.newSetFromMap(new IdentityHashMap<>());
        this.owner = owner;
    }
}
