/*
 * The no-argument constructor leaves both fields null; CodeActivity reads them only for items
 * whose type is not "DESC".
 */
package app.content.model;

/**
 * The title and code of a CODE content item; empty for DESC.
 */
public class ContentBody {
    private String title;
    private String code;

    public ContentBody() {
    }

    public ContentBody(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
