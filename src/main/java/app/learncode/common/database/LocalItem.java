/*
 * A Model subclass holding only a name, set before saving.
 */
package app.learncode.common.database;

import b.i.a.a.g.d.Model;

/**
 * A synced item, stored by name; each save adds a row.
 */
public class LocalItem extends Model {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
