/*
 * Shows a full-screen ad object of type l, unless the "purchased" flag in PreferenceStore is set,
 * in which case showAd reports onAdClosed at once. The constructor starts a load whose J callback
 * sets adLoaded. showAd either shows that preloaded object or, when nothing is loaded, shows a
 * LoadingDialog, builds a new object and races its load against a ten-second timeout that reports
 * onAdClosed. Every callback reaches the caller through the listener field, which the latest
 * showAd call sets.
 */
package app.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import b.g.b.c.a.c_2;
import b.g.b.c.a.e_2;
import b.g.b.c.a.l;
import app.dialog.LoadingDialog;
import app.shared.core.util.PreferenceStore;

public class InterstitialManager {

    /**
     * Set only by the constructor's J callback, and only when b() is true at that moment; showAd's
     * preloaded branch clears it after use.
     */
    public boolean adLoaded= false;
    /**
     * Replaced by showAd's not-loaded branch, so the constructor's instance is dropped on that
     * path.
     */
    public l interstitial;
    /**
     * Stays null when the constructor sees the purchased flag.
     */
    public Context context;
    /**
     * Overwritten by each showAd call, so callbacks still pending from an earlier call report to
     * the newest listener.
     */
    public InterstitialListener listener;
    /**
     * Static and replaced by every constructor, so all instances read the store created last.
     */
    public static PreferenceStore purchaseStore;

    /**
     * With the flag set, this only logs and leaves context and interstitial null; otherwise it
     * starts a load right away so a later showAd can take the preloaded branch.
     */
    public InterstitialManager(Context context) {
        purchaseStore = new PreferenceStore();
        if (purchaseStore.getBoolean("purchased")) {
            Log.e("ShowInterstial","Ad is blocked");
        }
        else{
            this.context = context;
            adLoaded=false;
            interstitial = new l(context);
            interstitial.f("YOUR_INTERSTITIAL_AD_UNIT_ID");
            e_2.a_2 requestBuilder = new e_2.a_2();
            requestBuilder.i(true);
            interstitial.c(requestBuilder.d());
            // These constructor-time callbacks only log or set adLoaded; none of them reports to a
            // listener.
            interstitial.d(new c_2() {
                @Override
                public void C() {
                    super.C();
                    Log.e("InterstialUtils","onAdClosed");
                }

                @Override
                public void D(int i) {
                    super.D(i);
                    Log.e("InterstialUtils","onAdFailedToLoad "+i);
                }

                @Override
                public void J() {
                    super.J();
                    if(interstitial.b()){
                        adLoaded=true;
                    }
                    Log.e("InterstialUtils","onAdLoaded");
                }
            });
        }


    }

    public void showAd(final InterstitialListener listener) {
        this.listener = listener;
        // A purchase skips the ad but still reports onAdClosed, so the caller continues as if the
        // ad had been dismissed.
        if (purchaseStore.getBoolean("purchased")) {

            if (this.listener != null) {
                this.listener.onAdClosed();
            }
            Log.e("ShowInterstial","Ad is blocked");

        } else {
            if (!adLoaded) {
                // A one-element array lets the anonymous classes share the flag; only the timeout
                // clears it.
                final boolean[] waiting = {true};
                final Dialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();

                // The no-argument Handler binds to the calling thread's Looper, so showAd must run
                // on a thread that has one.
                final Handler handler = new Handler();
                // After 10*1000 ms, which is 10 seconds, this dismisses the dialog and reports
                // onAdClosed; clearing waiting stops a later J from calling i() and a later D from
                // reporting a failure.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waiting[0] =false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (InterstitialManager.this.listener != null) {
                            InterstitialManager.this.listener.onAdClosed();
                        }
                    }
                }, 10*1000);
                // A fresh object is built for each not-loaded call, with the same request settings
                // as the constructor.
                interstitial = new l(context);
                interstitial.f("YOUR_INTERSTITIAL_AD_UNIT_ID");
                e_2.a_2 requestBuilder = new e_2.a_2();
                requestBuilder.i(true);
                interstitial.c(requestBuilder.d());
                interstitial.d(new c_2() {
                    @Override
                    public void C() {
                        // Dismisses the dialog if it is still showing, then reports onAdClosed.
                        super.C();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (InterstitialManager.this.listener != null) {
                            InterstitialManager.this.listener.onAdClosed();
                        }
                        Log.e("InterstialUtils", "onAdClosed");
                    }

                    @Override
                    public void D(int i) {
                        super.D(i);
                        // Cancel the pending timeout so onAdClosed is not reported on top of
                        // onAdFailedToLoad; once the timeout has reported it, the failure is not.
                        handler.removeCallbacksAndMessages(null);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (waiting[0] && InterstitialManager.this.listener != null) {
                            InterstitialManager.this.listener.onAdFailedToLoad();
                        }

                        Log.e("InterstialUtils", "onAdFailedToLoad");
                    }

                    @Override
                    public void J() {
                        super.J();
                        // Cancels the timeout so it does not also report onAdClosed. The ad is
                        // shown only while waiting is still true, so a load that arrives after 10
                        // s is not displayed.
                        handler.removeCallbacksAndMessages(null);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if(waiting[0]){
                            if (interstitial.b()) {
                                interstitial.i();
                            }
                        }

                        Log.e("InterstialUtils", "onAdLoaded");
                    }
                });
            } else {
                // Shows the preloaded object, then gives it a new c_2 so that C and D reach the
                // listener instead of only logging.
                Log.e("ShowInterstial","Ad is showing");
                interstitial.i();
                interstitial.d(new c_2() {
                    @Override
                    public void C() {
                        super.C();
                        if (InterstitialManager.this.listener != null) {
                            InterstitialManager.this.listener.onAdClosed();
                        }
                        Log.e("InterstialUtils", "onAdClosed");
                    }

                    @Override
                    public void D(int i) {
                        super.D(i);
                        if (InterstitialManager.this.listener != null) {
                            InterstitialManager.this.listener.onAdFailedToLoad();
                        }
                        Log.e("InterstialUtils", "onAdFailedToLoad");
                    }

                    @Override
                    public void J() {
                        super.J();
                        Log.e("InterstialUtils", "onAdLoaded");
                    }
                });
                // Cleared because this branch starts no reload, so the next showAd goes through
                // the dialog-and-timeout path.
                adLoaded=false;
            }
        }
    }

}
