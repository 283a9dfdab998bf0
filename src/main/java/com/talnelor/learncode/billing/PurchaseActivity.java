/*
 * Shows the price of one product id in price_text through BillingManager and starts that purchase
 * from the buy button. The activity is passed to BillingManager both as its context and as the h_2
 * implementation, whose d receives a g_2 and the purchases. When b() of the g_2 is 0, d stores
 * "purchased", passes both values to handlePurchases and reports success; any other value only
 * shows a failure message. The manager is released in onDestroy.
 */
package com.talnelor.learncode.billing;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingManager;
import app.shared.core.util.PreferenceStore;

import b.c.a.a.g_2;
import b.c.a.a.h_2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Shows the pro price and buys pro.
 */
public class PurchaseActivity extends AppCompatActivity implements h_2 {

    private BillingManager billingManager;
    private TextView message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        message = findViewById(R.id.message);
        billingManager = new BillingManager(this, this);
        // The same id is used on the next line for the purchase; the two must match, or the price
        // shown would belong to a different product from the one bought.
        billingManager.loadPrice("com.talnelor.learncodes2731", findViewById(R.id.price_text));
        findViewById(R.id.buy_now).setOnClickListener(view -> billingManager.purchase("com.talnelor.learncodes2731"));
    }

    @Override
    public void d(g_2 billingResult, @Nullable List<Purchase> purchases) {
        // Only this branch sets "purchased". The Get pro test shows that without a paid answer the
        // flag stays false and the failure message is shown.
        if (billingResult.b() == 0) {
            PreferenceStore.getInstance().putBoolean("purchased", true);
            billingManager.handlePurchases(billingResult, purchases);
            message.setText("You are now pro");
        } else {
            message.setText("The purchase did not go through");
        }
    }

    @Override
    public void onDestroy() {
        // A new manager is created in every onCreate, so each instance is released when its own
        // activity goes away.
        billingManager.release();
        super.onDestroy();
    }
}
