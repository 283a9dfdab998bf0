/*
 * Stand-in for the billing library's purchases listener: d(result, purchases).
 */
package b.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void d(g_2 billingResult, List<Purchase> purchases);
}
