/*
 * Shown on first launch. Its start button clears the first-launch flag in AppPrefs, opens the
 * dashboard, and finishes, so Back from the dashboard does not return to the intro.
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.util.AppPrefs;

import techhunt.com.androidexamples.R;

/**
 * Shown on the first launch only; its start button opens the dashboard.
 */
public class IntroScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.start_button).setOnClickListener(view -> {
            // MainActivityTest's later-run cases set this same flag to false to reach the
            // dashboard instead of the intro.
            new AppPrefs(this).setFirstLaunch(false);
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        });
    }
}
