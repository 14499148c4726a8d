/*
 * Describes a single-field update made of an updateField name, an int updateType code and a
 * boolean updateValue. The two primitive fields read 0 and false when never set, so unset cannot
 * be told apart from those values.
 */
package com.ixmevex.data.api.models.request;

public class UpdateSendReminder {
    private String updateField;
    private int updateType;
    private boolean updateValue;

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

    public boolean isUpdateValue() {
        return this.updateValue;
    }

    public void setUpdateValue(boolean updateValue) {
        this.updateValue = updateValue;
    }

}
