/*
 * Serializable data holder for one cheque and its issuer, receiver, bank, dates, status, score,
 * reminder and attachment details, plus a list of CourtCases. Every method only reads or writes
 * its own field: nothing is derived, parsed or validated, and no call order is needed. Several
 * near-duplicate fields exist side by side, such as chequeNumber and chequenumber, chequeAmout and
 * chqAmount, or transactionID and transactionId. Writing one never changes the other, so callers
 * must read the same field they wrote.
 */
package com.ixmevex.data.api.models.brivevik;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class BriveVik implements Serializable {

    /**
     * Kept as a raw string. None of the date strings in this class are parsed, so their format is
     * whatever the caller stored.
     */
    private String date;
    private String chequeNumber;
    /**
     * A primitive double defaults to 0.0, so an unset amount cannot be told apart from a zero
     * amount. It is independent of chqAmount and strAmount.
     */
    private double chequeAmout;
    private String chequeIssuerType;
    private String issuerName;
    private String issuerBankName;
    private String receiverName;
    private String chequeStatus;
    private String chequeScanDate;
    private String chequeBouncedRate;
    private String chequeClearanceStatusDate;
    private String chequeAccountNumber;
    /**
     * One of three unrelated due-date fields, together with dueDate (a Date) and duedate (a
     * String); setting any one leaves the other two as they were.
     */
    private String cheDueDate;
    private String issuerAccountNumber;
    /**
     * Not computed from any due date here; it holds only what the setter was given, and is 0 if
     * never set.
     */
    private int noofdaystoChequeDueDate;
    /**
     * Boxed Double, so it stays null when unset, unlike the int count above; unboxing a null value
     * throws NullPointerException.
     */
    private Double percentageofbouncedcheques;
    private Double percentageofbouncedchequesamount;
    /**
     * Separate from chequeNumber; getChequenumber and getChequeNumber return different fields.
     */
    private String chequenumber;
    private double chqAmount;
    /**
     * Separate from areYouIssuer below; each has its own getter and setter.
     */
    private String areyouissuer;
    private String  IBAN;
    private String routingNumber;
    private String TandCAcceptedVersion;
    /**
     * Separate from transactionId further down: getTransactionID and getTransactionId read
     * different fields.
     */
    private String transactionID;

    /**
     * Holds a mutable Date; the getter and setter pass the same object reference in both
     * directions.
     */
    private Date dueDate;
    private String duedate;
    private String areYouIssuer;
    /**
     * Boxed Integer that is null until set, so getReminderInDays can return null.
     */
    private Integer reminderInDays;
    private String reminderSendOn;
    /**
     * The explicit false only matches the default for a boolean; it makes the unset state plain.
     */
    private boolean sendReminderToIssuer = false;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Declared after its accessors, which has no effect; fields are initialised before any method
     * can run.
     */
    private String transactionStatus;

    private String isScoreAvailable;
    private String scoreRange;

    private String operation;

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    private String pdf;
    private String imageName;
    private String mimetype;
    private String strAmount;
    private String transactionId;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    private String imageContent;

    private String paymentStatus;

    /**
     * CourtCases is Serializable, which lets this list serialize along with the cheque. It is
     * exposed through getCourtCasesList and setCourtCasesList, whose names differ from the field.
     */
    private ArrayList<CourtCases> courtCases;

    public String getStrAmount() {
        return strAmount;
    }

    public void setStrAmount(String strAmount) {
        this.strAmount = strAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getIsScoreAvailable() {
        return isScoreAvailable;
    }

    public void setIsScoreAvailable(String isScoreAvailable) {
        this.isScoreAvailable = isScoreAvailable;
    }

    public String getScoreRange() {
        return scoreRange;
    }

    public void setScoreRange(String scoreRange) {
        this.scoreRange = scoreRange;
    }

    public boolean isSendReminderToIssuer() {
        return sendReminderToIssuer;
    }

    public void setSendReminderToIssuer(boolean sendReminderToIssuer) {
        this.sendReminderToIssuer = sendReminderToIssuer;
    }

    public String getReminderSendOn() {
        return reminderSendOn;
    }

    public void setReminderSendOn(String reminderSendOn) {
        this.reminderSendOn = reminderSendOn;
    }

    /**
     * May return null; assigning the result straight to an int throws NullPointerException.
     */
    public Integer getReminderInDays() {
        return reminderInDays;
    }

    public void setReminderInDays(Integer reminderInDays) {
        this.reminderInDays = reminderInDays;
    }

    public String getAreYouIssuer() {
        return areYouIssuer;
    }

    public void setAreYouIssuer(String areYouIssuer) {
        this.areYouIssuer = areYouIssuer;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }



    public int getNoofdaystoChequeDueDate() {
        return noofdaystoChequeDueDate;
    }

    public void setNoofdaystoChequeDueDate(int noofdaystoChequeDueDate) {
        this.noofdaystoChequeDueDate = noofdaystoChequeDueDate;
    }

    public Double getPercentageofbouncedcheques() {
        return percentageofbouncedcheques;
    }

    public void setPercentageofbouncedcheques(Double percentageofbouncedcheques) {
        this.percentageofbouncedcheques = percentageofbouncedcheques;
    }

    public Double getPercentageofbouncedchequesamount() {
        return percentageofbouncedchequesamount;
    }

    public void setPercentageofbouncedchequesamount(Double percentageofbouncedchequesamount) {
        this.percentageofbouncedchequesamount = percentageofbouncedchequesamount;
    }

    public String getChequenumber() {
        return chequenumber;
    }

    public void setChequenumber(String chequenumber) {
        this.chequenumber = chequenumber;
    }

    public double getChqAmount() {
        return chqAmount;
    }

    public void setChqAmount(double chqAmount) {
        this.chqAmount = chqAmount;
    }

    public String getAreyouissuer() {
        return areyouissuer;
    }

    public void setAreyouissuer(String areyouissuer) {
        this.areyouissuer = areyouissuer;
    }



    public String getIBAN() {
        return IBAN;
    }

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public String getTandCAcceptedVersion() {
        return TandCAcceptedVersion;
    }

    /**
     * The parameter differs from the field only by the case of its first letter, so the assignment
     * needs no this.
     */
    public void setTandCAcceptedVersion(String tandCAcceptedVersion) {
        TandCAcceptedVersion = tandCAcceptedVersion;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getCheDueDate() {
        return cheDueDate;
    }

    public void setCheDueDate(String cheDueDate) {
        this.cheDueDate = cheDueDate;
    }

    public String getIssuerAccountNumber() {
        return issuerAccountNumber;
    }

    public void setIssuerAccountNumber(String issuerAccountNumber) {
        this.issuerAccountNumber = issuerAccountNumber;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getChequeAccountNumber() {
        return chequeAccountNumber;
    }

    public void setChequeAccountNumber(String chequeAccountNumber) {
        this.chequeAccountNumber = chequeAccountNumber;
    }

    /**
     * Returns the stored Date itself, so calling setTime on it changes this object's due date.
     */
    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getChequeClearanceStatusDate() {
        return chequeClearanceStatusDate;
    }

    public void setChequeClearanceStatusDate(String chequeClearanceStatusDate) {
        this.chequeClearanceStatusDate = chequeClearanceStatusDate;
    }

    /**
     * Two independent flags. Nothing links them to each other or to chequeStatus, so both can be
     * true at once.
     */
    private boolean isChequeBounced;
    private boolean isChequeCleared;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public double getChequeAmout() {
        return chequeAmout;
    }

    public void setChequeAmout(double chequeAmout) {
        this.chequeAmout = chequeAmout;
    }

    public String getChequeIssuerType() {
        return chequeIssuerType;
    }

    public void setChequeIssuerType(String chequeIssuerType) {
        this.chequeIssuerType = chequeIssuerType;
    }


    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public String getIssuerBankName() {
        return issuerBankName;
    }

    public void setIssuerBankName(String issuerBankName) {
        this.issuerBankName = issuerBankName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public String getChequeScanDate() {
        return chequeScanDate;
    }

    public void setChequeScanDate(String chequeScanDate) {
        this.chequeScanDate = chequeScanDate;
    }

    public boolean isChequeBounced() {
        return isChequeBounced;
    }

    /**
     * The setter drops the is prefix, so bean tools map this pair to a property named
     * chequeBounced.
     */
    public void setChequeBounced(boolean chequeBounced) {
        isChequeBounced = chequeBounced;
    }

    public boolean isChequeCleared() {
        return isChequeCleared;
    }

    public void setChequeCleared(boolean chequeCleared) {
        isChequeCleared = chequeCleared;
    }

    public String getChequeBouncedRate() {
        return chequeBouncedRate;
    }

    public void setChequeBouncedRate(String chequeBouncedRate) {
        this.chequeBouncedRate = chequeBouncedRate;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through it affect
     * this object.
     */
    public ArrayList<CourtCases> getCourtCasesList() {
        return courtCases;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setCourtCasesList(ArrayList<CourtCases> courtCases) {
        this.courtCases = courtCases;
    }
}
