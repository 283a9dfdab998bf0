/*
 * Runs once per process before any screen is created. It hands the application context to
 * PreferenceStore, NetworkUtils and Database, then installs a process-wide Picasso instance; the
 * screens' static getInstance-style calls depend on this having run first.
 */
package com.talnelor.learncode;

import android.app.Application;

import app.shared.core.util.NetworkUtils;
import app.shared.core.util.PreferenceStore;

import b.i.a.a.g.d.Database;

import com.squareup.picasso.Picasso;

/**
 * Gives the app-wide helpers and the image loader their context.
 */
public class LearnCodeApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStore.init(this);
        NetworkUtils.init(this);
        Database.init(this);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Set once a process; a test host creates the application again in the same process.
        }
    }
}
