// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): one server-side event.
package com.facebook.ads.sdk.serverside;

/**
 * A server-side event.
 */
public class Event {

    private String eventName;
    private Long eventTime;
    private UserData userData;
    private CustomData customData;

    /**
     * @return this event
     */
    public Event eventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * @param eventTime seconds since the epoch
     * @return this event
     */
    public Event eventTime(Long eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    /**
     * @return this event
     */
    public Event userData(UserData userData) {
        this.userData = userData;
        return this;
    }

    /**
     * @return this event
     */
    public Event customData(CustomData customData) {
        this.customData = customData;
        return this;
    }

    @Override
    public String toString() {
        return "Event{" + eventName + " at " + eventTime + ", " + customData + "}";
    }
}
