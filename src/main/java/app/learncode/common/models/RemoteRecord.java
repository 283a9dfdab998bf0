/*
 * Gson fills these fields from the records response, so they must match its JSON keys. There are
 * no setters, and id and date stay strings.
 */
package app.learncode.common.models;

/**
 * A record as the server sends it; it is stored as an example.
 */
public class RemoteRecord {
    private String id;
    private String title;
    private String image;
    private String description;
    private String author;
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }
}
