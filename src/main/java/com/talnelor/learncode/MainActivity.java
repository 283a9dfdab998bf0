/*
 * Start screen that picks where the app goes on launch. onCreate colours the system bars and finds
 * the views, then checkConnection either shows a no-internet dialog or asks the server for a
 * maintenance status through fetchMaintenanceStatus, which calls back into an open or maintenance
 * path. On the open path, syncAndStart saves categories and then examples before opening the intro
 * or dashboard screen, unless stored examples can be reloaded through ExampleLoader instead. A
 * failed maintenance or example request ends in showRetry, whose button restarts loading through
 * retryLoad. The prefManager flags needsSync and isFirstLaunch choose between these paths and the
 * next screen.
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.shared.core.MaintenanceCallback;
import app.shared.core.db.CachedFile;
import app.shared.core.db.CategoryItem;
import app.shared.core.db.ExampleItem;
import app.shared.core.dialog.MaintenanceDialog;
import app.screens.NoInternetDialog;
import app.shared.core.model.CategoryDto;
import app.shared.core.model.ExampleDto;
import app.shared.core.model.MaintenanceStatus;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;
import app.shared.core.util.AppPrefs;
import app.shared.core.util.ExampleLoader;
import app.shared.core.util.NetworkUtils;
import app.shared.core.util.loader.CategoryLoader;
import app.shared.core.util.loader.ExampleRemoteLoader;

import b.i.a.a.g.d.n;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import techhunt.com.androidexamples.R;

public class MainActivity extends AppCompatActivity {
    private TextView textView;
    /**
     * initViews looks this up with the same id as progressCircular, so both fields refer to one
     * view; the retry paths show and hide it through this field.
     */
    private SmoothProgressBar progressBar;
    private ImageView icon;
    private static final String TAG = "TAGs";
    private LinearLayout linearLayout;
    private TextView textLoading;
    private Button retryAgain;
    /**
     * Holds the needsSync and isFirstLaunch flags that choose the sync path and the next screen;
     * created in onCreate before checkConnection reads it.
     */
    private AppPrefs prefManager;
    private SmoothProgressBar progressCircular;

    //Dialog
    private TextView dialogTitle;

    /**
     * These dialog fields, and dialogTitle above, are set only by initDialogViews, so until
     * showNetworkDialog runs they are null, and afterwards they point at the most recently
     * inflated dialog.
     */
    private TextView dialogDesc;
    private Button goaway;
    private Button retry;
    private Button settings;
    private Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the bar colours below to apply.
            // Lollipop is the first level with these setters.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(techhunt.com.androidexamples.R.color.colorBackground));
            window.setNavigationBarColor(this.getResources().getColor(techhunt.com.androidexamples.R.color.colorBackground));
        }

        // The layout has to be inflated before initViews, because findViewById returns null for
        // views that are not yet in the content view.
        this.setContentView(techhunt.com.androidexamples.R.layout.activity_main);
        // Created before checkConnection, whose callbacks read the needsSync and isFirstLaunch
        // flags from it.
        this.prefManager = new AppPrefs(this);


        this.initViews();


        this.checkConnection();
        // The retry button resets the loading text and progress bar, then calls retryLoad, which
        // goes straight to syncAndStart when connected; a retry therefore skips the maintenance
        // check and runs a full sync.
        this.retryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                MainActivity.this.textView.setText("Please wait...");
                MainActivity.this.retryAgain.setVisibility(View.GONE);
                MainActivity.this.retryLoad();
            }
        });
    }

    //Network Connection
    public void checkConnection() {
        if (NetworkUtils.isConnected()) {
            // With needsSync set, an open status goes to a full sync without looking at what is
            // already stored.
            if (this.prefManager.needsSync()) {
                this.fetchMaintenanceStatus(new MaintenanceCallback() {
                    @Override
                    public void onOpen() {
                        MainActivity.this.syncAndStart();
                    }

                    @Override
                    public void onMaintenance() {
                        (new MaintenanceDialog()).show(MainActivity.this.getSupportFragmentManager().beginTransaction(), MaintenanceDialog.TAG);
                    }
                });
            } else {
                // With no sync pending, an open status first looks at the stored examples to
                // decide between a reload and a full sync.
                this.fetchMaintenanceStatus(new MaintenanceCallback() {
                    @Override
                    public void onOpen() {
                        Log.e(TAG, "UnderMaintenance: NO");
                        // The first entry of the list returned for ExampleItem decides the path. A
                        // non-null URL means examples are already stored and only need reloading
                        // through ExampleLoader; otherwise, or with none stored, a full sync runs.
                        List<ExampleItem> stored = n.a().a(ExampleItem.class).k();
                        if (!stored.isEmpty() && stored.get(0).getUrl() != null) {
                            ExampleLoader.loadAll(new ExampleLoader.LoadCallback() {
                                @Override
                                public void onLoaded(int count) {
                                    // The number of stored examples is compared with the count the
                                    // loader passes in. Equal counts send newExamples=false to the
                                    // dashboard, and any difference sends true; for example, 40
                                    // stored against a count of 42 takes the second branch.
                                    if (n.a().a(ExampleItem.class).k().size() == count) {
                                        (new Handler()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent;
                                                // The intro screen gets no newExamples extra; only
                                                // the dashboard is told whether the count changed.
                                                if (MainActivity.this.prefManager.isFirstLaunch()) {
                                                    intent = new Intent(MainActivity.this, IntroScreenActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                } else {
                                                    intent = new Intent(MainActivity.this, DashboardActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("newExamples", false);
                                                }

                                                MainActivity.this.startActivity(intent);
                                                // finish removes this screen from the back stack, so
                                                // back from the next screen does not return here.
                                                MainActivity.this.finish();
                                            }
                                        }, 3000L);
                                    } else {
                                        (new Handler()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent;
                                                if (MainActivity.this.prefManager.isFirstLaunch()) {
                                                    intent = new Intent(MainActivity.this, IntroScreenActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                } else {
                                                    intent = new Intent(MainActivity.this, DashboardActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("newExamples", true);
                                                }

                                                MainActivity.this.startActivity(intent);
                                                MainActivity.this.finish();
                                            }
                                        }, 3000L);
                                    }

                                }

                                @Override
                                public void onError(String message) {
                                    // A failed reload shows the retry button, whose handler then
                                    // runs a full sync instead of another reload.
                                    MainActivity.this.showRetry();
                                }
                            });
                        } else {
                            MainActivity.this.syncAndStart();
                        }

                    }

                    @Override
                    public void onMaintenance() {
                        Log.e(TAG, "UnderMaintenance: YES");
                        (new MaintenanceDialog()).show(MainActivity.this.getSupportFragmentManager().beginTransaction(), MaintenanceDialog.TAG);
                    }
                });
            }
        } else {
            // The loading layout is hidden while the no-internet dialog is up.
            this.linearLayout.setVisibility(View.GONE);
            // Offline at any entry to checkConnection, including each retry from this dialog, a
            // new dialog is built and shown.
            NoInternetDialog noInternetDialog = new NoInternetDialog();
            noInternetDialog.newInstance(this, new NoInternetDialog.RetryCallback() {
                @Override
                public void onRetry() {
                    MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                    MainActivity.this.textView.setText("Please wait...");
                    MainActivity.this.retryAgain.setVisibility(View.GONE);
                    // Retry re-enters checkConnection from the top, so the connectivity test and
                    // maintenance request run again.
                    MainActivity.this.checkConnection();
                }
            });
            noInternetDialog.show(this.getSupportFragmentManager().beginTransaction(), NoInternetDialog.TAG);
        }

    }

    /**
     * Callbacks run only when a response with a non-null body arrives. A status of exactly "NO"
     * means open, and any other value means maintenance. On network failure or an empty body
     * neither callback runs, and the retry button is shown.
     */
    public void fetchMaintenanceStatus(MaintenanceCallback callback) {
        // A service is created from the shared client on each call. Retrofit on Android delivers
        // these callbacks on the main thread, which lets them change views directly.
        ApiClient.getInstance().create(ApiService.class).getMaintenanceStatus().enqueue(new Callback<MaintenanceStatus>() {
            @Override
            public void onFailure(Call<MaintenanceStatus> call, Throwable error) {
                Log.e(TAG, "onFailure: " + error.getLocalizedMessage());
                MainActivity.this.showRetry();
            }

            @Override
            public void onResponse(Call<MaintenanceStatus> call, Response<MaintenanceStatus> response) {
                MaintenanceStatus status = response.body();
                if (status != null) {
                    // The match is exact and case-sensitive: "NO" opens, while "YES", "no" or an
                    // empty string all count as maintenance.
                    if (status.getStatus().equals("NO")) {
                        callback.onOpen();
                    } else {
                        callback.onMaintenance();
                    }
                } else {
                    MainActivity.this.showRetry();
                }

            }
        });
    }

    /**
     * Must run after setContentView; every later method reads the views stored here.
     */
    public final void initViews() {
        this.icon = this.findViewById(R.id.icon);
        this.textView = this.findViewById(techhunt.com.androidexamples.R.id.textView);
        this.progressBar = this.findViewById(R.id.progress_circular);
        this.linearLayout = this.findViewById(techhunt.com.androidexamples.R.id.linear_layout);
        this.textLoading = this.findViewById(techhunt.com.androidexamples.R.id.text_loading);
        this.retryAgain = this.findViewById(techhunt.com.androidexamples.R.id.retry_again);
        this.progressCircular = this.findViewById(R.id.progress_circular);
    }

    /**
     * Expects a view inflated from network_dialog, since it looks up that layout's ids.
     */
    public final void initDialogViews(View dialogView) {
        this.dialogTitle = dialogView.findViewById(techhunt.com.androidexamples.R.id.dialog_title);
        this.dialogDesc = dialogView.findViewById(techhunt.com.androidexamples.R.id.dialog_desc);
        this.goaway = dialogView.findViewById(techhunt.com.androidexamples.R.id.goaway);
        this.retry = dialogView.findViewById(techhunt.com.androidexamples.R.id.retry);
        this.settings = dialogView.findViewById(techhunt.com.androidexamples.R.id.settings);
    }

    /**
     * Runs two loaders in a chain: categories are saved first, and the example load starts from
     * the category onComplete. Only a successful example onComplete leaves this screen.
     */
    public void syncAndStart() {
        b.i.a.a.g.d.f_2.d(CategoryItem.class, ExampleItem.class, CachedFile.class);
        CategoryLoader.loadCategories(new CategoryLoader.Callback() {
            @Override
            public void onLoaded(List<CategoryDto> categories) {
                // Only the id of each category is copied into the stored item.
                for(int index = 0; index < categories.size(); ++index) {
                    CategoryItem category = new CategoryItem();
                    category.setId(categories.get(index).getId());
                    category.save();
                }

                // The flag is cleared as soon as the categories are stored, before the examples
                // load. After a failure in the example step no examples are stored, so the next
                // start still runs the full sync.
                MainActivity.this.prefManager.setNeedsSync(false);
            }

            // The example load starts whatever value success has.
            @Override
            public void onComplete(boolean success) {
                ExampleRemoteLoader.loadExamples(new ExampleRemoteLoader.Callback() {
                    @Override
                    public void onLoaded(List<ExampleDto> examples) {
                        for(int index = 0; index < examples.size(); ++index) {
                            ExampleItem example = new ExampleItem();
                            // Example ids arrive as strings and are parsed here; a non-numeric id
                            // throws NumberFormatException and stops the loop, leaving the earlier
                            // examples saved.
                            example.setId(Integer.parseInt(examples.get(index).getId()));
                            example.setTitle(examples.get(index).getTitle());
                            example.setUrl(examples.get(index).getUrl());
                            example.setContent(examples.get(index).getContent());
                            example.setImage(examples.get(index).getImage());
                            example.setDate(examples.get(index).getDate());
                            example.setType(examples.get(index).getType());
                            example.setYtUrl(examples.get(index).getYtUrl());
                            // Each example is saved as soon as it is built, so the stored count
                            // grows one row at a time.
                            example.save();
                        }

                    }

                    @Override
                    public void onComplete(boolean success) {
                        // A failed example load stays here, with the retry button shown.
                        if (!success) {
                            return;
                        }
                        Intent intent;
                        // Both paths finish this activity. The dashboard path passes no
                        // "newExamples" extra.
                        if (MainActivity.this.prefManager.isFirstLaunch()) {
                            intent = new Intent(MainActivity.this, IntroScreenActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MainActivity.this.startActivity(intent);
                            MainActivity.this.finish();
                        } else {
                            intent = new Intent(MainActivity.this, DashboardActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MainActivity.this.startActivity(intent);
                            MainActivity.this.finish();
                        }

                    }

                    @Override
                    public void onError(String message) {
                        MainActivity.this.showRetry();
                    }
                });
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * A failed request stops the progress bar and shows the retry button, undoing what a tap on
     * it sets.
     */
    public void showRetry() {
        // The offline paths hide this layout, so it is made visible again before the retry
        // controls inside it can be seen.
        this.linearLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.textView.setText("Could not load, try again");
        this.retryAgain.setVisibility(View.VISIBLE);
    }

    public void showNetworkDialog() {
        // With setCancelable(false), back and outside taps do nothing, so only the three buttons
        // below close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View dialogView = this.getLayoutInflater().inflate(techhunt.com.androidexamples.R.layout.network_dialog, null);
        // Must come before the listeners below, because goaway, retry and settings stay null until
        // this call sets them.
        this.initDialogViews(dialogView);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        this.goaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes every activity in this task, and System.exit(0) then ends
                // the process.
                MainActivity.this.finishAffinity();
                System.exit(0);
            }
        });
        this.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike the retry button on the main layout, this calls checkConnection, so the
                // maintenance check runs again.
                MainActivity.this.checkConnection();
            }
        });
        this.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Toast.makeText(MainActivity.this.getApplicationContext(), "Turn on Internet", Toast.LENGTH_SHORT).show();
                // Opens the system data roaming settings and finishes this activity, so coming
                // back from settings does not return to this screen.
                MainActivity.this.startActivity(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
                MainActivity.this.finish();
            }
        });
        // A transparent window background lets the inflated layout's own shape and colours show
        // around its edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void retryLoad() {
        // Offline, this shows the custom network dialog, not the NoInternetDialog that
        // checkConnection uses.
        if (NetworkUtils.isConnected()) {
            this.syncAndStart();
        } else {
            this.linearLayout.setVisibility(View.GONE);
            this.showNetworkDialog();
        }

    }

}
