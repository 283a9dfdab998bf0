/*
 * A category as parsed from the categories response, holding only its id.
 */
package app.shared.core.model;

public class CategoryDto {
    private int id;

    public int getId() {
        return id;
    }
}
