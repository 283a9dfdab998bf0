package com.talnelor.learncode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import techhunt.com.androidexamples.R;

public class DashboardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }
}
