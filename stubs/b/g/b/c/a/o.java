/*
 * Stand-in for the ad SDK's entry point to the rewarded ad (see f0.c_2).
 */
package b.g.b.c.a;

import android.content.Context;

import b.g.b.c.a.f0.c_2;

public class o {

    public static c_2 a(Context context) {
        return new c_2();
    }
}
