// Stand-in for com.google.firebase:firebase-dynamic-links (the served 18.0.0 can't run here: see
// FirebaseDynamicLinks): the deep link that a dynamic link carried.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * The data of a received dynamic link.
 */
public final class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /**
     * @return the deep link
     */
    public Uri getLink() {
        return link;
    }
}
