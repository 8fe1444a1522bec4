// Stand-in for the ad SDK (not served by any registry): the error given when an ad fails to load.
package Y0;

public final class k_2 {
}
