/*
 * Stand-in for the ad SDK's native ad options and their builder (a_2): h(video options), a() builds.
 */
package b.g.b.c.a.x;

import b.g.b.c.a.u;

public class d_2 {

    public static class a_2 {

        public a_2 h(u videoOptions) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
