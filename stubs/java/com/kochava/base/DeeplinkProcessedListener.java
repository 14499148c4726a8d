// Stand-in for com.kochava.base:tracker (not served; attribution is not rebuilt): callback of a
// deeplink lookup.
package com.kochava.base;

/**
 * Receives the result of {@link Tracker#processDeeplink}.
 */
public interface DeeplinkProcessedListener {

    /**
     * Called once the lookup is done.
     */
    void onDeeplinkProcessed(Deeplink deeplink);
}
