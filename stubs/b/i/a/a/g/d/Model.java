/*
 * Stand-in for the ORM library's model base class (see Database): save() inserts or replaces the
 * row in its class's table.
 */
package b.i.a.a.g.d;

public abstract class Model {

    public void save() {
        Database.save(this);
    }
}
