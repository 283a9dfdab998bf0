/*
 * An immutable piece of content whose type decides which fields CodeActivity reads: exactly "DESC"
 * uses content, and any other type uses the body, so such an item needs a non-null body.
 */
package app.content.model;

/**
 * A part of an example's content: type "DESC" with its text as content, or "CODE" with its title
 * and code in the body.
 */
public class ContentItem {
    private final String type;
    private final String content;
    private final ContentBody body;

    public ContentItem(String type, String content, ContentBody body) {
        this.type = type;
        this.content = content;
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public ContentBody getBody() {
        return body;
    }
}
