// Stand-in for the ad SDK (not served by any registry): a loaded interstitial.
package t1;

public final class N_2 extends f1.a_2 {
}
