// Stand-in for the ad SDK (not served by any registry): the base mediation adapter.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
