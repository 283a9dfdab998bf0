/*
 * An immutable row for ExampleAdapter; a type-0 row's item is never read, so an ad slot may carry
 * a null example.
 */
package app.list;

import app.shared.core.db.ExampleItem;

/**
 * A row of the examples list: type 1 shows the example, type 0 is an ad slot.
 */
public class ListItem {
    private final int type;
    private final ExampleItem item;

    public ListItem(int type, ExampleItem item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public ExampleItem getItem() {
        return item;
    }
}
