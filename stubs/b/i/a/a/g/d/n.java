/*
 * Stand-in for the ORM library's select (see Database): n.a().a(X.class) selects the rows of X,
 * m(condition) filters them, and k() lists them.
 */
package b.i.a.a.g.d;

import java.util.List;

public class n {

    public static n a() {
        return new n();
    }

    public <T> From<T> a(Class<T> type) {
        return new From<>(type);
    }

    public static class From<T> {
        private final Class<T> type;
        private Condition condition;

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> m(Condition condition) {
            this.condition = condition;
            return this;
        }

        public List<T> k() {
            return Database.query(type, condition);
        }
    }
}
