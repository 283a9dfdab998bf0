/*
 * Stand-in for the billing library's purchase (see b.c.a.a.BillingClient).
 */
package com.android.billingclient.api;

public class Purchase {

    private boolean acknowledged;

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void acknowledge() {
        acknowledged = true;
    }
}
