package app.tasks;

import widget.RefreshHost;

import java.util.Collections;
import java.util.Set;

/**
 * kind 0 expects a QueryInterceptor and calls its query callback; any other kind expects a
 * RefreshHost and refreshes it.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Database.QueryCallback callback = ((QueryInterceptor) target).queryCallback;
                Collections.emptyList();
                callback.onQuery();
                return;
            default:
                RefreshHost host = (RefreshHost) target;
                Set<Integer> ids = RefreshHost.ids;
                host.refresh();
                return;
        }
    }

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
