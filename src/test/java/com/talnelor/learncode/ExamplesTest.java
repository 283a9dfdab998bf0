/*
 * Drives the dashboard's examples list, the code screen, the rewarded ad and PurchaseActivity
 * under Robolectric. Before each test, five ExampleItems with ids 1 to 5 are saved; the third and
 * fifth are "pro", and each has a video URL and a file URL built from the "learncode.api.url"
 * system property. After each test, BillingClient.answerPaid(null) is called so that a paid answer
 * set by one test does not carry into the next. Helpers open a fresh dashboard and tap a row, find
 * the purchase dialog by its tag, and check the intent that opens CodeActivity.
 */
package com.talnelor.learncode;

import static com.talnelor.learncode.Screens.nextStarted;
import static com.talnelor.learncode.Screens.row;
import static com.talnelor.learncode.Screens.rowTypes;
import static com.talnelor.learncode.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelor.learncode.billing.PurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.ads.rewarded.RewardListener;
import app.ads.rewarded.RewardedAdManager;
import app.screens.FreePurchaseDialog;
import app.shared.core.db.ExampleItem;
import app.shared.core.util.PreferenceStore;
import b.c.a.a.BillingClient;
import techhunt.com.androidexamples.R;

/** The examples list, an example's content, the pro unlock and Get pro. */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {

    /**
     * The same store DashboardActivity and its dialogs read at tap time, so a putBoolean here
     * changes what the next tap does.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();
    /**
     * Set by tap and by the tests, so purchaseDialog can search that activity's fragment manager.
     */
    private DashboardActivity dashboard;

    @Before
    public void storeExamples() {
        Screens.backend();
        // Read as types[id - 1] because ids start at 1: example 3 (list position 2) and example 5
        // are the pro ones.
        String[] types = {"free", "free", "pro", "free", "pro"};
        for (int id = 1; id <= types.length; id++) {
            ExampleItem example = new ExampleItem();
            example.setId(id);
            example.setTitle("Example " + id);
            example.setType(types[id - 1]);
            example.setYtUrl("https://video.example/" + id);
            example.setUrl(System.getProperty("learncode.api.url") + "files/" + id);
            example.save();
        }
    }

    @After
    public void unpaid() {
        BillingClient.answerPaid(null);
    }

    /**
     * Each call sets up a new dashboard, so its list reflects the store at that moment and any
     * intents started by the previous dashboard are never read again.
     */
    private void tap(int position) {
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        // The adapter is attached after setupActivity returns, so rows are touched only once it is
        // present.
        waitFor(() -> list.getAdapter() != null);
        row(list, position).performClick();
    }

    /**
     * The id extra defaults to 0, which no saved example uses, so a missing extra fails the check
     * rather than passing by chance.
     */
    private void assertOpened(Intent intent, int id) {
        assertEquals(CodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("example_id", 0));
        assertEquals("Example " + id, intent.getStringExtra("example_title"));
        assertEquals("https://video.example/" + id, intent.getStringExtra("example_yt_url"));
    }

    private Fragment purchaseDialog() {
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag(FreePurchaseDialog.TAG) != null);
        return dashboard.getSupportFragmentManager().findFragmentByTag(FreePurchaseDialog.TAG);
    }

    @Test
    public void listShowsTheStoredExamplesWithAnAdInTheFifthSlot() {
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // Type 1 is an example row and type 0 the ad. Five examples give six rows: examples 1 to
        // 4, the ad at position 4, then example 5 at position 5.
        assertEquals(Arrays.asList(1, 1, 1, 1, 0, 1), rowTypes(list));
        assertEquals("Example 1", ((TextView) row(list, 0).findViewById(R.id.example_title)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.example_pro).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.example_pro).getVisibility());
    }

    @Test
    public void freeExampleOpensAfterTheInterstitial() {
        tap(0);
        // peek leaves the queue untouched. Nothing is started at the tap itself; the CodeActivity
        // intent appears only afterwards, and nextStarted picks it up.
        assertNull(shadowOf(dashboard).peekNextStartedActivity());
        assertOpened(nextStarted(dashboard), 1);
    }

    @Test
    public void proExampleAsksNonPurchasersToBuyAndPurchasersSkipPurchaseAndAds() {
        tap(2);
        purchaseDialog();
        // get, unlike peek, removes the intent. Null here means the dialog was shown and no
        // example was opened behind it.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        store.putBoolean("purchased", true);
        // A new dashboard reads the flag just set. The intent is taken at once, without
        // nextStarted, which shows that purchasers skip both the dialog and the wait before free
        // example 1 opens.
        tap(2);
        assertOpened(shadowOf(dashboard).getNextStartedActivity(), 3);
        tap(0);
        assertOpened(shadowOf(dashboard).getNextStartedActivity(), 1);
    }

    @Test
    public void unpaidPurchaseOffersTheRewardedAdWhichOpensTheExampleOnce() {
        tap(2);
        // No paid answer has been set, so buying does not succeed, and the next dialog offers the
        // rewarded ad through its watch_now view.
        purchaseDialog().requireView().findViewById(R.id.buy_now).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.watch_now) != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.watch_now).performClick();
        assertOpened(nextStarted(dashboard), 3);
        // A condition that is already true lets pending work run once more. The null that follows
        // shows the reward opened example 3 only once, and the flag stays false because nothing
        // was bought.
        Screens.waitFor(() -> true);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertFalse(store.getBoolean("purchased"));
    }

    @Test
    public void paidPurchaseStoresPurchasedAndOpensTheExample() {
        // Set before the dashboard exists, so the dialog's price lookup already receives the paid
        // answer.
        BillingClient.answerPaid("$4.99");
        tap(2);
        View dialog = purchaseDialog().requireView();
        // The click waits until the price has arrived, so the purchase runs against a loaded
        // product.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.price_text)).getText().toString().equals("$4.99"));
        dialog.findViewById(R.id.buy_now).performClick();
        assertOpened(nextStarted(dashboard), 3);
        assertTrue(store.getBoolean("purchased"));
    }

    @Test
    public void newsOpensTheFeedAfterAPurchaseAndAtOnceForPurchasers() {
        BillingClient.answerPaid("$4.99");
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
        dashboard.findViewById(R.id.feed_button).performClick();
        // Buying from the feed dialog leads to the feed, not to an example. The second tap then
        // opens the feed straight away because the purchase stored "purchased".
        purchaseDialog().requireView().findViewById(R.id.buy_now).performClick();
        assertEquals(PostFeedActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.feed_button).performClick();
        assertEquals(PostFeedActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeScreenShowsTheDescriptionsAndCodeOfTheExampleFile() {
        // The whole visible text of content_list is compared, so the description, the file name
        // and the code lines must come out in this order.
        CodeActivity code = code(1);
        String shown = Screens.text(code.findViewById(R.id.content_list));
        assertTrue(shown, shown.startsWith("An activity is one screen of an app. This one shows a greeting.\n"
                + "MainActivity.java\npublic class MainActivity extends Activity {\n"));
        assertTrue(shown, shown.endsWith("    }\n}\nThe layout holds one TextView with the text.\n"));
        assertEquals(View.GONE, code.findViewById(R.id.video_button).getVisibility());

        // The second file ends with a separator.
        assertTrue(Screens.text(code(2).findViewById(R.id.content_list)).startsWith("A click listener runs"));
    }

    /**
     * Only the id and title extras are given, with no video URL. The wait continues until
     * content_list has at least one child, because the content arrives after setup.
     */
    private static CodeActivity code(int id) {
        Intent open = new Intent().putExtra("example_id", id).putExtra("example_title", "Example " + id);
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, open).setup().get();
        waitFor(() -> ((android.view.ViewGroup) code.findViewById(R.id.content_list)).getChildCount() > 0);
        return code;
    }

    @Test
    public void rewardedAdRewardsEachShow() {
        // The count lives in a one-element array because the anonymous listener can only capture
        // effectively final locals.
        RewardedAdManager manager = new RewardedAdManager(Robolectric.setupActivity(DashboardActivity.class));
        int[] rewards = {0};
        RewardListener listener = new RewardListener() {
            @Override
            public void onRewardResult(boolean result) {
                rewards[0] += result ? 1 : 0;
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        };
        // The first show waits until the manager reports ready. The second show has no such wait,
        // so a count of 2 shows the manager can be shown again right after rewarding.
        waitFor(() -> manager.ready);
        manager.showRewardedAd(listener);
        waitFor(() -> rewards[0] == 1);
        manager.showRewardedAd(listener);
        waitFor(() -> rewards[0] == 2);
    }

    @Test
    public void getProBuysOnlyWhenTheStoreAnswersPaid() {
        // Without a paid answer the message still appears, but the price stays at the layout's
        // "Lifetime access" and "purchased" stays false.
        PurchaseActivity purchase = Robolectric.setupActivity(PurchaseActivity.class);
        purchase.findViewById(R.id.buy_now).performClick();
        // A non-empty message means d has run, so the flag can be checked safely after this point.
        waitFor(() -> ((TextView) purchase.findViewById(R.id.message)).getText().length() > 0);
        assertFalse(store.getBoolean("purchased"));
        assertEquals("Lifetime access", ((TextView) purchase.findViewById(R.id.price_text)).getText().toString());

        BillingClient.answerPaid("$4.99");
        // A new activity is needed after answerPaid, so that its price lookup and purchase see the
        // paid answer.
        PurchaseActivity paid = Robolectric.setupActivity(PurchaseActivity.class);
        paid.findViewById(R.id.buy_now).performClick();
        waitFor(() -> store.getBoolean("purchased"));
        assertEquals("$4.99", ((TextView) paid.findViewById(R.id.price_text)).getText().toString());
        assertEquals("You are now pro", ((TextView) paid.findViewById(R.id.message)).getText().toString());
    }
}
