/*
 * Stand-in for the ad SDK's reward item: the reward of a rewarded ad (see c_2).
 */
package b.g.b.c.a.f0;

public class b_2 {
}
