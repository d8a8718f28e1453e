package app.tasks;

import androidx.room.InvalidationTracker;

import com.google.firebase.installations.FirebaseInstallations;

import controls.ClickHandlers;

import java.util.Arrays;

/**
 * kind picks the branch, and target must be the type that branch casts to.
 */
public final class ReleaseTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InvalidationTracker database = (InvalidationTracker) target;
                // Tracker lock first, then the table state lock; code taking both should keep this
                // order to avoid deadlock.
                synchronized (database) {
                    database.f = false;
                    InvalidationTracker.ObservedTableTracker state = database.h;
                    synchronized (state) {
                        Arrays.fill(state.b, false);
                        state.d = true;
                    }
                }
                return;
            case 1:
                ((ClickHandlers) target).setState(2);
                return;
            // Every kind other than 0 and 1 lands here.
            default:
                FirebaseInstallations.b((FirebaseInstallations) target);
                return;
        }
    }

    public ReleaseTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
