package com.talnelor.learncode;

import android.app.Application;

import app.shared.core.util.NetworkUtils;
import app.shared.core.util.PreferenceStore;

import b.i.a.a.g.d.Database;

/**
 * Gives the app-wide helpers their context.
 */
public class LearnCodeApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
        NetworkUtils.init(this);
        Database.init(this);
    }
}
