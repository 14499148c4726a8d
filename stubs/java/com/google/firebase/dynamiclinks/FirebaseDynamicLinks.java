// Stand-in for com.google.firebase:firebase-dynamic-links: reads the deep link out of a long
// dynamic link in the intent's data; short links need the link service and give none. The
// served 18.0.0 (the only version served) was tried and can't run here: the first commit holds no
// google-services configuration (no google_app_id), so the default FirebaseApp is never
// initialised and FirebaseDynamicLinks.getInstance() throws IllegalStateException "Default
// FirebaseApp is not initialized in this process ..." in RegisterActivity.onCreate, which doesn't
// catch it: the welcome screen stopped.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Dynamic links entry point.
 */
public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    /**
     * @return the single instance
     */
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the dynamic link that opened an activity. A long link keeps its deep link in the
     * {@code link} query parameter.
     *
     * @return a completed task holding the link data, or null when the intent carries no link
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(Uri.parse(link)) : null);
    }
}
