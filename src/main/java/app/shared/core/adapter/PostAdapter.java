/*
 * Feeds a post list into AdSlotAdapter. setItems swaps in a FeedItem list and clearItems swaps in
 * an empty one, and each redraws every row. bindRow fills a post row and routes the like and share
 * taps, with the post, to the ActionListener.
 */
package app.shared.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.shared.core.model.FeedItem;
import app.shared.core.model.Post;

import java.util.ArrayList;
import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Rows of posts (type 1) and native ad slots (type 0).
 */
public class PostAdapter extends AdSlotAdapter {

    private final ActionListener listener;
    /**
     * Starts empty so the count is 0 before the first setItems; the list passed to setItems is
     * kept, not copied, so later changes to it need another notify.
     */
    private List<FeedItem> items = new ArrayList<>();

    public interface ActionListener {
        void onLike(Post post, int position);

        void onShare(Post post);
    }

    public PostAdapter(Context context, ActionListener listener) {
        super(context, R.layout.row_post);
        this.listener = listener;
    }

    public void setItems(List<FeedItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    protected void bindRow(View row, int position) {
        Post post = items.get(position).getPost();
        // Any non-null liked value counts as liked, not only "1"; the label and the selected state
        // both follow it.
        boolean liked = post.getLiked() != null;
        ((TextView) row.findViewById(R.id.post_title)).setText(post.getTitle());
        ((TextView) row.findViewById(R.id.post_description)).setText(post.getDescription());
        ((TextView) row.findViewById(R.id.post_like_count)).setText(post.getLikeCount() + " likes");
        Button like = row.findViewById(R.id.like_button);
        like.setText(liked ? "Liked" : "Like");
        like.setSelected(liked);
        // onLike receives the position captured when this row was bound.
        like.setOnClickListener(view -> listener.onLike(post, position));
        row.findViewById(R.id.share_button).setOnClickListener(view -> listener.onShare(post));
    }
}
