/*
 * Carries two URL strings for a form-recognizer call: getSource and setSource use the urlSource
 * field, while getUrl and setUrl use Url.
 */
package com.ixmevex.data.api.models.request;

import java.io.Serializable;

public class CallFormRecognizerRequest implements Serializable {

    private String Url;
    private String urlSource;

    public String getSource() {
        return urlSource;
    }

    public void setSource(String source) {
        this.urlSource=source;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url=Url;
    }

}
