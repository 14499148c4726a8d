/*
 * Converts ConfigurationData to and from JSON with Gson, creating a new Gson on every call.
 */
package app.config;

import com.ixmevex.data.api.models.settings.ConfigurationData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ConfigJsonMapper {
    public static String toJson(ConfigurationData user) {
        Gson gson = new Gson();
        return gson.toJson(user);
    }

    public static ConfigurationData fromJson(String configurationJson) {
        Gson gson = new Gson();
        // A null input returns a fresh ConfigurationData instead of reaching Gson.
        if (configurationJson == null){
            return new ConfigurationData();
        }
        return gson.fromJson(configurationJson, new TypeToken<ConfigurationData>() {}.getType());
    }
}
