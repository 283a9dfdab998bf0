/*
 * Preloads a rewarded ad in the constructor and reports outcomes through RewardListener. The
 * constructor's d_2 listener only sets ready on k1 and clears it on y0, then a load is requested.
 * showRewardedAd replaces that listener with one bound to the caller. It shows at once if ready,
 * or requests a load and shows on k1. l1 marks the reward, and f1 reports it. When "purchased" is
 * set, the reward is reported as true without involving the ad.
 */
package app.ads.rewarded;

import android.content.Context;

import b.g.b.c.a.e_2;
import b.g.b.c.a.f0.b_2;
import b.g.b.c.a.f0.c_2;
import b.g.b.c.a.f0.d_2;
import b.g.b.c.a.o;
import app.shared.core.util.PreferenceStore;

public class RewardedAdManager {

    public c_2 rewardedAd;
    /**
     * Only the constructor's listener sets this; after showRewardedAd replaces that listener, a
     * finished load shows immediately instead of setting ready.
     */
    public boolean ready = false;

    public RewardedAdManager(Context context) {

        rewardedAd = o.a(context);
        rewardedAd.X(new d_2() {
            @Override
            public void E0() {

            }

            @Override
            public void J() {

            }

            @Override
            public void M() {

            }

            @Override
            public void f1() {

            }

            @Override
            public void g1() {

            }

            @Override
            public void k1() {
                ready = true;
            }

            @Override
            public void l1(b_2 rewardItem) {

            }

            @Override
            public void y0(int errorCode) {
                ready = false;
            }
        });
        e_2.a_2 builder = new e_2.a_2();
        rewardedAd.W("YOUR_REWARDED_AD_UNIT_ID",
                builder.d());
    }


    public void showRewardedAd(final RewardListener listener) {
        // A one-element array lets the callbacks share the flag; it stays false until l1 fires.
        final boolean[] rewarded = {false};


        if (PreferenceStore.getInstance().getBoolean("purchased")) {
            // A purchase grants the reward without showing anything.
            listener.onRewardResult(true);
        } else {
            rewardedAd.X(new d_2() {
                @Override
                public void E0() {
                    // E0 always reports false.
                    rewarded[0] = false;
                    listener.onRewardResult(rewarded[0]);
                }

                @Override
                public void J() {

                }

                @Override
                public void M() {

                }

                @Override
                public void f1() {
                    // Reports whatever l1 left: true if l1 fired before f1, otherwise false.
                    listener.onRewardResult(rewarded[0]);
                }

                @Override
                public void g1() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void k1() {
                    // V() is checked before show() so that nothing is shown when it returns false.
                    if (rewardedAd.V()) {
                        rewardedAd.show();
                    }
                }

                @Override
                public void l1(b_2 rewardItem) {
                    rewarded[0] = true;
                }

                @Override
                public void y0(int errorCode) {
                    listener.onAdFailed();
                }
            });
            // Show at once if an ad was preloaded, which is used once; otherwise request a load
            // and let k1 show it.
            if (ready) {
                ready = false;
                if (rewardedAd.V()) {
                    rewardedAd.show();
                }
            } else {
                e_2.a_2 builder = new e_2.a_2();
                rewardedAd.W("YOUR_REWARDED_AD_UNIT_ID",
                        builder.d());
            }

        }

    }

}
