// Stand-in for the ad SDK (not served by any registry): the shared ad client.
package t1;

public final class E0_2 {
}
