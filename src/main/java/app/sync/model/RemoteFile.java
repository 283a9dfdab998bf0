/*
 * An immutable pair of an example's id, as a string, and its file address; CodeActivity builds one
 * from an ExampleItem's int id and url.
 */
package app.sync.model;

/**
 * An example's file to download: the example's id and the file's address.
 */
public class RemoteFile {
    private final String id;
    private final String url;

    public RemoteFile(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
