/*
 * Gson fills these fields from the examples response. Every field, the id included, is a string
 * and has no setter, so copying one into an ExampleItem means parsing the id to an int. It has no
 * description or author, which ExampleItem stores.
 */
package app.shared.core.model;

/**
 * An example as the server sends it; type is "free" or "pro".
 */
public class ExampleDto {
    private String id;
    private String title;
    private String url;
    private String content;
    private String image;
    private String date;
    private String type;
    private String ytUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getYtUrl() {
        return ytUrl;
    }
}
