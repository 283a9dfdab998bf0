/*
 * Stand-in for the ad SDK's native ad loader, which is not rebuilt here. Its builder (a_2) takes the
 * loaded-ad listener (e), the options (g) and the ad listener (f); a(request) delivers a placeholder
 * ad later on the main looper, never inside the call.
 */
package b.g.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.g.b.c.a.x.k;

public class d_2 {

    private final k.a_2 loaded;

    d_2(k.a_2 loaded) {
        this.loaded = loaded;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded.o(new k()));
    }

    public static class a_2 {
        private k.a_2 loaded;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 e(k.a_2 loaded) {
            this.loaded = loaded;
            return this;
        }

        public a_2 g(b.g.b.c.a.x.d_2 options) {
            return this;
        }

        public a_2 f(c_2 listener) {
            return this;
        }

        public d_2 a() {
            return new d_2(loaded);
        }
    }
}
