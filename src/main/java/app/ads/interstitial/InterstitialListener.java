/*
 * Receives InterstitialManager's outcome: the ad closed, or it failed to load.
 */
package app.ads.interstitial;

public interface InterstitialListener {
    void onAdClosed();

    void onAdFailedToLoad();
}
