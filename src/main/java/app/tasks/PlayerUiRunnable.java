package app.tasks;

import com.google.android.exoplayer2.ui.b_2;

import java.util.Collections;

/**
 * kind 0 expects a QueryInterceptor and calls its query callback; any other kind expects a b_2
 * target and calls h(false) on it.
 */
public final class PlayerUiRunnable implements Runnable {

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
                b_2 playerView = (b_2) target;
                int r = b_2.R;
                playerView.h(false);
                return;
        }
    }

    public PlayerUiRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
