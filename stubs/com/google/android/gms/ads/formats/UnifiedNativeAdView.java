/*
 * Stand-in for the ad SDK's native ad view: a frame that keeps the views of the ad's parts.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import b.g.b.c.a.x.k;

public class UnifiedNativeAdView extends FrameLayout {

    private View headline;
    private View body;
    private View callToAction;
    private View icon;
    private View starRating;
    private View advertiser;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView view) {
    }

    public void setPriceView(View view) {
    }

    public void setStoreView(View view) {
    }

    public View getHeadlineView() {
        return headline;
    }

    public void setHeadlineView(View view) {
        headline = view;
    }

    public View getBodyView() {
        return body;
    }

    public void setBodyView(View view) {
        body = view;
    }

    public View getCallToActionView() {
        return callToAction;
    }

    public void setCallToActionView(View view) {
        callToAction = view;
    }

    public View getIconView() {
        return icon;
    }

    public void setIconView(View view) {
        icon = view;
    }

    public View getStarRatingView() {
        return starRating;
    }

    public void setStarRatingView(View view) {
        starRating = view;
    }

    public View getAdvertiserView() {
        return advertiser;
    }

    public void setAdvertiserView(View view) {
        advertiser = view;
    }

    public void setNativeAd(k nativeAd) {
    }
}
