/*
 * Runs a two-stage sync while a progress bar is visible. ItemSync runs first, and its onDone
 * starts PostSync; PostSync's onDone hides the bar and starts DashboardActivity. Each stage writes
 * what it receives to local storage inside its own callback, so the stages run one after the other
 * rather than in parallel. Both onError callbacks are empty, so moving on to DashboardActivity
 * depends on PostSync calling onDone.
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.db.ExampleItem;
import app.learncode.common.database.LocalItem;
import app.learncode.common.utils.sync.PostSync;
import app.learncode.common.utils.sync.ItemSync;
import app.learncode.common.models.RemoteItem;
import app.learncode.common.models.RemoteRecord;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Pulls remote items and records into the local database, then opens DashboardActivity.
 */
public class UpdateActivity extends AppCompatActivity {

    private Button retryAgain;
    private ImageView icon;
    private TextView textLoading;
    private LinearLayout linearLayout;
    private SmoothProgressBar progressCircular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = UpdateActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UpdateActivity.this.getResources().getColor(R.color.colorBackground));
            window.setNavigationBarColor(UpdateActivity.this.getResources().getColor(R.color.colorBackground));
        }

        setContentView(R.layout.activity_update);

        // Must come before syncData, which reads progressCircular right away.
        initViews();

        syncData();

    }

    public final void initViews() {
        icon = findViewById(R.id.icon);
        linearLayout = findViewById(R.id.linear_layout);
        textLoading = findViewById(R.id.text_loading);
        retryAgain = findViewById(R.id.retry_again);
        progressCircular = findViewById(R.id.progress_circular);

    }

    public void syncData() {
        if (progressCircular.getVisibility() == View.GONE) {
            progressCircular.setVisibility(View.VISIBLE);
        }
        ItemSync.sync(new ItemSync.Callback() {
            @Override
            public void onItems(List<RemoteItem> items) {
                // The stored items are replaced: each remote item becomes a new LocalItem saved by
                // name.
                b.i.a.a.g.d.f_2.d(LocalItem.class);
                // Only the name of each remote item is copied to its LocalItem before save.
                for (int i = 0; i < items.size(); i++) {
                    LocalItem localItem = new LocalItem();
                    localItem.setName((items.get(i)).getName());
                    localItem.save();
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onDone(boolean done) {
                // PostSync is started from inside ItemSync's onDone, so records are fetched only
                // after the item stage reports done, whatever its done value.
                PostSync.sync(new PostSync.Callback() {
                    @Override
                    public void onRecords(List<RemoteRecord> records) {
                        for (int i = 0; i < records.size(); i++) {
                            ExampleItem exampleItem = new ExampleItem();
                            // The record id arrives as a string and must parse as a decimal int,
                            // or NumberFormatException is thrown inside this callback.
                            exampleItem.setId(Integer.parseInt((records.get(i)).getId()));
                            exampleItem.setTitle((records.get(i)).getTitle());
                            exampleItem.setImage((records.get(i)).getImage());
                            exampleItem.setDescription((records.get(i)).getDescription());
                            exampleItem.setAuthor((records.get(i)).getAuthor());
                            exampleItem.setDate((records.get(i)).getDate());
                            exampleItem.save();

                        }
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onDone(boolean done) {
                        // The bar is hidden just before leaving, whether or not any records
                        // arrived.
                        if (progressCircular.getVisibility() == View.VISIBLE) {
                            progressCircular.setVisibility(View.GONE);
                        }

                        // DashboardActivity opens whatever done value PostSync passes.
                        Intent intent = new Intent(UpdateActivity.this, DashboardActivity.class);
                        // CLEAR_TOP finishes any activities above an existing DashboardActivity in
                        // the task instead of stacking another copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
