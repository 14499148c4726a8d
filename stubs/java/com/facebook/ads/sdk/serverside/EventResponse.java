// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): the answer to an event request.
package com.facebook.ads.sdk.serverside;

/**
 * Result of {@link EventRequest#execute()}.
 */
public class EventResponse {

    private final int eventsReceived;

    EventResponse(int eventsReceived) {
        this.eventsReceived = eventsReceived;
    }

    @Override
    public String toString() {
        return "{\"events_received\":" + eventsReceived + "}";
    }
}
