// Stand-in for com.google.android.gms:play-services-auth-api-phone (not served): the SMS
// retriever's names. There is no phone here, so no SMS arrives.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

/**
 * Entry point of the SMS retriever and the names of its broadcast.
 */
public final class SmsRetriever {

    /** Action of the broadcast sent when a matching SMS arrives. */
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    /** Permission held by the sender of that broadcast. */
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    /** Extra holding the {@code Status} of the retrieval. */
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    /** Extra holding the consent intent to start for the user's approval. */
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    /** Extra holding the text of the approved SMS. */
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    /**
     * @return a client bound to the context
     */
    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
