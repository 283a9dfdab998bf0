/*
 * Checks where MainActivity goes at start-up. A first run leaves 3 CategoryItems and 5
 * ExampleItems, clears needsSync, opens the intro and finishes. Later runs open the dashboard with
 * a "newExamples" extra. Failed requests, maintenance and a missing network each show their own
 * notice or retry. Each test first calls Screens.backend(). The helpers wait for a dialog fragment
 * found by its tag, or save bare ExampleItems.
 */
package com.talnelor.learncode;

import static com.talnelor.learncode.Screens.nextStarted;
import static com.talnelor.learncode.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.screens.NoInternetDialog;
import app.shared.core.db.CategoryItem;
import app.shared.core.db.ExampleItem;
import app.shared.core.dialog.MaintenanceDialog;
import app.shared.core.util.AppPrefs;
import b.i.a.a.g.d.n;
import techhunt.com.androidexamples.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AppPrefs is built on this application context, so flags set here are the ones MainActivity
     * reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void serve() {
        Screens.backend();
    }

    private Fragment dialog(MainActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstRunStoresEverythingAndOpensTheIntro() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Intent intent = nextStarted(activity);
        assertEquals(IntroScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The intro is opened and MainActivity finishes itself, so Back from the intro does not
        // return to the start screen.
        assertTrue(activity.isFinishing());
        assertEquals(3, n.a().a(CategoryItem.class).k().size());
        List<ExampleItem> examples = n.a().a(ExampleItem.class).k();
        assertEquals(5, examples.size());
        assertEquals("Hello World", examples.get(0).getTitle());
        assertEquals("pro", examples.get(2).getType());
        assertEquals("https://www.youtube.com/watch?v=hello", examples.get(0).getYtUrl());
        assertFalse(new AppPrefs(context).needsSync());
    }

    /**
     * Each item gets only an id and a relative "files/" URL, which is enough for the count
     * comparison in laterRunComparesTheExampleCounts.
     */
    private void store(int count) {
        for (int id = 1; id <= count; id++) {
            ExampleItem example = new ExampleItem();
            example.setId(id);
            example.setUrl("files/" + id);
            example.save();
        }
    }

    /**
     * Waits until either a main-looper task is scheduled or an activity has already started. Then
     * it advances the clock and returns the dashboard's "newExamples" extra, or false if the extra
     * is absent.
     */
    private boolean laterRunNewExamples() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The two conditions cover both timings: a start posted with a delay shows up as a
        // scheduled task, and an immediate start shows up as a started activity.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0
                || shadowOf(activity).peekNextStartedActivity() != null);
        // Runs every main-looper task due within the next 3000 ms, so a delayed start fires
        // without waiting real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent intent = nextStarted(activity);
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBooleanExtra("newExamples", false);
    }

    @Test
    public void laterRunComparesTheExampleCounts() {
        AppPrefs prefs = new AppPrefs(context);
        // Both flags are false, so the later-run path is taken instead of the sync and intro path.
        prefs.setNeedsSync(false);
        prefs.setFirstLaunch(false);
        store(5);
        // Five stored examples, the same number a first run stores, give false. The second pass
        // below expects true once only four are stored.
        assertFalse(laterRunNewExamples());

        b.i.a.a.g.d.f_2.d(ExampleItem.class);
        store(4);
        assertTrue(laterRunNewExamples());
    }

    @Test
    public void laterRunWithoutStoredExamplesSyncsThemAgain() {
        // The first-launch flag is left unset and no examples are stored. The run syncs again,
        // opens the intro, and five examples are stored afterwards.
        new AppPrefs(context).setNeedsSync(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(IntroScreenActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(5, n.a().a(ExampleItem.class).k().size());
    }

    @Test
    public void failedRequestsShowTheRetryWhichSyncsAgain() {
        // A one-element array, so the lambda can hand the activity out for use after the offline
        // block.
        MainActivity[] activity = new MainActivity[1];
        // Inside the Screens.offline block, both setup and one retry end with the progress hidden,
        // retry still visible and nothing started. The retry after the block reaches the intro.
        Screens.offline(() -> {
            activity[0] = Robolectric.setupActivity(MainActivity.class);
            View progress = activity[0].findViewById(R.id.progress_circular);
            waitFor(() -> progress.getVisibility() == View.GONE);
            activity[0].findViewById(R.id.retry_again).performClick();
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity[0].findViewById(R.id.retry_again).getVisibility());
            assertNull(shadowOf(activity[0]).peekNextStartedActivity());
        });
        activity[0].findViewById(R.id.retry_again).performClick();
        assertEquals(IntroScreenActivity.class.getName(), nextStarted(activity[0]).getComponent().getClassName());
    }

    @Test
    public void maintenanceShowsTheNoticeWhoseCloseEndsTheActivity() {
        // System properties are JVM-wide, so this one is cleared in finally to keep later tests on
        // the normal path even when an assertion fails.
        System.setProperty("learncode.maintenance", "YES");
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            Fragment notice = dialog(activity, MaintenanceDialog.TAG);
            notice.requireView().findViewById(R.id.close_button).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("learncode.maintenance");
        }
    }

    @Test
    public void offlineShowsTheDialogsAndRetryChecksAgain() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before it is set to null, so it can be restored before the
        // final retry.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment noInternet = dialog(activity, NoInternetDialog.TAG);

        // A retry while still offline shows an AlertDialog holding a goaway view instead of going
        // on.
        activity.findViewById(R.id.retry_again).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.goaway));

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network restored, the no-internet dialog's own retry button carries on to the
        // intro.
        noInternet.requireView().findViewById(R.id.retry).performClick();
        assertEquals(IntroScreenActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
