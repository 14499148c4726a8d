// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): the access context of an event request.
package com.facebook.ads.sdk;

import java.io.PrintStream;

/**
 * Access token and logging of API requests.
 */
public class APIContext {

    private final String accessToken;
    private boolean debug;
    private PrintStream logger;

    /**
     * @param accessToken the API access token
     */
    public APIContext(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Turns request logging on or off.
     *
     * @return this context
     */
    public APIContext enableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Sets where request logs go.
     */
    public void setLogger(PrintStream logger) {
        this.logger = logger;
    }

    /**
     * Writes a line to the logger when debugging is on.
     */
    public void log(String line) {
        if (debug && logger != null) {
            logger.println(line);
        }
    }
}
