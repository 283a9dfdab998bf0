/*
 * Shows the signed-in user's profile (image, name and email read from PreferenceStore) above a
 * list of that user's posts, and lets them like, share or log out. onCreate wires the views,
 * builds a PostAdapter whose like and share callbacks call toggleLike, recordView and recordShare,
 * then calls loadPosts. loadPosts fetches posts for the stored ID_USER and NAME_USER and gives the
 * adapter post rows interleaved with placeholder rows. Logging out removes the stored user keys
 * and returns to LoginActivity.
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shared.core.adapter.PostAdapter;
import app.shared.core.dialog.ShareSheet;
import app.shared.core.util.PreferenceStore;
import app.shared.core.util.ShareUtils;
import app.shared.core.model.Post;
import app.shared.core.model.FeedItem;
import app.shared.core.model.ActionResponse;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import techhunt.com.androidexamples.R;

public class ProfileActivity extends AppCompatActivity {

    private final String TAG = ProfileActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private TextView userName, emailAccount;
    private ImageView userProfile, closeButton;
    private Button logoutButton;

    private ProgressBar progressCircular;
    private SwipeRefreshLayout swipeRefreshLayout;

    private PostAdapter postAdapter;
    /**
     * Holds the last fetched post list. loadPosts sets it to an empty list before each request and
     * then to the response body, which may be null.
     */
    private List<Post> posts;
    private PreferenceStore preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setStatusBarColor and setNavigationBarColor exist only from API 21, and the window needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before it paints the bars in those colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = ProfileActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ProfileActivity.this.getResources().getColor(R.color.colorBackground));
            window.setNavigationBarColor(ProfileActivity.this.getResources().getColor(R.color.colorBackground));
        }

        setContentView(R.layout.activity_profile);
        // Must run right after setContentView, because every later step reads the view fields it
        // fills.
        initViews();

        preferenceManager = new PreferenceStore();

        // The image URL comes from the stored IMAGE_USER. noFade shows the image without a
        // fade-in, and NO_STORE keeps the loaded result out of Picasso's memory cache.
        RequestCreator builderProfile = Picasso.get().load(PreferenceStore.getInstance().getString("IMAGE_USER"));
        builderProfile.noFade();
        builderProfile.memoryPolicy(MemoryPolicy.NO_STORE);
        builderProfile.into(userProfile);

        userName.setText(PreferenceStore.getInstance().getString("NAME_USER"));
        emailAccount.setText(PreferenceStore.getInstance().getString("USER_EMAIL"));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileActivity.this.onBackPressed();

            }
        });

        logoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (PreferenceStore.getInstance().getString("TYPE_USER").toString().equals("facebook")) {

                }
                // These seven removals drop the identity, token and LOGGED keys. ID_USER and
                // NAME_USER are the values that loadPosts and toggleLike send with their requests.
                PreferenceStore.getInstance().remove("ID_USER");
                PreferenceStore.getInstance().remove("TYPE_USER");
                PreferenceStore.getInstance().remove("USER_TOKEN");
                PreferenceStore.getInstance().remove("NAME_USER");
                PreferenceStore.getInstance().remove("USER_EMAIL");
                PreferenceStore.getInstance().remove("IMAGE_USER");
                PreferenceStore.getInstance().remove("LOGGED");

                Intent mainIntent = new Intent(ProfileActivity.this, LoginActivity.class);
                // CLEAR_TOP finishes any activities above an existing LoginActivity in the task
                // instead of stacking a new copy. The FROM extra marks this launch as coming from
                // PROFILE.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("FROM", "PROFILE");
                ProfileActivity.this.startActivity(mainIntent);
                ProfileActivity.this.finish();
                // Called after finish so the fade animations replace the default transition for
                // this exit.
                ProfileActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        postAdapter = new PostAdapter(ProfileActivity.this, new PostAdapter.ActionListener() {
            @Override
            public void onLike(Post post, int position) {
                // toggleLike parses the post id before it enqueues the request. A non-numeric id
                // therefore throws here and is only printed, and no request is sent.
                try {
                    toggleLike(post, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShare(final Post post) {
                // A view is counted as soon as the options sheet opens, before the user picks any
                // action. A share is counted separately in onShare.
                recordView(post);
                ShareSheet sheetDialog = new ShareSheet();
                sheetDialog.setOnShareListener(ProfileActivity.this, new ShareSheet.OnShareListener() {
                    @Override
                    public void onShare(Post p) {
                        // Handle share action
                        String shareMessage = (p.getUrl().startsWith("http://") || p.getUrl().startsWith("https://") ? p.getUrl() : "http://" + p.getUrl()) + "\n\n" +
                                p.getTitle() + "\n\n" +
                                p.getDescription() + "\n\nShare via" + "\n" +
                                "https://play.google.com/store/apps/details?id=" + "com.example.app";
                        ShareUtils.shareText(ProfileActivity.this, shareMessage);
                        // The share is counted only after the text is handed to ShareUtils, unlike
                        // the view, which is counted when the sheet opens.
                        recordShare(p);
                    }
                });

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The sheet receives the post as a Serializable POST argument. The listener is
                // attached before show, so it is already in place when the user picks share.
                Bundle postData = new Bundle();
                postData.putSerializable("POST", post);
                sheetDialog.setArguments(postData);
                sheetDialog.show(ft, ShareSheet.TAG);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(postAdapter);
        loadPosts();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and progressCircular shows progress instead
                // while loadPosts runs. Clearing the adapter first removes the old rows before the
                // new list arrives.
                swipeRefreshLayout.setRefreshing(false);
                postAdapter.clearItems();
                loadPosts();

            }
        });
    }

    public final void initViews() {
        userProfile = findViewById(R.id.user_profile);
        userName = findViewById(R.id.user_name);
        emailAccount = findViewById(R.id.email_account);
        closeButton = findViewById(R.id.close_button);
        logoutButton = findViewById(R.id.logout_button);
        recyclerView = findViewById(R.id.recycler_view);
        progressCircular = findViewById(R.id.progress_circular);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void loadPosts() {
        if (progressCircular.getVisibility() == View.GONE) {
            progressCircular.setVisibility(View.VISIBLE);
        }
        posts = new ArrayList<>();
        // The request runs asynchronously through enqueue. On Android, Retrofit delivers both
        // callbacks on the main thread, so they can touch views directly.
        ApiClient.getInstance().create(ApiService.class).getPosts(PreferenceStore.getInstance().getString("ID_USER"), PreferenceStore.getInstance().getString("NAME_USER")).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                if (progressCircular.getVisibility() == View.VISIBLE) {
                    progressCircular.setVisibility(View.GONE);
                }
                posts = response.body();
                // A null body, such as from an error status, leaves the adapter's current rows
                // unchanged.
                if (posts != null && postAdapter != null) {
                    // A placeholder row (type 0) follows every post row (type 1)
                    List<FeedItem> postRows = new ArrayList<>();
                    int offset = 0;
                    // The loop bound grows with offset each time a placeholder is added, so every
                    // post index row - offset is reached. With 3 posts the loop builds row 0 =
                    // post 0, row 1 = placeholder (offset 1), row 2 = post 1, row 3 = placeholder
                    // (offset 2) and row 4 = post 2. It stops at row 5 because 5 < 3 + 2 fails.
                    for (int row = 0; row < posts.size() + offset; row++) {

                        if (row == 0) {
                            postRows.add(new FeedItem(1, posts.get(row - offset)));
                        } else {
                            if ((row + 1) % 2 == 0) {
                                offset++;
                                postRows.add(new FeedItem(0, new Post()));
                            } else {
                                postRows.add(new FeedItem(1, posts.get(row - offset)));
                            }
                        }
                    }
                    // The loop always ends on a post row, so this adds the trailing placeholder. 3
                    // posts give 6 rows, and an empty list gives one placeholder row.
                    postRows.add(new FeedItem(0, new Post()));
                    postAdapter.setItems(postRows);
                }
            }

            @Override
            public void onFailure(Call<List<Post>> call, Throwable throwable) {

                // The failure message goes into a short snackbar with a green background, white
                // text and a bold font loaded from assets.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        throwable.getMessage(), Snackbar.LENGTH_SHORT);

                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.parseColor("#4CAF50"));
                TextView textView = sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                Typeface typeface = Typeface.createFromAsset(ProfileActivity.this.getAssets(), "GoogleSans-Bold.ttf");
                textView.setTypeface(typeface);
                snackbar.show();

                if (progressCircular.getVisibility() == View.VISIBLE) {
                    progressCircular.setVisibility(View.GONE);
                }
            }
        });
    }

    public void toggleLike(final Post post, final int position) throws Exception {
        // The server toggles the like. The local post changes only when the body's status is
        // "Success", and onFailure is empty, so on any failure the row keeps its old state.
        ApiClient.getInstance().create(ApiService.class).likePost(PreferenceStore.getInstance().getString("ID_USER"), PreferenceStore.getInstance().getString("NAME_USER"), Integer.parseInt(post.getId())).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable throwable) {

            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                if (response.body() != null && response.body().getStatus().equals("Success")) {
                    Log.e(TAG, (response.body()).getMessage());
                    // A non-null liked value means the post is liked, so it is cleared and the
                    // string count drops by one. Otherwise liked becomes "1" and the count rises,
                    // for example from "4" to "5".
                    if ((post.getLiked()) != null) {
                        post.setLiked(null);
                        post.setLikeCount(String.valueOf(Integer.parseInt(post.getLikeCount()) - 1));
                    } else {
                        post.setLiked("1");
                        post.setLikeCount(String.valueOf(Integer.parseInt(post.getLikeCount()) + 1));
                    }
                    // position is the adapter row passed to onLike, which includes placeholder
                    // rows, so only that row rebinds.
                    postAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    public void recordView(final Post post) {
        // Both callbacks are empty, so neither a failure nor the reply changes anything on screen.
        ApiClient.getInstance().create(ApiService.class).viewPost(Integer.parseInt(post.getId())).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable throwable) {

            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {

            }
        });
    }

    public void recordShare(Post post) {
        // Like recordView, this only sends the count, and it ignores both the result and any
        // failure.
        ApiClient.getInstance().create(ApiService.class).sharePost(Integer.parseInt(post.getId())).enqueue(new Callback<ActionResponse>() {
            @Override
            public void onFailure(Call<ActionResponse> call, Throwable throwable) {

            }

            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {

            }
        });
    }
}
