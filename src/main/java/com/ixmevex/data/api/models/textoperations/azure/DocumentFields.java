/*
 * Maps the named field keys of one analyzed document to a dedicated model type each. The
 * annotations are required because keys like "Bottom Account Number" contain spaces and cannot be
 * Java identifiers. Unlike Fields in the parent package, where IBAN and MICR reuse Issuer, every
 * key here has its own class. Gson leaves null any field the document lacks, so each getter can
 * return null, and each setter replaces a whole field model.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class DocumentFields {

    /**
     * Gson matches the key exactly, including the space and case, so any other spelling such as
     * "AccountNumber" leaves this null.
     */
    @SerializedName("Account Number")
    private DocumentFieldsAccountNumber documentFieldsAccountNumber;

    @SerializedName("Amount")
    private DocumentFieldsAmount documentFieldsAmount;

    @SerializedName("Bottom Account Number")
    private DocumentFieldsBottomAccountNumber documentFieldsBottomAccountNumber;

    /**
     * This class has no Cheque Number key, unlike Fields, so Gson skips such an entry in the JSON
     * by default.
     */
    @SerializedName("Date")
    private DocumentFieldsDate documentFieldsDate;

    /**
     * This has its own type here, whereas Fields stores IBAN as an Issuer.
     */
    @SerializedName("IBAN")
    private DocumentFieldsIBAN documentFieldsIBAN;

    @SerializedName("Issuer")
    private DocumentFieldsIssuer documentFieldsIssuer;

    /**
     * MICR likewise gets a dedicated type instead of reusing Issuer.
     */
    @SerializedName("MICR")
    private DocumentFieldsMICR documentFieldsMICR;

    @SerializedName("Receiver")
    private DocumentFieldsReceiver documentFieldsReceiver;

    public DocumentFieldsAccountNumber getDocumentFieldsAccountNumber() {
        return documentFieldsAccountNumber;
    }

    public DocumentFieldsAmount getDocumentFieldsAmount() {
        return documentFieldsAmount;
    }

    public DocumentFieldsBottomAccountNumber getDocumentFieldsBottomAccountNumber() {
        return documentFieldsBottomAccountNumber;
    }

    public DocumentFieldsDate getDocumentFieldsDate() {
        return documentFieldsDate;
    }

    public DocumentFieldsIBAN getDocumentFieldsIBAN() {
        return documentFieldsIBAN;
    }

    public DocumentFieldsIssuer getDocumentFieldsIssuer() {
        return documentFieldsIssuer;
    }

    public DocumentFieldsMICR getDocumentFieldsMICR() {
        return documentFieldsMICR;
    }

    public DocumentFieldsReceiver getDocumentFieldsReceiver() {
        return documentFieldsReceiver;
    }

    /**
     * Each setter stores the given object itself, so a caller can build the field set by hand
     * without going through Gson.
     */
    public void setDocumentFieldsAccountNumber(DocumentFieldsAccountNumber documentFieldsAccountNumber) {
        this.documentFieldsAccountNumber = documentFieldsAccountNumber;
    }

    public void setDocumentFieldsAmount(DocumentFieldsAmount documentFieldsAmount) {
        this.documentFieldsAmount = documentFieldsAmount;
    }

    public void setDocumentFieldsBottomAccountNumber(DocumentFieldsBottomAccountNumber documentFieldsBottomAccountNumber) {
        this.documentFieldsBottomAccountNumber = documentFieldsBottomAccountNumber;
    }

    public void setDocumentFieldsDate(DocumentFieldsDate documentFieldsDate) {
        this.documentFieldsDate = documentFieldsDate;
    }

    public void setDocumentFieldsIBAN(DocumentFieldsIBAN documentFieldsIBAN) {
        this.documentFieldsIBAN = documentFieldsIBAN;
    }

    public void setDocumentFieldsIssuer(DocumentFieldsIssuer documentFieldsIssuer) {
        this.documentFieldsIssuer = documentFieldsIssuer;
    }

    public void setDocumentFieldsMICR(DocumentFieldsMICR documentFieldsMICR) {
        this.documentFieldsMICR = documentFieldsMICR;
    }

    public void setDocumentFieldsReceiver(DocumentFieldsReceiver documentFieldsReceiver) {
        this.documentFieldsReceiver = documentFieldsReceiver;
    }
}
