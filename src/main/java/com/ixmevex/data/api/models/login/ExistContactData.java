/*
 * Plain holder for an email and related text. With no annotations, Gson would use the field names
 * themselves as JSON keys.
 */
package com.ixmevex.data.api.models.login;

public class ExistContactData {
    private String email;
    private String emailData;

    public String getEmail() {
        return email;
    }

    public String getEmailData() {
        return emailData;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailData(String emailData) {
        this.emailData = emailData;
    }
}
