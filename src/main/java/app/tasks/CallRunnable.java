package app.tasks;

import http.CallAdapterFactory.ExecutorCall.ForwardingCallback;
import http.Callback;
import http.Response;
import sqlite.SqlQuery;

import java.io.IOException;
import java.util.ArrayList;

/**
 * kind 0 takes a QueryInterceptor, SqlQuery and BindArgsCollector; any other kind takes a
 * ForwardingCallback, Callback and Response.
 */
public final class CallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object extra2;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                QueryInterceptor owner = (QueryInterceptor) target;
                SqlQuery call = (SqlQuery) extra;
                BindArgsCollector data = (BindArgsCollector) extra2;
                Database.QueryCallback executor = owner.queryCallback;
                call.getSql();
                ArrayList items = data.bindArgs;
                executor.onQuery();
                return;
            default:
                ForwardingCallback wrapper = (ForwardingCallback) target;
                Callback callback = (Callback) extra;
                Response response = (Response) extra2;
                // Cancellation is checked at delivery, so a call canceled after its response
                // arrived reports an IOException instead; exactly one callback method runs.
                if (wrapper.outer.delegate.isCanceled()) {
                    callback.onFailure(wrapper.outer, new IOException("Canceled"));
                } else {
                    callback.onResponse(wrapper.outer, response);
                }
                return;
        }
    }

    public CallRunnable(Object target, Object extra, Object extra2, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
    }
}
