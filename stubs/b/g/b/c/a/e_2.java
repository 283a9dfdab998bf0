/*
 * Stand-in for the ad SDK's ad request and its builder (a_2): i(flag) sets an option, d() builds.
 */
package b.g.b.c.a;

public class e_2 {

    public static class a_2 {

        public a_2 i(boolean flag) {
            return this;
        }

        public e_2 d() {
            return new e_2();
        }
    }
}
