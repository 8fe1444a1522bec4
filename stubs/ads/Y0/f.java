// Stand-in for the ad SDK (not served by any registry): an ad request.
package Y0;

public final class f {
    /** The builder the app passes is not needed: no ad is ever fetched. */
    public f(Object builder) {
    }
}
