/*
 * Stand-in for the billing library's result: b() is the response code, 0 for OK.
 */
package b.c.a.a;

public class g_2 {

    private final int responseCode;

    public g_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int b() {
        return responseCode;
    }
}
