/*
 * Stand-in for the ad SDK's ad listener, which is not rebuilt here: C() closed, D(code) failed to
 * load, J() loaded.
 */
package b.g.b.c.a;

public abstract class c_2 {

    public void C() {
    }

    public void D(int errorCode) {
    }

    public void J() {
    }
}
