/*
 * Loads one native ad into a RelativeLayout, or hides the layout when the "purchased" flag is set.
 * loadNativeAdWithCallback configures a d_2.a_2 builder and then starts the request. Its o
 * callback inflates R.layout.ad_unified, fills it through bindAdView and populateAdView, and puts
 * it in the container. It can also attach video options, and it sets failure handlers that either
 * call the fallback listener or hide the container. populateAdView connects each asset view to the
 * UnifiedNativeAdView and hides the ones the ad leaves null before calling setNativeAd.
 */
package app.ads.nativead;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.g.b.c.a.c_2;
import b.g.b.c.a.e_2;
import b.g.b.c.a.u;
import b.g.b.c.a.x.k;
import app.shared.core.util.PreferenceStore;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import techhunt.com.androidexamples.R;

public class NativeAdHelper {

    /**
     * Delegates straight to populateAdView.
     */
    public static void bindAdView(k nativeAd, UnifiedNativeAdView adView) {
        populateAdView(nativeAd, adView);
    }

    /**
     * Passes no fallback listener, so a failed load hides the container.
     */
    public static void loadNativeAd(final Context context, final RelativeLayout layout, boolean useVideoOptions) {
        loadNativeAdWithCallback(context, layout, useVideoOptions, null);
    }

    public static void loadNativeAdWithCallback(final Context context, final RelativeLayout layout, boolean useVideoOptions, final NativeFallbackListener fallbackListener) {
        // Reads the flag from a new PreferenceStore on each call.
        PreferenceStore purchaseStore = new PreferenceStore();
        if (purchaseStore.getBoolean("purchased")) {
            // GONE, so the empty container takes no space.
            layout.setVisibility(View.GONE);
            Log.e("ShowNative", "Ad is blocked");
        } else {
            b.g.b.c.a.d_2.a_2 builder = new b.g.b.c.a.d_2.a_2(context,"YOUR_NATIVE_AD_UNIT_ID");
            builder.e(new k.a_2() {
                @Override
                public void o(k nativeAd) {
                    // Inflated with no parent; addView below attaches it to the container.
                    View adView = LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, null);
                    UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.unified);
                    // Populate the UnifiedNativeAdView with the native ad assets.
                    bindAdView(nativeAd, unifiedNativeAdView);
                    // Clears the container first, so a repeated load replaces the previous ad
                    // instead of stacking on it.
                    layout.removeAllViews();
                    layout.addView(adView);
                    layout.setVisibility(View.VISIBLE);
                    Log.e("ShowNative", "onUnifiedNativeAdLoaded");

                }
            });
            // Only with useVideoOptions: builds a u through u.a_2 with b(true), wraps it in the ad
            // options and hands them to builder.g.
            if (useVideoOptions) {
                b.g.b.c.a.x.d_2.a_2 adOptions = new b.g.b.c.a.x.d_2.a_2();
                u.a_2 videoBuilder = new u.a_2();
                videoBuilder.b(true);
                u videoOptions = videoBuilder.a();
                adOptions.h(videoOptions);
                builder.g(adOptions.a());
            }
            // Hides the container when D fires.
            builder.f(new c_2() {
                @Override
                public void D(int i) {
                    layout.setVisibility(View.GONE);
                    Log.e("ShowNative", "onUnifiedNativeAdLoaded");
                }
            });

            // On D, a non-null fallbackListener takes over; only without one is the container
            // hidden.
            builder.f(new c_2() {
                @Override
                public void D(int i) {
                    super.D(i);
                    if (fallbackListener != null) {
                        fallbackListener.onFallback();
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
            });
            // builder.a() builds from the builder after all callbacks and options are set, and a()
            // on the result starts the request with a default e_2.a_2 request.
            builder.a().a(new e_2.a_2().d());
        }

    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void populateAdView(k nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        // The price and store views are registered but never filled or hidden in this method, so
        // they keep whatever the layout holds.
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        // Hide the optional assets that the ad does not provide.
        if (nativeAd.b() == null) {
            // Missing text assets use INVISIBLE and keep their space, unlike the icon, which
            // becomes GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            // The call-to-action view is cast to Button, so the layout must supply one at that id.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (nativeAd.e() == null) {
            // GONE here collapses the icon's space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.e().a());
            // The drawable comes from e().a() and is set before the view is made visible.
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // h() returns a numeric object converted with floatValue; null means no rating to show.
        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            // Advertiser text follows the same null rule as the body.
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
