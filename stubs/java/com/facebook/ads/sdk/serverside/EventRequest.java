// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): the request is logged, not sent.
package com.facebook.ads.sdk.serverside;

import com.facebook.ads.sdk.APIContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of server-side events for one pixel.
 */
public class EventRequest {

    private final String pixelId;
    private final APIContext context;
    private final List<Event> data = new ArrayList<>();

    /**
     * @param pixelId the pixel the events belong to
     * @param context access context
     */
    public EventRequest(String pixelId, APIContext context) {
        this.pixelId = pixelId;
        this.context = context;
    }

    /**
     * Adds an event.
     *
     * @return this request
     */
    public EventRequest addDataItem(Event event) {
        data.add(event);
        return this;
    }

    /**
     * Writes the events to the context's logger; nothing is sent.
     *
     * @return the answer that no server received any event
     */
    public EventResponse execute() {
        for (Event event : data) {
            context.log("EventRequest " + pixelId + ": " + event);
        }
        return new EventResponse(0);
    }
}
