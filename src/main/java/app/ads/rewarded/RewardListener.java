/*
 * Outcome callbacks for RewardedAdManager: reward result, ad closed, load failure.
 */
package app.ads.rewarded;

public interface RewardListener {
    void onRewardResult(boolean result);

    void onAdClosed();

    void onAdFailed();
}
