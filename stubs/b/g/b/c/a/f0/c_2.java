/*
 * Stand-in for the ad SDK's rewarded ad, which is not rebuilt here: X(listener) sets the listener,
 * W(unit, request) loads a placeholder ad unless one is loading or loaded, V() tells whether one is
 * loaded and show() plays it at once. Its events arrive later on the main looper, each to the
 * listener set at that time: k1 when loaded; l1 (the reward), f1 (played to the end) and g1
 * (closed) when shown.
 */
package b.g.b.c.a.f0;

import android.os.Handler;
import android.os.Looper;

import b.g.b.c.a.e_2;

public class c_2 {

    private final Handler main = new Handler(Looper.getMainLooper());
    private d_2 listener;
    private boolean loading;
    private boolean loaded;

    public void X(d_2 listener) {
        this.listener = listener;
    }

    public void W(String adUnitId, e_2 request) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            listener.k1();
        });
    }

    public boolean V() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                listener.l1(new b_2());
                listener.f1();
                listener.g1();
            });
        }
    }
}
