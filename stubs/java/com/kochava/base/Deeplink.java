// Stand-in for com.kochava.base:tracker (not served; attribution is not rebuilt): the result of
// a deeplink lookup.
package com.kochava.base;

/**
 * Result of {@link Tracker#processDeeplink}.
 */
public final class Deeplink {

    /** Where the deeplink leads; empty when there is none. */
    public final String destination;

    Deeplink(String destination) {
        this.destination = destination;
    }
}
