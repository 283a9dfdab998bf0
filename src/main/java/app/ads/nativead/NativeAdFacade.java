/*
 * Forwards to NativeAdHelper.loadNativeAd, which passes no fallback listener.
 */
package app.ads.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public class NativeAdFacade {
    public static void showNativeAd(Context context, RelativeLayout adContainer, boolean useVideoOptions) {
        NativeAdHelper.loadNativeAd(context, adContainer, useVideoOptions);
    }
}
