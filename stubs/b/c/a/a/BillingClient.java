/*
 * Stand-in for the billing library's client; the store's billing is not rebuilt here. It answers
 * unpaid: no price, and a purchase that does not go through (response code 1, cancelled). Only a
 * test's own call to answerPaid makes it answer paid: the given price, and purchases that go
 * through. Answers arrive later on the main looper.
 */
package b.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.Collections;
import java.util.function.Consumer;

public class BillingClient {

    private static String paidPrice;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final h_2 listener;

    public BillingClient(Context context, h_2 listener) {
        this.listener = listener;
    }

    /** For tests only: a price makes the client answer paid, null unpaid again. */
    public static void answerPaid(String price) {
        paidPrice = price;
    }

    public void queryPrice(String sku, Consumer<String> priceListener) {
        String price = paidPrice;
        main.post(() -> priceListener.accept(price));
    }

    public void launchBillingFlow(Activity activity, String sku) {
        boolean paid = paidPrice != null;
        main.post(() -> {
            if (paid) {
                listener.d(new g_2(0), Collections.singletonList(new Purchase()));
            } else {
                listener.d(new g_2(1), null);
            }
        });
    }

    public void acknowledgePurchase(Purchase purchase) {
        purchase.acknowledge();
    }

    public void endConnection() {
    }
}
