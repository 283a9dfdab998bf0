/*
 * Shows a news feed of posts in a RecyclerView. onCreate sets up the toolbar, an adapter with like
 * and share actions and a swipe refresh, then loadPosts fetches the posts for the stored user id
 * and name. The posts go to the adapter as FeedItems, with filler items of type 0 between them. A
 * like runs toggleLike when the user is logged in and opens the login screen otherwise; toggleLike
 * changes the post's liked flag and count only after the server answers "Success". A share opens a
 * share sheet; the chosen post is shared as text and reported through recordShare, while
 * recordView reports the tap, and neither reads the reply.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.shared.core.adapter.PostAdapter;
import app.shared.core.dialog.ShareSheet;
import app.shared.core.model.ActionResponse;
import app.shared.core.model.FeedItem;
import app.shared.core.model.Post;
import app.shared.core.network.ApiClient;
import app.shared.core.network.ApiService;
import app.shared.core.util.PreferenceStore;
import app.shared.core.util.ShareUtils;

import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import techhunt.com.androidexamples.R;

public class PostFeedActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerview;
    private ProgressBar progressCircular;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PostAdapter postAdapter;
    private LinearLayout container;
    /**
     * Replaced by each response body, so after a reply it may be null when the body is empty.
     */
    private List<Post> posts;
    private final String TAG = "PostFeedActivity";

    /**
     * Called from onCreate and on each swipe refresh; the adapter receives a new list only when
     * the response body is not null.
     */
    public void loadPosts() {
        if (this.progressCircular.getVisibility() == View.GONE) {
            this.progressCircular.setVisibility(View.VISIBLE);
        }
        // The list is reset before the request; the response handler then overwrites it with the
        // body.
        posts = new ArrayList<>();

        ApiClient.getInstance()
                .create(ApiService.class)
                .getPosts(PreferenceStore.getInstance().getString("ID_USER"), PreferenceStore.getInstance().getString("NAME_USER"))
                .enqueue(new Callback<List<Post>>() {
                    @Override
                    public void onFailure(Call<List<Post>> call, Throwable error) {
                        // GoogleSans-Bold.ttf must be present in assets, or createFromAsset throws.
                        Snackbar snackbar = Snackbar.make(PostFeedActivity.this.findViewById(android.R.id.content), error.getMessage(), Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        // The failure message is shown in white text on a green bar.
                        snackbarView.setBackgroundColor(Color.parseColor("#4CAF50"));
                        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(Color.parseColor("#FFFFFF"));
                        snackbarText.setTypeface(Typeface.createFromAsset(PostFeedActivity.this.getAssets(), "GoogleSans-Bold.ttf"));
                        snackbar.show();
                        // The progress view is hidden after both failure and response, so it never
                        // stays up once the request ends.
                        if (PostFeedActivity.this.progressCircular.getVisibility() == View.VISIBLE) {
                            PostFeedActivity.this.progressCircular.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
                        if (PostFeedActivity.this.progressCircular.getVisibility() == View.VISIBLE) {
                            PostFeedActivity.this.progressCircular.setVisibility(View.GONE);
                        }

                        PostFeedActivity.this.posts = response.body();
                        Log.e(PostFeedActivity.this.TAG, "onResponse: " + PostFeedActivity.this.posts);
                        // A null body, or an adapter not yet created, leaves the adapter
                        // unchanged; after a refresh has cleared it, the list stays empty.
                        if (PostFeedActivity.this.posts != null && PostFeedActivity.this.postAdapter != null) {
                            int insertedCount = 0;

                            List<FeedItem> items = new ArrayList<>();

                            // every fourth slot holds an empty item of type 0 between the posts
                            for(int index = 0; index < PostFeedActivity.this.posts.size() + insertedCount; ++index) {
                                if (index == 0) {
                                    items.add(new FeedItem(1, PostFeedActivity.this.posts.get(index - insertedCount)));
                                } else if ((index + 1) % 4 == 0) {
                                    ++insertedCount;
                                    items.add(new FeedItem(0, new Post()));
                                } else {
                                    items.add(new FeedItem(1, PostFeedActivity.this.posts.get(index - insertedCount)));
                                }
                            }

                            // A filler item always ends the list, so 5 posts give 7 items, and an
                            // empty response gives a single filler.
                            items.add(new FeedItem(0, new Post()));
                            PostFeedActivity.this.postAdapter.setItems(items);
                        }

                    }
                });
    }
    public final void initViews() {
        this.container = this.findViewById(R.id.container);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.recyclerview = this.findViewById(R.id.recyclerview);
        this.progressCircular = this.findViewById(R.id.progress_circular);
        this.swipeRefreshLayout = this.findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * The post id is parsed before the request is sent, so a non-numeric id throws at once, before
     * any network call. The caller in onCreate catches that exception.
     */
    public void toggleLike(final Post post, int position) throws Exception {
        ApiClient.getInstance()
                .create(ApiService.class)
                .likePost(PreferenceStore.getInstance().getString("ID_USER"), PreferenceStore.getInstance().getString("NAME_USER"), Integer.parseInt(post.getId()))
                .enqueue(new Callback<ActionResponse>() {
                    @Override
                    public void onFailure(Call<ActionResponse> call, Throwable error) {
                    }

                    @Override
                    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                        // The post only changes when the server replies with status "Success"
                        // exactly; a failure or any other status leaves it as it was.
                        if (response.body() != null && response.body().getStatus().equals("Success")) {
                            Log.e(PostFeedActivity.this.TAG, response.body().getMessage());
                            // Any non-null liked value counts as liked. For example, liked null
                            // and count "7" become "1" and "8", and the next success turns them
                            // back into null and "7".
                            if (post.getLiked() != null) {
                                post.setLiked(null);
                                post.setLikeCount(String.valueOf(Integer.parseInt(post.getLikeCount()) - 1));
                            } else {
                                post.setLiked("1");
                                post.setLikeCount(String.valueOf(Integer.parseInt(post.getLikeCount()) + 1));
                            }
                            // Only the row at the given position is redrawn, so position must
                            // still match this post in the adapter.
                            PostFeedActivity.this.postAdapter.notifyItemChanged(position);
                        }

                    }
                });

    }

    /**
     * Reports the share to the server and ignores both the reply and any failure.
     */
    public void recordShare(Post post) {
        ApiClient.getInstance()
                .create(ApiService.class)
                .sharePost(Integer.parseInt(post.getId()))
                .enqueue(new Callback<ActionResponse>() {
                    @Override
                    public void onFailure(Call<ActionResponse> call, Throwable error) {
                    }

                    @Override
                    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                    }
                });
    }

    /**
     * Reports the post to the server without reading the answer; a failure changes nothing on
     * screen.
     */
    public void recordView(Post post) {
        ApiClient.getInstance()
                .create(ApiService.class)
                .viewPost(Integer.parseInt(post.getId()))
                .enqueue(new Callback<ActionResponse>() {
                    @Override
                    public void onFailure(Call<ActionResponse> call, Throwable error) {
                    }

                    @Override
                    public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        // The fade animations replace the default transition for the closing activity.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(this.getResources().getColor(R.color.colorBackground));
        }

        this.setContentView(R.layout.activity_post_feed);
        this.initViews();
        this.toolbar.setTitle("News Feed");
        this.setSupportActionBar(this.toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here and the up arrow can be enabled.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.postAdapter = new PostAdapter(this, new PostAdapter.ActionListener() {
            @Override
            public void onLike(Post post, int position) {
                // Only the exact string "TRUE" under "LOGGED" counts as logged in; anything else
                // opens the login screen with FROM set to "POST_FEED".
                if (PreferenceStore.getInstance().getString("LOGGED").equals("TRUE")) {
                    try {
                        // toggleLike declares Exception, so a parse error on the post id is
                        // printed here and the tap has no other effect.
                        PostFeedActivity.this.toggleLike(post, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(PostFeedActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FROM", "POST_FEED");
                    PostFeedActivity.this.startActivity(intent);
                    PostFeedActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

            }

            @Override
            public void onShare(Post post) {
                // A tap on share reports a view of the post through recordView before the sheet
                // opens.
                PostFeedActivity.this.recordView(post);
                ShareSheet shareSheet = new ShareSheet();
                shareSheet.setOnShareListener(PostFeedActivity.this, new ShareSheet.OnShareListener() {
                    @Override
                    public void onShare(Post v) {
                        String shareText = (v.getUrl().startsWith("http://") || v.getUrl().startsWith("https://") ? v.getUrl() : "http://" + v.getUrl()) + "\n\n" + v.getTitle() + "\n\n" + v.getDescription() + "\n\n" + "Share via" + "\n" + "https://play.google.com/store/apps/details?id=" + "com.example.lessons";

                        ShareUtils.shareText(PostFeedActivity.this, shareText);
                        // The share is reported after the text goes to the share action, with the
                        // post the sheet passes back.
                        PostFeedActivity.this.recordShare(v);
                    }
                });
                FragmentTransaction transaction = PostFeedActivity.this.getSupportFragmentManager().beginTransaction();
                Bundle arguments = new Bundle();
                // The sheet receives the post through its arguments under "POST"; putSerializable
                // requires Post to be Serializable.
                arguments.putSerializable("POST", post);
                shareSheet.setArguments(arguments);
                shareSheet.show(transaction, ShareSheet.TAG);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        this.recyclerview.setLayoutManager(layoutManager);
        this.recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter is attached before loadPosts, so the response handler finds it set and can
        // fill it.
        this.recyclerview.setAdapter(this.postAdapter);
        this.loadPosts();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator stops at once, and the progress view that loadPosts shows
                // marks the reload. Clearing the adapter first removes the old posts while the new
                // list loads.
                PostFeedActivity.this.swipeRefreshLayout.setRefreshing(false);
                PostFeedActivity.this.postAdapter.clearItems();
                PostFeedActivity.this.loadPosts();
            }

        });
    }
}
