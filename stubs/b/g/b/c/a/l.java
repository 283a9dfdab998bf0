/*
 * Stand-in for the ad SDK's interstitial ad, which is not rebuilt here: f(unit) sets the ad unit,
 * c(request) loads a placeholder ad, d(listener) sets the listener, b() tells whether an ad is
 * loaded and i() shows it. The load ends, and a shown ad is closed, later on the main looper, each
 * told to the listener set at that time.
 */
package b.g.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {

    private final Handler main = new Handler(Looper.getMainLooper());
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void c(e_2 request) {
        main.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.J();
            }
        });
    }

    public void d(c_2 listener) {
        this.listener = listener;
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        if (loaded) {
            loaded = false;
            main.post(() -> {
                if (listener != null) {
                    listener.C();
                }
            });
        }
    }
}
