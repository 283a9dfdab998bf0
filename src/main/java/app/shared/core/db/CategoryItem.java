/*
 * A Model holding only a category id, set before saving.
 */
package app.shared.core.db;

import b.i.a.a.g.d.Model;

public class CategoryItem extends Model {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
