/*
 * Opens the dashboard's menu and checks where each entry leads. The profile card depends on
 * "LOGGED" being "TRUE", the Get pro entries depend on "purchased", and share, more apps, about
 * and privacy depend on nothing stored. menu builds a fresh dashboard on each call, so a store
 * change made partway through a test is read by the next menu; tapAndOpen taps an entry and
 * returns the class name of the activity it started.
 */
package com.talnelor.learncode;

import static com.talnelor.learncode.Screens.nextStarted;
import static com.talnelor.learncode.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talnelor.learncode.billing.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.screens.MenuDialog;
import app.screens.PrivacyDialog;
import app.shared.core.util.PreferenceStore;
import techhunt.com.androidexamples.R;

/** The menu, opened from the dashboard's menu button. */
@RunWith(RobolectricTestRunner.class)
public class MenuDialogTest {

    /**
     * Tests write flags here between two menu calls to switch the same menu into its signed-in or
     * purchaser form.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();
    private DashboardActivity dashboard;

    private Fragment shown(String tag) {
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return dashboard.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The dashboard field is replaced on each call, so tapAndOpen and shown always read the newest
     * dashboard.
     */
    private View menu() {
        dashboard = Robolectric.setupActivity(DashboardActivity.class);
        dashboard.findViewById(R.id.menu_button).performClick();
        return shown(MenuDialog.TAG).requireView();
    }

    private String tapAndOpen(View menu, int entry) {
        menu.findViewById(entry).performClick();
        return nextStarted(dashboard).getComponent().getClassName();
    }

    @Test
    public void profileCardAsksToSignInOrOpensTheProfile() {
        menu().findViewById(R.id.user_profile).performClick();
        Intent login = nextStarted(dashboard);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries "FROM" = "HOME". The feed sends "POST_FEED" and the profile
        // sends "PROFILE" in PostsTest.
        assertEquals("HOME", login.getStringExtra("FROM"));

        // Only "LOGGED" is set, to the exact string LoginActivity writes; that is enough for the
        // card to open ProfileActivity.
        store.putString("LOGGED", "TRUE");
        assertEquals(ProfileActivity.class.getName(), tapAndOpen(menu(), R.id.user_profile));
    }

    @Test
    public void getProOpensThePurchaseAndIsHiddenForPurchasers() {
        View menu = menu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.view_get_pro).getVisibility());
        assertEquals(PurchaseActivity.class.getName(), tapAndOpen(menu, R.id.get_pro_menu));

        store.putBoolean("purchased", true);
        View purchaserMenu = menu();
        // For purchasers, both the menu entry and view_get_pro are hidden, not just the entry.
        assertEquals(View.GONE, purchaserMenu.findViewById(R.id.get_pro_menu).getVisibility());
        assertEquals(View.GONE, purchaserMenu.findViewById(R.id.view_get_pro).getVisibility());
    }

    @Test
    public void shareMoreAppsAboutAndPrivacy() {
        View menu = menu();
        menu.findViewById(R.id.share_menu).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT, and the link is read
        // from that inner intent.
        Intent share = nextStarted(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=techhunt.com.androidexamples",
                share.getStringExtra(Intent.EXTRA_TEXT));

        menu.findViewById(R.id.more_app_menu).performClick();
        Intent store = nextStarted(dashboard);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Talnelor", store.getDataString());

        assertEquals(AboutUsActivity.class.getName(), tapAndOpen(menu, R.id.about_menu));
        menu.findViewById(R.id.privacy_menu).performClick();
        // Privacy opens a dialog fragment instead of an activity, so it is found by its tag.
        shown(PrivacyDialog.TAG);
    }
}
