/*
 * Stand-in for the ad SDK's rewarded ad listener (see c_2): k1 loaded, y0(code) failed to load,
 * l1(reward) rewarded, f1 played to the end, g1 closed; E0, J and M the SDK's other events.
 */
package b.g.b.c.a.f0;

public interface d_2 {
    void E0();

    void J();

    void M();

    void f1();

    void g1();

    void k1();

    void l1(b_2 rewardItem);

    void y0(int errorCode);
}
