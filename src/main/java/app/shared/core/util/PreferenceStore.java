/*
 * Offers one shared instance over the "learncode" preferences file. init stores the application
 * context and must run before any read or write, since every call opens the file through it.
 * Writes go through apply(), and remove deletes a key so that it reads as the default again.
 */
package app.shared.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: the session keys, "purchased" and the like, on SharedPreferences.
 * Unset strings read as "" and unset flags as false.
 */
public class PreferenceStore {

    private static Context context;
    /**
     * Created on the first getInstance call; it holds no state of its own, so any instance,
     * including one from the public constructor, reads and writes the same file.
     */
    private static PreferenceStore instance;

    public PreferenceStore() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("learncode", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
