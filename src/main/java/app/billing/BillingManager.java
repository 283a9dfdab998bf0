/*
 * Keeps one BillingClient, built from the activity and the caller's h_2 listener, for the
 * manager's whole life. purchase and loadPrice pass straight to the client. handlePurchases takes
 * a g_2 result with its purchase list. release ends the client's connection, so it belongs at the
 * end of the activity's use of billing.
 */
package app.billing;

import android.app.Activity;
import android.widget.TextView;

import b.c.a.a.BillingClient;
import b.c.a.a.g_2;
import b.c.a.a.h_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Buys a product through the billing client, which reports the purchases to the listener.
 */
public class BillingManager {

    private final Activity activity;
    private final BillingClient client;

    public BillingManager(Activity activity, h_2 listener) {
        this.activity = activity;
        client = new BillingClient(activity, listener);
    }

    public void purchase(String sku) {
        client.launchBillingFlow(activity, sku);
    }

    /** Shows the product's price in the view; without one the view keeps its text. */
    public void loadPrice(String sku, TextView priceView) {
        client.queryPrice(sku, price -> {
            if (price != null) {
                priceView.setText(price);
            }
        });
    }

    /** Acknowledges the purchases that went through, so that the store keeps them. */
    public void handlePurchases(g_2 billingResult, List<Purchase> purchases) {
        // Nothing is acknowledged unless b() on the result returns 0 and a list came with it; any
        // other value, or a null list, is ignored.
        if (billingResult.b() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only purchases not yet marked acknowledged are passed to the client.
                if (!purchase.isAcknowledged()) {
                    client.acknowledgePurchase(purchase);
                }
            }
        }
    }

    public void release() {
        // Ends the client's connection; purchase and loadPrice go through the same client.
        client.endConnection();
    }
}
