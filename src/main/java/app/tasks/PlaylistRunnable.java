package app.tasks;

import android.app.Activity;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.firebase.firestore.core.ActivityScope;

import java.util.ArrayList;

/**
 * extra depends on kind: unused for 0, a Uri for 1, and otherwise a Runnable passed along with the
 * Activity.
 */
public final class PlaylistRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Database.QueryCallback callback = ((QueryInterceptor) target).queryCallback;
                new ArrayList(0);
                callback.onQuery();
                return;
            case 1:
                DefaultHlsPlaylistTracker.MediaPlaylistBundle tracker = (DefaultHlsPlaylistTracker.MediaPlaylistBundle) target;
                Uri uri = (Uri) extra;
                // l is cleared before c(uri) runs, so c sees it false.
                tracker.l = false;
                tracker.c(uri);
                return;
            default:
                ActivityScope.a((Activity) target, (Runnable) extra);
                return;
        }
    }

    public PlaylistRunnable(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
