/*
 * Joins a Key, a Value and a confidence for one pair read from JSON. Gson builds the nested Key
 * and Value from the "key" and "value" objects.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class KeyValuePairs {
    @SerializedName("key")
    private Key key;
    @SerializedName("confidence")
    private String keyValuePairsConfidence;
    /**
     * Null when the pair has no "value" key, which callers must handle before reading it.
     */
    @SerializedName("value")
    private Value value;

    public Key getKey() {
        return key;
    }

    public String getKeyValuePairsConfidence() {
        return keyValuePairsConfidence;
    }

    public Value getValue() {
        return value;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public void setKeyValuePairsConfidence(String keyValuePairsConfidence) {
        this.keyValuePairsConfidence = keyValuePairsConfidence;
    }

    public void setValue(Value value) {
        this.value = value;
    }
}
