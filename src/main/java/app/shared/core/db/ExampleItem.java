/*
 * Stores a local Model copy of an example. Every field has a setter, but only the fields the
 * screens read have getters: id, title, url, type and ytUrl. Being Serializable, it can travel in
 * an Intent or Bundle. ExampleAdapter reads the title and type, and CodeActivity matches the id
 * and downloads from the url.
 */
package app.shared.core.db;

import java.io.Serializable;

import b.i.a.a.g.d.Model;

/**
 * A stored example; type is "free" or "pro", and ytUrl the address of its video.
 */
public class ExampleItem extends Model implements Serializable {
    /**
     * An int, while ExampleDto and RemoteRecord carry the id as a string, so copying one in means
     * parsing it.
     */
    private int id;
    private String title;
    private String url;
    private String content;
    private String image;
    private String date;
    private String type;
    private String ytUrl;
    private String description;
    private String author;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYtUrl() {
        return ytUrl;
    }

    public void setYtUrl(String ytUrl) {
        this.ytUrl = ytUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
