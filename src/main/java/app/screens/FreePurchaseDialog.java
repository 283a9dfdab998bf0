/*
 * Full-screen dialog that sells access to a locked example or to PostFeedActivity, and offers a
 * rewarded ad when a purchase result is not accepted. The caller passes "from" and, for examples,
 * the tapped ExampleItem under "Code". onCreateView builds a BillingManager with this dialog as
 * its listener, starts the price lookup into priceText and wires both buy buttons to the same
 * product. BillingManager calls back into d, which either stores the purchase and opens the
 * content or shows the reward prompt. From that prompt, showRewardDialog and grantReward play the
 * rewarded ad and open the same content on success.
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.rewarded.RewardListener;
import app.ads.rewarded.RewardedAdManager;
import app.billing.BillingManager;
import app.shared.core.db.ExampleItem;
import app.shared.core.util.PreferenceStore;

import b.c.a.a.g_2;
import b.c.a.a.h_2;

import com.android.billingclient.api.Purchase;
import com.google.android.material.snackbar.Snackbar;
import com.talnelor.learncode.CodeActivity;
import com.talnelor.learncode.PostFeedActivity;

import java.util.List;

import techhunt.com.androidexamples.R;

public class FreePurchaseDialog extends DialogFragment implements h_2 {

    /**
     * ExamplesFragment shows this dialog under this tag.
     */
    public static String TAG = "FreePurchaseDialog";
    private ImageView closeButton;
    private LinearLayout freeTrial, buyNow, bottomLayout;
    private BillingManager billingManager;
    private TextView priceText;
    /**
     * Records which screen opened the dialog: "examples" sends unlocked content to CodeActivity,
     * and any other value sends it to PostFeedActivity.
     */
    private String from = "";
    private PreferenceStore preferenceManager;
    private RewardedAdManager reward;

    public FreePurchaseDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate;
        // together with onStart it makes the dialog fill the screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Passing this dialog to BillingManager makes purchase results arrive in d; the manager
        // must exist before the click handlers and loadPrice below use it.
        billingManager = new BillingManager(getActivity(), this);
        preferenceManager = new PreferenceStore();
        // Defaulting to "" keeps from non-null, so the equals checks in d and grantReward always
        // have a string to compare.
        from = getArguments().getString("from", "");
        reward = new RewardedAdManager(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_free_purchase, container, false);
        initViews(rootView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Both buttons start the same purchase and differ only in where they sit in the layout.
        freeTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingManager.purchase("com.talnelor.learncodes2731");
            }
        });

        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingManager.purchase("com.talnelor.learncodes2731");
            }
        });

        // loadPrice writes into priceText, so initViews must already have run.
        billingManager.loadPrice("com.talnelor.learncodes2731", priceText);

        return rootView;
    }

    /**
     * Reached from d whenever b() on the purchase result is not 0. It builds a title-less dialog
     * whose watch button leads to grantReward. The getActivity() check skips everything once the
     * fragment is detached, and the isFinishing check avoids showing a window over a closing
     * activity.
     */
    public final void showRewardDialog() {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_reward);

            Button watch = (Button) dialog.findViewById(R.id.watch_now);
            watch.setOnClickListener(view -> grantReward(dialog, view));

            if (!getActivity().isFinishing()) {
                dialog.show();
            }
        }
    }

    private void grantReward(Dialog dialog, View view) {
        dialog.dismiss();

        // Shown while the rewarded ad loads; the snackbar's text view is found through
        // R.id.snackbar_text and restyled, and the font asset is loaded again on every call.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Please wait..", Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#4CAF50"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#1E272C"));
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "GoogleSans-Bold.ttf"));
        snackbar.show();

        // Only a true result unlocks content: this dialog is dismissed first, then the same
        // routing as in d opens CodeActivity with the stored example, or PostFeedActivity. A false
        // result, onAdClosed and onAdFailed leave the user on this dialog with nothing opened.
        reward.showRewardedAd(new RewardListener() {
            @Override
            public void onRewardResult(boolean result) {
                if(result) {
                    Dialog d = getDialog();
                    if (d != null) {
                        d.dismiss();
                    }
                    if(from.equals("examples")) {
                        // Read from the arguments ExamplesFragment attached; when from is
                        // "examples", this entry has to be present or item is null.
                        ExampleItem item = (ExampleItem) getArguments().getSerializable("Code");
                        Intent intent = new Intent(getActivity(), CodeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("example_id", item.getId());
                        intent.putExtra("example_title", item.getTitle());
                        intent.putExtra("example_yt_url", item.getYtUrl());
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(getActivity(), PostFeedActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    @Override
    public void d(g_2 billingResult, @Nullable List<Purchase> purchases) {
        if(billingResult.b() == 0) {
            // ExamplesFragment reads this flag to open pro examples directly, and MenuDialog reads
            // it to hide its upgrade entry.
            preferenceManager.putBoolean("purchased", true);
            billingManager.handlePurchases(billingResult, purchases);

            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "You are successfully Subscribed", Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.parseColor("#4CAF50"));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "GoogleSans-Bold.ttf"));
            snackbar.show();

            if(from.equals("examples")) {
                ExampleItem item = (ExampleItem) getArguments().getSerializable("Code");
                Intent intent = new Intent(getActivity(), CodeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("example_id", item.getId());
                intent.putExtra("example_title", item.getTitle());
                intent.putExtra("example_yt_url", item.getYtUrl());
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(getActivity(), PostFeedActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        else {
            showRewardDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is sized here, after super.onStart, to fill the screen; getDialog() is
        // null when the fragment is not shown as a dialog, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * Finds the views that the click handlers and loadPrice use; onCreateView calls it before
     * wiring them.
     */
    public final void initViews(View rootView) {
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        freeTrial = (LinearLayout) rootView.findViewById(R.id.free_trial);
        buyNow = (LinearLayout) rootView.findViewById(R.id.buy_now);
        priceText = (TextView) rootView.findViewById(R.id.price_text);
    }

    @Override
    public void onDestroy() {
        // Releases the BillingManager created in onCreateView before the fragment is destroyed.
        billingManager.release();
        super.onDestroy();
    }
}
