// Stands in for Play Billing internals: the client behind BillingClient (BillingClientImpl, R8-renamed h3.d_2), with
// the fields and methods that the app's inlined library code uses. It connects to this stand-in's Play service, which
// answers from BillingClient's store: the app's products, unpaid unless a test sets purchases. Callbacks come on the main thread.
package h3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends BillingClient {
    /** The state: 0 disconnected, 2 connected, 3 closed. */
    public volatile int b;
    /** The library version sent with a purchase. */
    public final String c = "6.0.1";
    public final Handler d = new Handler(Looper.getMainLooper());
    public final PurchasesUpdates e;
    public final Context f;
    /** The bound Play service: none is bound here, the answers come from the store. */
    public Object g;
    public volatile Connection h;
    /** What the service supports: subscriptions, extra params, API 9, offer tokens, package names, several items, ProductDetails. */
    public boolean i, k, l, m, n, o, p;
    /** Pending purchases are enabled. */
    public final boolean q;
    /** Alternative billing is enabled (never by this app). */
    public boolean r;
    /** Runs the service calls. */
    public ExecutorService s;

    public d_2(boolean enablePendingPurchases, Context context, f_2 listener) {
        q = enablePendingPurchases;
        f = context;
        e = new PurchasesUpdates(listener);
    }

    /** isReady. */
    public boolean Q0() {
        return b == 2 && h != null;
    }

    /** startConnection: the service is always there, so the setup finishes with OK on the main thread. */
    public void R0(o_2 listener) {
        if (Q0()) {
            listener.f(c0_2.i);
            return;
        }
        Connection connection = new Connection(listener);
        h = connection;
        b = 2;
        d.post(() -> connection.onServiceConnected(null, null));
    }

    /** The handler of the calling thread, else the main one. */
    public Handler S0() {
        return Looper.myLooper() == null ? d : new Handler(Looper.myLooper());
    }

    /** A failed purchase flow also goes to the purchases listener, as in Play Billing. */
    public BillingResult T0(BillingResult result) {
        d.post(() -> e.deliver(result));
        return result;
    }

    /** The result when a service call could not be started. */
    public BillingResult U0() {
        return b == 0 || b == 3 ? c0_2.j : c0_2.h;
    }

    /** Runs a service call; one that outlasts its timeout is cancelled and onTimeout runs; null when it cannot start. */
    public Future<?> V0(Callable<?> task, long timeout, Runnable onTimeout, Handler handler) {
        if (s == null) {
            s = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "PlayBillingLibrary");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<?> future = s.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception ex) {
            zzb.zzp("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = Q0() ? acknowledge(params.purchaseToken) : c0_2.j;
        d.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** The service's purchases of a product type: the user owns subscriptions only. */
    void queryPurchases(String type, l_2 listener) {
        List<Purchase> owned = new ArrayList<>();
        if (type.equals("subs")) {
            synchronized (BillingClient.class) {
                owned.addAll(purchases);
            }
        }
        d.post(() -> listener.d(c0_2.i, owned));
    }

    void queryProductDetails(p_2 params, n_2 listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (p_2.b_2 product : params.a) {
            found.addAll(known(product.a, product.b));
        }
        d.post(() -> listener.j(c0_2.i, found));
    }

    /** The service sells only the products it knows; the user never completes the flow here. */
    Bundle buyIntent(String productId, String productType) {
        Bundle bundle = new Bundle();
        if (known(productId, productType).isEmpty()) {
            bundle.putInt("RESPONSE_CODE", 4);
            bundle.putString("DEBUG_MESSAGE", "The requested product is not available for purchase.");
        } else {
            bundle.putInt("RESPONSE_CODE", 0);
        }
        return bundle;
    }

    private static List<ProductDetails> known(String productId, String productType) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(productId) && details.getProductType().equals(productType)) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    private static BillingResult acknowledge(String token) {
        synchronized (BillingClient.class) {
            for (int index = 0; index < purchases.size(); index++) {
                Purchase purchase = purchases.get(index);
                if (purchase.getPurchaseToken().equals(token)) {
                    try {
                        JSONObject json = new JSONObject(purchase.parsedJson.toString()).put("acknowledged", true);
                        purchases.set(index, new Purchase(json.toString(), ""));
                    } catch (JSONException ex) {
                        return c0_2.of(5, ex.getMessage());
                    }
                    return c0_2.i;
                }
            }
        }
        return c0_2.of(8, "Item is not owned by the user.");
    }

    /** Hands purchase updates to the app's listener until a() unregisters it. */
    public static final class PurchasesUpdates {
        private volatile f_2 listener;

        PurchasesUpdates(f_2 listener) {
            this.listener = listener;
        }

        public void a() {
            listener = null;
        }

        void deliver(BillingResult result) {
            f_2 current = listener;
            if (current != null) {
                current.h(result, null);
            }
        }
    }

    /** The connection to the service: b locks c (the connection was ended) and d (the listener of the setup). */
    public final class Connection implements ServiceConnection {
        public final Object b = new Object();
        public boolean c;
        public o_2 d;

        Connection(o_2 listener) {
            d = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (b) {
                if (c) {
                    return;
                }
                i = k = l = m = n = o = p = true;
                d.f(c0_2.i);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            g = null;
            d_2.this.b = 0;
            synchronized (b) {
                if (d != null) {
                    d.onBillingServiceDisconnected();
                }
            }
        }
    }
}
