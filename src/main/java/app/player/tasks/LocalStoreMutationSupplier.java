package app.player.tasks;

import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;
import com.google.firebase.firestore.util.Supplier;
import events.Listeners.PreferenceListener;

/**
 * Supplies a value from a LocalStore and a MutationBatchResult; as a listener it notifies a
 * Player.
 */
public final class LocalStoreMutationSupplier implements PreferenceListener, Supplier {
    public final Object result;
    public final Object store;

    public LocalStoreMutationSupplier(Object store, Object result) {
        this.store = store;
        this.result = result;
    }

    @Override
    public final Object get() {
        // Store must be first and result second, or a cast throws ClassCastException.
        return LocalStore.n((LocalStore) this.store, (MutationBatchResult) this.result);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player) obj).onMutationsApplied();
    }
}
