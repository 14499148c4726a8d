/*
 * Describes a transaction update through updateField, an int updateType and a String updateValue.
 * It also carries balanceNumber, chequeReferenceNumber and an int selectedPos alongside them.
 */
package com.ixmevex.data.api.models.request;

public class UpdateTransactionRequest {
    private String balanceNumber;
    private String chequeReferenceNumber;
    /**
     * selectedPos reads 0 when never set, so an explicit 0 cannot be told apart from an unset
     * value; the same holds for updateType.
     */
    private int selectedPos;
    private String updateField;
    private int updateType;
    private String updateValue;

    public String getBalanceNumber() {
        return balanceNumber;
    }

    public void setBalanceNumber(String balanceNumber) {
        this.balanceNumber = balanceNumber;
    }

    public String getChequeReferenceNumber() {
        return chequeReferenceNumber;
    }

    public void setChequeReferenceNumber(String chequeReferenceNumber) {
        this.chequeReferenceNumber = chequeReferenceNumber;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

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

    public String getUpdateValue() {
        return this.updateValue;
    }

    public void setUpdateValue(String updateValue) {
        this.updateValue = updateValue;
    }

}
