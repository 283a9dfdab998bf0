/*
 * Builds the home screen: the fragment container gets an examples fragment that carries the app
 * name as its title and a copy of the list from n.a().a(ExampleItem.class).k(). Two buttons are
 * wired. The menu button shows a MenuDialog. The feed button reads the "purchased" flag on every
 * tap: it opens PostFeedActivity when the flag is true, and otherwise shows a FreePurchaseDialog
 * whose "from" argument is "feed".
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.screens.ExamplesFragment;
import app.screens.FreePurchaseDialog;
import app.screens.MenuDialog;
import app.shared.core.db.ExampleItem;
import app.shared.core.util.PreferenceStore;

import b.i.a.a.g.d.n;

import java.util.ArrayList;

import techhunt.com.androidexamples.R;

/**
 * The home screen: the stored examples, the menu, and the news feed for purchasers.
 */
public class DashboardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        String title = getString(R.string.app_name);
        ExamplesFragment examples = ExamplesFragment.newInstance(this, title);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        // The result is copied into a new ArrayList because putSerializable needs a Serializable
        // value, and ArrayList is one whatever collection k() returns. The copy is taken once, in
        // onCreate, so items saved later are not in this fragment's list.
        arguments.putSerializable("list", new ArrayList<>(n.a().a(ExampleItem.class).k()));
        examples.setArguments(arguments);
        // replace rather than add: when the activity is re-created and its manager already holds a
        // restored fragment in the container, this one takes that fragment's place instead of
        // stacking on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, examples).commit();

        findViewById(R.id.menu_button).setOnClickListener(view ->
                new MenuDialog().show(getSupportFragmentManager().beginTransaction(), MenuDialog.TAG));
        findViewById(R.id.feed_button).setOnClickListener(view -> {
            // The flag is read at tap time, not cached, so a purchase made while the dashboard
            // stays open changes what the next tap does; the news test relies on this.
            if (PreferenceStore.getInstance().getBoolean("purchased")) {
                startActivity(new Intent(this, PostFeedActivity.class));
            } else {
                FreePurchaseDialog dialog = new FreePurchaseDialog();
                Bundle feed = new Bundle();
                // The news test shows that buying from this dialog goes on to PostFeedActivity,
                // while the same dialog opened for a pro example opens that example instead.
                feed.putString("from", "feed");
                dialog.setArguments(feed);
                dialog.show(getSupportFragmentManager().beginTransaction(), FreePurchaseDialog.TAG);
            }
        });
    }
}
