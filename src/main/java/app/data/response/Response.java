/*
 * Holds one stored settings record: an int key and a ConfigurationData value that ResponseDaoImpl
 * keeps as JSON in the Responses table.
 */
package app.data.response;

import com.ixmevex.data.api.models.settings.ConfigurationData;

public class Response {

    public int responseId;

    public ConfigurationData settings;

    public Response(int responseId, ConfigurationData settings) {
        this.responseId = responseId;
        this.settings = settings;
    }

    public ConfigurationData getSettings() {
        return settings;
    }

    public int getResponseId() {
        return responseId;
    }
}
