/*
 * Describes a profile update as an updateField name, an int updateType code and an updateValue of
 * any type.
 */
package com.ixmevex.data.api.models.request;

public class UpdateUserProfileRequest {
    private String updateField;
    private int updateType;
    /**
     * This is typed Object, so one request can carry a string, number, boolean or nested object,
     * and a serializer writes it by its runtime type.
     */
    private Object updateValue;

    public String getUpdateField() {
        return this.updateField;
    }

    public void setUpdateField(String updateField) {
        this.updateField = updateField;
    }

    public int getUpdateType() {
        return this.updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public Object getUpdateValue() {
        return this.updateValue;
    }

    public void setUpdateValue(Object updateValue) {
        this.updateValue = updateValue;
    }

}
