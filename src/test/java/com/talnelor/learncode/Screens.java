package com.talnelor.learncode;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.Backend;

/** Test helpers: the backend stand-in, waiting on the main looper, and what a screen shows. */
public final class Screens {

    private static Backend backend;

    private Screens() {
    }

    /** The running backend stand-in; the app is pointed at it. */
    public static Backend backend() throws IOException {
        if (backend == null) {
            backend = new Backend(0).start();
        }
        return backend;
    }

    /** Stops the backend, so that requests fail, and runs the action; then serves again. */
    public static void offline(Runnable action) throws IOException {
        int port = backend().port();
        backend.stop();
        try {
            action.run();
        } finally {
            backend = new Backend(port).start();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown views under root, one a line. */
    public static String text(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    /** What the activity shows, and the dialog in front of it, if any. */
    public static String text(android.app.Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = text(activity.getWindow().getDecorView());
        return dialog != null && dialog.isShowing() ? shown + text(dialog.getWindow().getDecorView()) : shown;
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
