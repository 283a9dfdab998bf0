/*
 * An immutable row for PostAdapter; a type-0 row's post is never read, so it may be null.
 */
package app.shared.core.model;

/**
 * A row of a post list: type 1 shows the post, type 0 is an ad slot.
 */
public class FeedItem {
    private final int type;
    private final Post post;

    public FeedItem(int type, Post post) {
        this.type = type;
        this.post = post;
    }

    public int getType() {
        return type;
    }

    public Post getPost() {
        return post;
    }
}
