// Stand-in for the ad SDK (not served by any registry): what start-up hands the setting manager with f().
package t1;

public final class O_2 {
}
