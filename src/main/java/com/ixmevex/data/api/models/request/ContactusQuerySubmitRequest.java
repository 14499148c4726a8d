/*
 * Bundles the fields of a contact-us query submission, each a plain String with a getter and
 * setter. These are channel, querytype, subject and description, plus filename, filemimetype and
 * filecontent.
 */
package com.ixmevex.data.api.models.request;

public class ContactusQuerySubmitRequest {

    /**
     * The fields are public, so code may set them directly or through the setters; both routes
     * write the same field, and any field left unset stays null.
     */
    public String channel;
    public String description;
    /**
     * filecontent is a String, so any file body must already be encoded as text before it is set
     * here.
     */
    public String filecontent;
    public String filemimetype;
    public String filename;
    public String querytype;
    public String subject;

    public String getChannel() {
        return this.channel;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFilecontent() {
        return this.filecontent;
    }

    public String getFilemimetype() {
        return this.filemimetype;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getQuerytype() {
        return this.querytype;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilecontent(String filecontent) {
        this.filecontent = filecontent;
    }

    public void setFilemimetype(String filemimetype) {
        this.filemimetype = filemimetype;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setQuerytype(String querytype) {
        this.querytype = querytype;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
