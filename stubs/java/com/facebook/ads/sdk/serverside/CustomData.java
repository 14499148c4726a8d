// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): custom properties of an event.
package com.facebook.ads.sdk.serverside;

import java.util.HashMap;

/**
 * Custom data of a server-side event.
 */
public class CustomData {

    private HashMap<String, String> customProperties;

    /**
     * Sets the event's custom properties.
     */
    public void setCustomProperties(HashMap<String, String> customProperties) {
        this.customProperties = customProperties;
    }

    @Override
    public String toString() {
        return "CustomData" + customProperties;
    }
}
