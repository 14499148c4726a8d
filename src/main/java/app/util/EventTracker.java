/*
 * Sends one named event, with the caller's custom data, to Facebook's Conversions API. User data
 * and credentials come from AppConstants. The event is timestamped in Unix seconds, wrapped in a
 * request for the configured pixel, and sent on the calling thread.
 */
package app.util;

import com.ixmevex.AppConstants;
import com.facebook.ads.sdk.APIContext;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.ads.sdk.serverside.Event;
import com.facebook.ads.sdk.serverside.EventRequest;
import com.facebook.ads.sdk.serverside.EventResponse;
import com.facebook.ads.sdk.serverside.UserData;

public class EventTracker {
    public static void logEvent(CustomData customData, final String eventName) {
        // Debug mode is on and SDK logging goes to standard output.
        final APIContext context = new APIContext(AppConstants.ConversionApi.ACCESS_TOKEN).enableDebug(true);
        context.setLogger(System.out);
        final UserData userData = new UserData()
                .fbc(AppConstants.getFBC())
                .fbp(AppConstants.getFBP())
                .email(AppConstants.getConverstionApiEmail());
        final Event event = new Event()
                .eventName(eventName)
                .eventTime(System.currentTimeMillis() / 1000L)
                .userData(userData)
                .customData(customData);
        EventRequest eventRequest = new EventRequest(AppConstants.ConversionApi.PIXEL_ID, context);
        eventRequest.addDataItem(event);
        try {
            // execute returns the response, so the caller waits for the round trip. Any failure is
            // printed and swallowed, leaving the caller without an error signal.
            EventResponse response = eventRequest.execute();
            System.out.println(String.format("Standard API response : %s ", response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
