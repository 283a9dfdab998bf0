/*
 * A Model holding an example's id, its file address and the downloaded text; only the content can
 * be read back through this class.
 */
package app.shared.core.db;

import b.i.a.a.g.d.Model;

/**
 * An example's file as downloaded, kept by the example's id.
 */
public class CachedFile extends Model {
    private int id;
    private String url;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
