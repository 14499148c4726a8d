// Stand-in for com.google.android.gms:play-services-auth-api-phone (not served): starting the
// SMS user consent succeeds; with no phone here no SMS follows.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Client that starts listening for one incoming SMS.
 */
public class SmsRetrieverClient {

    SmsRetrieverClient(Context context) {
    }

    /**
     * Starts listening for the next SMS, from the given sender or (null) any sender.
     *
     * @return a completed task
     */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
