/*
 * Stand-in for the ad SDK's video options and their builder (a_2): b(muted), a() builds.
 */
package b.g.b.c.a;

public class u {

    public static class a_2 {

        public a_2 b(boolean startMuted) {
            return this;
        }

        public u a() {
            return new u();
        }
    }
}
