/*
 * Stand-in for the ORM library's delete (see Database): d(X.class, ...) deletes every row of each
 * table.
 */
package b.i.a.a.g.d;

public class f_2 {

    public static void d(Class<?>... types) {
        for (Class<?> type : types) {
            Database.deleteAll(type);
        }
    }
}
