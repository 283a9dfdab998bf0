/*
 * Stand-in for the ORM library's column property (see Database): a(value) is the condition
 * "column = value", with the value as a parameter.
 */
package b.i.a.a.g.d;

public class Property {
    private final String column;

    public Property(String column) {
        this.column = column;
    }

    public Condition a(Object value) {
        return new Condition(column + " = ?", String.valueOf(value));
    }
}
