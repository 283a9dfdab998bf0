/*
 * Gson fills the name from the items response; there is no setter.
 */
package app.learncode.common.models;

public class RemoteItem {
    private String name;

    public String getName() {
        return name;
    }
}
