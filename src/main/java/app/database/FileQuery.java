/*
 * Holds one shared Property for the id column.
 */
package app.database;

import b.i.a.a.g.d.Property;

/**
 * The columns of the stored files (CachedFile) to query by.
 */
public class FileQuery {
    public static final Property id = new Property("id");
}
