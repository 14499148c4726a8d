// Stand-in for com.facebook.business.sdk:facebook-java-business-sdk (server-side analytics is
// not rebuilt): the user an event belongs to.
package com.facebook.ads.sdk.serverside;

/**
 * User identifiers of a server-side event.
 */
public class UserData {

    private String fbc;
    private String fbp;
    private String email;

    /**
     * Sets the click id.
     *
     * @return this object
     */
    public UserData fbc(String fbc) {
        this.fbc = fbc;
        return this;
    }

    /**
     * Sets the browser id.
     *
     * @return this object
     */
    public UserData fbp(String fbp) {
        this.fbp = fbp;
        return this;
    }

    /**
     * Sets the e-mail address.
     *
     * @return this object
     */
    public UserData email(String email) {
        this.email = email;
        return this;
    }
}
