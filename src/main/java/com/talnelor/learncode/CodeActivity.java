/*
 * Reads the example's id, title and video address from the launching Intent, shows the title, and
 * offers the video button only when an address came. It then finds the stored example with that id
 * and hands its file address to RemoteContentLoader. The loader's result goes to show, which adds
 * one TextView per text block, in order.
 */
package com.talnelor.learncode;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.content.model.ContentItem;
import app.shared.core.db.ExampleItem;
import app.sync.RemoteContentLoader;
import app.sync.model.RemoteFile;

import b.i.a.a.g.d.n;

import java.util.Collections;
import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Shows an example's content, downloaded from its file, and opens its video.
 */
public class CodeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // A missing extra gives 0, which matches only a stored example whose id is 0.
        int id = getIntent().getIntExtra("example_id", 0);
        String videoUrl = getIntent().getStringExtra("example_yt_url");
        ((TextView) findViewById(R.id.code_title)).setText(getIntent().getStringExtra("example_title"));
        View video = findViewById(R.id.video_button);
        if (videoUrl == null || videoUrl.isEmpty()) {
            video.setVisibility(View.GONE);
        } else {
            video.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))));
        }
        // Every stored example yielded by the n chain is checked; with no match nothing is loaded,
        // and each match starts its own load.
        for (ExampleItem example : n.a().a(ExampleItem.class).k()) {
            if (example.getId() == id) {
                List<RemoteFile> files = Collections.singletonList(new RemoteFile(String.valueOf(id), example.getUrl()));
                new RemoteContentLoader(files, this::show).execute();
            }
        }
    }

    private void show(List<ContentItem> items) {
        LinearLayout list = findViewById(R.id.content_list);
        for (ContentItem item : items) {
            // Only exact "DESC" is plain text; any other type is shown as a bold title over
            // monospaced code, so its body must be present.
            if (item.getType().equals("DESC")) {
                add(list, item.getContent(), Typeface.DEFAULT);
            } else {
                add(list, item.getBody().getTitle(), Typeface.DEFAULT_BOLD);
                add(list, item.getBody().getCode(), Typeface.MONOSPACE);
            }
        }
    }

    private void add(LinearLayout list, String text, Typeface typeface) {
        TextView view = new TextView(this);
        // Trimming drops the leading and trailing blank lines that would otherwise widen the gaps
        // between blocks.
        view.setText(text.trim());
        view.setTypeface(typeface);
        // The padding is in pixels: 16 above and 16 below each block.
        view.setPadding(0, 16, 0, 16);
        list.addView(view);
    }
}
