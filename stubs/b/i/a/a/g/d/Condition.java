/*
 * Stand-in for the ORM library's where condition (see Database): SQL with "?" for each value.
 */
package b.i.a.a.g.d;

public class Condition {
    final String sql;
    final String[] args;

    Condition(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }
}
