/*
 * Stand-in for the ad SDK's native ad: a plain placeholder ad. a() advertiser, b() body, c() call to
 * action, d() headline, e() icon, h() star rating; a_2 is told of a loaded ad through o(ad).
 */
package b.g.b.c.a.x;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class k {

    public interface a_2 {
        void o(k nativeAd);
    }

    public static class Image {
        public Drawable a() {
            return new ColorDrawable(0xFF4CAF50);
        }
    }

    public String a() {
        return "Ad stand-in";
    }

    public String b() {
        return "A placeholder ad.";
    }

    public String c() {
        return "Open";
    }

    public String d() {
        return "Sample ad";
    }

    public Image e() {
        return new Image();
    }

    public Double h() {
        return 4.0;
    }
}
