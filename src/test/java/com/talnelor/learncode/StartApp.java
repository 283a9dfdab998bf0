package com.talnelor.learncode;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import techhunt.com.androidexamples.R;

/**
 * The README's start command: runs the launcher against the backend stand-in on localhost and
 * prints what each screen shows as the app moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + Screens.text(activity));
    }

    private static Activity next(Activity activity) {
        show(activity);
        Intent intent = Screens.nextStarted(activity);
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() {
        Screens.backend();
        Activity intro = next(Robolectric.setupActivity(MainActivity.class));
        intro.findViewById(R.id.start_button).performClick();
        Activity dashboard = next(intro);
        Screens.row(dashboard.findViewById(R.id.recycler_view), 0).performClick();
        Activity code = next(dashboard);
        Screens.waitFor(() -> ((ViewGroup) code.findViewById(R.id.content_list)).getChildCount() > 0);
        show(code);
    }
}
