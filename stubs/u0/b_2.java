// Stand-in for the Play billing library's BillingClient implementation (short name b_2): the
// state, flags and helpers the app's inline billing steps read and call.
package u0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version. */
    public final String b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final l.w_2 d;
    public final Context e;
    /** The store's billing service while connected. */
    public IInAppBillingService service;
    public m_2 g;
    /** Supported: subscriptions, extra buy-intent params, API 9, offer id tokens, API 15, multi-item. */
    public boolean h, j, k, m, n, o;
    /** Pending purchases enabled. */
    public final boolean p;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public b_2(String version, boolean enablePendingPurchases, Context context, s_2 listener) {
        b = version == null ? "3.0.3" : version;
        p = enablePendingPurchases;
        e = context;
        d = new l.w_2(context, listener);
    }

    /** Ready: connected, with a service. */
    public boolean a() {
        return a == 2 && service != null;
    }

    /** The handler results are delivered on. */
    public Handler b() {
        return c;
    }

    /** Reports result, with no purchases, to the purchases-updated listener. */
    public void c(e_2 result) {
        d.b.listener.a(result, null);
    }

    /** The result for a request that could not be scheduled. */
    public e_2 d() {
        return n_2.j;
    }

    /**
     * Runs callable in the background; when it has not finished after timeoutMs it is cancelled
     * and onTimeout, if any, runs on handler. Null when it can't be scheduled.
     */
    public Future<?> e(Callable<?> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(callable);
        } catch (RuntimeException ex) {
            w0.a_2.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                w0.a_2.f("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }
}
