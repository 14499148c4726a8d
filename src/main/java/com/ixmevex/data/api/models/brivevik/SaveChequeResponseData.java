package com.ixmevex.data.api.models.brivevik;

/**
 * Holds two string identifiers, both null until set. Unlike BriveVik, this class is not
 * Serializable.
 */
public class SaveChequeResponseData {

    private String portalUserId;
    private String transactionID;

    public String getPortalUserId() {
        return portalUserId;
    }

    public void setPortalUserId(String portalUserId) {
        this.portalUserId = portalUserId;
    }


    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
