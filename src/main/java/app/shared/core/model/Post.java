/*
 * Gson fills a post from the posts response, and being Serializable lets ShareSheet receive it in
 * its arguments. Only liked and likeCount can change after parsing, and PostAdapter reads both
 * each time it binds a row.
 */
package app.shared.core.model;

import java.io.Serializable;

/**
 * A news feed post. liked is "1" when the asking user likes it, null otherwise; likeCount is a
 * number as a string.
 */
public class Post implements Serializable {
    private String id;
    private String title;
    private String description;
    private String url;
    private String liked;
    private String likeCount;

    public Post() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLiked() {
        return liked;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
}
