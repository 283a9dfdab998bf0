/*
 * Exercises PostFeedActivity, ProfileActivity and LoginActivity. Screens.backend() runs before
 * each test, and the views and shares maps it returns give per-post counts. signIn writes session
 * keys directly. loaded waits until a list's adapter has rows. share taps a row's share button,
 * then the ShareSheet's button, and returns the text of the intent wrapped in the chooser.
 */
package com.talnelor.learncode;

import static com.talnelor.learncode.Screens.row;
import static com.talnelor.learncode.Screens.rowTypes;
import static com.talnelor.learncode.Screens.nextStarted;
import static com.talnelor.learncode.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.shared.core.dialog.ShareSheet;
import app.shared.core.util.PreferenceStore;
import techhunt.com.androidexamples.R;

/** The news feed, the profile and sign-in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    /**
     * The keys logout must blank and sign-in must fill. TYPE_USER is not among them, so neither
     * test checks it.
     */
    private static final String[] SESSION = {"ID_USER", "NAME_USER", "USER_EMAIL", "IMAGE_USER", "USER_TOKEN", "LOGGED"};
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void serve() {
        Screens.backend();
    }

    /**
     * Skips LoginActivity and SignInClient. USER_TOKEN and TYPE_USER are left unset.
     */
    private void signIn() {
        store.putString("ID_USER", "7");
        store.putString("NAME_USER", "Ada");
        store.putString("USER_EMAIL", "ada@example.org");
        // Points at a drawable inside the app package rather than a remote address.
        store.putString("IMAGE_USER", "android.resource://techhunt.com.androidexamples/drawable/ic_user_place_holder");
        store.putString("LOGGED", "TRUE");
    }

    private static RecyclerView loaded(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        // The list fills after setup returns, so rows are read only once the adapter reports at
        // least one item.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    @Test
    public void feedPutsAFillerAfterEveryThirdPostAndAtTheEnd() {
        RecyclerView rows = loaded(Robolectric.setupActivity(PostFeedActivity.class), R.id.recyclerview);
        // Type 1 is a post and type 0 a filler. Five posts give three posts, a filler, two posts
        // and a closing filler, seven rows in all, so position 5 is the fifth post.
        assertEquals(Arrays.asList(1, 1, 1, 0, 1, 1, 0), rowTypes(rows));
        assertEquals("Kotlin or Java?", ((TextView) row(rows, 0).findViewById(R.id.post_title)).getText().toString());
    }

    @Test
    public void failedFeedLoadShowsTheSnackbar() {
        Screens.offline(() -> {
            PostFeedActivity feed = Robolectric.setupActivity(PostFeedActivity.class);
            waitFor(() -> feed.findViewById(R.id.snackbar_text) != null);
        });
    }

    @Test
    public void likeTogglesWhenSignedInAndAsksToSignInOtherwise() {
        PostFeedActivity feed = Robolectric.setupActivity(PostFeedActivity.class);
        RecyclerView rows = loaded(feed, R.id.recyclerview);
        // Nobody is signed in yet, so the like opens LoginActivity with "FROM" = "POST_FEED"
        // instead of liking.
        row(rows, 0).findViewById(R.id.like_button).performClick();
        Intent login = nextStarted(feed);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("POST_FEED", login.getStringExtra("FROM"));

        signIn();
        // Same activity and same row: the sign-in state is read at tap time, so this like goes
        // through and the count reads "5 likes".
        row(rows, 0).findViewById(R.id.like_button).performClick();
        waitFor(() -> ((TextView) row(rows, 0).findViewById(R.id.like_button)).getText().toString().equals("Liked"));
        assertEquals("5 likes", ((TextView) row(rows, 0).findViewById(R.id.post_like_count)).getText().toString());
    }

    @Test
    public void shareCountsAViewSharesTheTextAndCountsTheShare() {
        PostFeedActivity feed = Robolectric.setupActivity(PostFeedActivity.class);
        RecyclerView rows = loaded(feed, R.id.recyclerview);
        // Row 1 is post 2. The shared text starts with the post's link, a blank line and its
        // title. The view and the share for id "2" are each counted once.
        String text = share(feed, rows, 1);
        assertTrue(text, text.startsWith("http://learncode.example/posts/2\n\nNew: RecyclerView examples"));
        waitFor(() -> Screens.backend().views.getOrDefault("2", 0) == 1);
        waitFor(() -> Screens.backend().shares.getOrDefault("2", 0) == 1);
        assertEquals("https://learncode.example/posts/5", share(feed, rows, 5).split("\n")[0]);
    }

    /** Shares the row's post through its share sheet, and gives the shared text. */
    private static String share(AppCompatActivity activity, RecyclerView rows, int position) {
        row(rows, position).findViewById(R.id.share_button).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ShareSheet.TAG) != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(ShareSheet.TAG);
        sheet.requireView().findViewById(R.id.share_button).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void adSlotGetsTheAdViewAndIsHiddenForPurchasers() {
        RecyclerView rows = loaded(Robolectric.setupActivity(PostFeedActivity.class), R.id.recyclerview);
        // The ad view is added after the rows load, so the headline is waited for.
        waitFor(() -> row(rows, 3).findViewById(R.id.ad_headline) != null);
        assertEquals("Sample ad", ((TextView) row(rows, 3).findViewById(R.id.ad_headline)).getText().toString());

        store.putBoolean("purchased", true);
        RecyclerView purchaserRows = loaded(Robolectric.setupActivity(PostFeedActivity.class), R.id.recyclerview);
        // For purchasers the ad slot stays as a row but is hidden and empty, so the positions of
        // the posts do not change.
        assertEquals(View.GONE, row(purchaserRows, 3).getVisibility());
        assertEquals(0, ((ViewGroup) row(purchaserRows, 3)).getChildCount());
    }

    @Test
    public void profileShowsTheUserAndPostsAndLogsOut() {
        signIn();
        ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        RecyclerView rows = loaded(profile, R.id.recycler_view);
        assertEquals("Ada", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        assertEquals("ada@example.org", ((TextView) profile.findViewById(R.id.email_account)).getText().toString());
        // On the profile every post is followed by a filler, so rows 2 and 8 are the second and
        // fifth posts.
        assertEquals(Arrays.asList(1, 0, 1, 0, 1, 0, 1, 0, 1, 0), rowTypes(rows));

        row(rows, 2).findViewById(R.id.like_button).performClick();
        waitFor(() -> ((TextView) row(rows, 2).findViewById(R.id.post_like_count)).getText().toString().equals("3 likes"));
        assertEquals("https://learncode.example/posts/5", share(profile, rows, 8).split("\n")[0]);

        // Logout sets every SESSION key to an empty string and opens LoginActivity with "FROM" =
        // "PROFILE".
        profile.findViewById(R.id.logout_button).performClick();
        for (String key : SESSION) {
            assertEquals(key, "", store.getString(key));
        }
        Intent login = nextStarted(profile);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("PROFILE", login.getStringExtra("FROM"));
    }

    @Test
    public void signInStoresTheSessionAndAnEmptyFieldDoesNot() {
        AppCompatActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.name)).setText("Ada");
        // Only the name is filled, so the blank email stops sign-in: "LOGGED" stays empty and the
        // message is shown.
        login.findViewById(R.id.sign_in).performClick();
        assertEquals("", store.getString("LOGGED"));
        assertEquals("Enter your name and email", ((TextView) login.findViewById(R.id.message)).getText().toString());

        ((EditText) login.findViewById(R.id.email)).setText("ada@example.org");
        login.findViewById(R.id.sign_in).performClick();
        assertTrue(login.isFinishing());
        assertEquals("TRUE", store.getString("LOGGED"));
        assertEquals("Ada", store.getString("NAME_USER"));
        assertEquals("ada@example.org", store.getString("USER_EMAIL"));
        // Every key, including ID_USER, USER_TOKEN and IMAGE_USER, comes from the account
        // SignInClient returns, and none may be empty.
        for (String key : SESSION) {
            assertTrue(key, !store.getString(key).isEmpty());
        }
    }
}
