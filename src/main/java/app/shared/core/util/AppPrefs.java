/*
 * Keeps two flags in the "app_prefs" file, apart from PreferenceStore's "learncode" file. Both
 * read true until set, so a fresh install needs a sync and counts as a first launch.
 */
package app.shared.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start-up flags: whether the full sync still has to run, and whether the intro is still due.
 */
public class AppPrefs {

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean needsSync() {
        return preferences.getBoolean("needsSync", true);
    }

    public void setNeedsSync(boolean needsSync) {
        // apply() updates memory at once and writes to disk later, so a read right after sees the
        // new value.
        preferences.edit().putBoolean("needsSync", needsSync).apply();
    }

    public boolean isFirstLaunch() {
        return preferences.getBoolean("firstLaunch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        preferences.edit().putBoolean("firstLaunch", firstLaunch).apply();
    }
}
