// Stands in for Google Play Billing (com.android.billingclient.api): BillingClientImpl, the client behind BillingClient,
// with the fields and methods that the app's billing code uses. It connects to this stand-in's Play service, which
// answers from BillingClient's store: the app's products, unpaid unless a test sets purchases. Callbacks come on the main thread.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.BillingHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl extends BillingClient {
    /** The state: 0 disconnected, 2 connected, 3 closed. */
    public volatile int clientState;
    /** The library version sent with a purchase. */
    public final String libraryVersion = "6.0.1";
    public final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    public final PurchasesUpdates purchasesUpdates;
    public final Context applicationContext;
    /** The bound Play service: none is bound here, the answers come from the store. */
    public Object service;
    public volatile Connection serviceConnection;
    /** What the service supports. */
    public boolean subscriptionsSupported, extraParamsSupported, api9Supported, offerTokenSupported, packageNameSupported,
            multiItemSupported, productDetailsSupported;
    public final boolean pendingPurchasesEnabled;
    /** Never enabled by this app. */
    public boolean alternativeBillingEnabled;
    /** Runs the service calls. */
    public ExecutorService executorService;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        pendingPurchasesEnabled = enablePendingPurchases;
        applicationContext = context;
        purchasesUpdates = new PurchasesUpdates(listener);
    }

    public boolean isReady() {
        return clientState == 2 && serviceConnection != null;
    }

    /** The service is always there, so the setup finishes with OK on the main thread. */
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            listener.onBillingSetupFinished(BillingResults.OK);
            return;
        }
        Connection connection = new Connection(listener);
        serviceConnection = connection;
        clientState = 2;
        uiThreadHandler.post(() -> connection.onServiceConnected(null, null));
    }

    /** The handler of the calling thread, else the main one. */
    public Handler getCallbackHandler() {
        return Looper.myLooper() == null ? uiThreadHandler : new Handler(Looper.myLooper());
    }

    /** A failed purchase flow also goes to the purchases listener, as in Play Billing. */
    public BillingResult notifyPurchasesUpdated(BillingResult result) {
        uiThreadHandler.post(() -> purchasesUpdates.deliver(result));
        return result;
    }

    /** The result when a service call could not be started. */
    public BillingResult getConnectionStateResult() {
        return clientState == 0 || clientState == 3 ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    /** Runs a service call; one that outlasts its timeout is cancelled and onTimeout runs; null when it cannot start. */
    public Future<?> executeAsync(Callable<?> task, long timeout, Runnable onTimeout, Handler handler) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "PlayBillingLibrary");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<?> future = executorService.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingHelper.logWarn("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeout * 0.95));
            return future;
        } catch (Exception ex) {
            BillingHelper.logWarn("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = isReady() ? acknowledge(params.purchaseToken) : BillingResults.SERVICE_DISCONNECTED;
        uiThreadHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** The service's purchases of a product type: the user owns subscriptions only. */
    void queryPurchases(String type, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        if (type.equals(ProductType.SUBS)) {
            synchronized (BillingClient.class) {
                owned.addAll(purchases);
            }
        }
        uiThreadHandler.post(() -> listener.onQueryPurchasesResponse(BillingResults.OK, owned));
    }

    void queryProductDetails(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            found.addAll(known(product.productId, product.productType));
        }
        uiThreadHandler.post(() -> listener.onProductDetailsResponse(BillingResults.OK, found));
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
                        return BillingResults.of(5, ex.getMessage());
                    }
                    return BillingResults.OK;
                }
            }
        }
        return BillingResults.of(8, "Item is not owned by the user.");
    }

    /** Hands purchase updates to the app's listener until unregister() is called. */
    public static final class PurchasesUpdates {
        private volatile PurchasesUpdatedListener listener;

        PurchasesUpdates(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public void unregister() {
            listener = null;
        }

        void deliver(BillingResult result) {
            PurchasesUpdatedListener current = listener;
            if (current != null) {
                current.onPurchasesUpdated(result, null);
            }
        }
    }

    /** The connection to the service: lock guards ended (the connection was ended) and listener (the listener of the setup). */
    public final class Connection implements ServiceConnection {
        public final Object lock = new Object();
        public boolean ended;
        public BillingClientStateListener listener;

        Connection(BillingClientStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (lock) {
                if (ended) {
                    return;
                }
                subscriptionsSupported = extraParamsSupported = api9Supported = offerTokenSupported = packageNameSupported =
                        multiItemSupported = productDetailsSupported = true;
                listener.onBillingSetupFinished(BillingResults.OK);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingClientImpl.this.service = null;
            clientState = 0;
            synchronized (lock) {
                if (listener != null) {
                    listener.onBillingServiceDisconnected();
                }
            }
        }
    }
}
