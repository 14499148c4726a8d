// Stand-in for com.google.firebase:firebase-messaging (the served 22.0.0 can't run here: see
// FirebaseMessaging): a push message as the messaging service hands it to the app, read from the
// delivery intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received push message. Its data payload is every string extra of the delivery bundle except
 * the transport's own keys ({@code google.*}, {@code gcm.*}, {@code from}, {@code message_type},
 * {@code collapse_key}).
 */
public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    /**
     * @param bundle the extras of the delivery intent
     */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /**
     * @return the data payload, key to value; empty when the message carries none
     */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> payload = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isTransportKey(key)) {
                    payload.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(payload);
        }
        return data;
    }

    private static boolean isTransportKey(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }
}
