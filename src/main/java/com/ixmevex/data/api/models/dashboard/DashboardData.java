/*
 * Holds one cheque record for display: raw values such as issuer, amount, due date and status,
 * their preformatted text forms, and screen flags, all reached through plain getters and setters
 * with no checks. Nothing in the class computes one field from another, so callers must fill
 * formatted fields such as formatedDate and formatedNoofDay themselves to keep them in step with
 * date and noofdaystoChequeDueDate. Beyond storage, the only behaviour is toString, which renders
 * most fields as a JSON-like string.
 */
package com.ixmevex.data.api.models.dashboard;

import java.io.Serializable;
import java.util.Date;

/**
 * It declares no serialVersionUID, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and data serialized before such a change will not
 * deserialize afterwards.
 */
public class DashboardData implements Serializable {

    private String issuerName;
    /**
     * Boxed Double, so it can be null; callers unboxing it must check first, and toString prints a
     * null here as the text null.
     */
    private Double chequeAmount;

    private String duedate;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int noofdaystoChequeDueDate;
    private String chequeNumber;
    private String transactionID;

    private String chequeStatus;

    private String formatedDate;
    private String chequeScanDate;


   /**
    * Primitive int like statusImage and indicatorLevel; each defaults to 0, and toString prints
    * the number inside quotes.
    */
   private  int clearenceStatus;


    /**
     * Stored as ready text alongside the numeric chequeAmount; neither setter updates the other
     * field.
     */
    private String amountWithAED;
    private String transactionStatus;

    public void setAmountWithAED(String amountWithAED) {
        this.amountWithAED = amountWithAED;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setAreyouissuer(String areyouissuer) {
        this.areyouissuer = areyouissuer;
    }

    public void setChequeClearanceStatusDate(String chequeClearanceStatusDate) {
        this.chequeClearanceStatusDate = chequeClearanceStatusDate;
    }

    private String areyouissuer;
    private String scoreRange;
    private String chequeBouncedRate;
    /**
     * Held as a String, not a boolean, so callers compare text, and null stays distinct from any
     * value that was set.
     */
    private String isScoreAvailable;
    private String chequeClearanceStatusDate;
    private String chequeIssuerType;
    private  String routingNumber;
    private String accountIndicator;

    public String getFormatedNoofDay() {
        return formatedNoofDay;
    }

    public void setFormatedNoofDay(String formatedNoofDay) {
        this.formatedNoofDay = formatedNoofDay;
    }

    private String formatedNoofDay;
    private String paymentStatus;

    /**
     * Starts false; it is an ordinary field, not transient, so Java serialization carries its
     * current value along with the cheque data.
     */
    private boolean selectForRemove = false;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    private Date date;

    private int statusImage;

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }


    /**
     * Starts false; its getter is getIsDefaultlayoutShown while its setter is
     * setDefaultlayoutShown, so the two accessor names do not share a stem.
     */
    private boolean isDefaultlayoutShown = false;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public int getStatusImage() {
        return statusImage;
    }


    public String getChequeNumber() {
        return chequeNumber;
    }


    public String getIssuerName() {
        return issuerName;
    }


    public boolean isSelectForRemove() {
        return selectForRemove;
    }


    public String getPaymentStatus() {
        return paymentStatus;
    }


    public Double getChequeAmount() {
        return chequeAmount;
    }

    public String getChequeBouncedRate() {
        return chequeBouncedRate;
    }

    public String getIsScoreAvailable() {
        return isScoreAvailable;
    }

    public String getDuedate() {
        return duedate;
    }

    public String getAreyouissuer() {
        return areyouissuer;
    }


    public String getChequeClearanceStatusDate() {
        return chequeClearanceStatusDate;
    }
    public String getChequeIssuerType() {
        return chequeIssuerType;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }


    public String getAccountIndicator() {
        return accountIndicator;
    }

    public void setAccountIndicator(String accountIndicator) {
        this.accountIndicator = accountIndicator;
    }

    /**
     * The accessors for this flag are isAccountClosed and setIsAccountClosed; the field defaults
     * to false until set.
     */
    public boolean isAccountClosed() {
        return isAccountClosed;
    }

    public void setIsAccountClosed(boolean accountClosed) {
        isAccountClosed = accountClosed;
    }

    private boolean isAccountClosed;
    public String getScoreRange() {
        return scoreRange;
    }


    public int getIndicatorLevel() {
        return indicatorLevel;
    }

    private int indicatorLevel;

    public int getNoofdaystoChequeDueDate() {
        return noofdaystoChequeDueDate;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public String getChequeScanDate() {
        return chequeScanDate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public int getClearenceStatus() {
        return clearenceStatus;
    }


    public String getAmountWithAED() {
        return amountWithAED;
    }

    public boolean getIsDefaultlayoutShown() {
        return isDefaultlayoutShown;
    }

    public void setSelectForRemove(boolean selectForRemove) {
        this.selectForRemove = selectForRemove;
    }
    public void setClearenceStatus(int clearenceStatus) {
        this.clearenceStatus = clearenceStatus;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setPaymentStatus(String paymentStatus) {this.paymentStatus=paymentStatus;
    }

    public void setIsScoreAvailable(String isScoreAvailable) {
        this.isScoreAvailable = isScoreAvailable;
    }

    public void setChequeAmount(Double chequeAmount) {
        this.chequeAmount = chequeAmount;
    }
    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setChequeIssuerType(String chequeIssuerType) {
        this.chequeIssuerType = chequeIssuerType;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setChequeStatus(String chequeStatus) {  this.chequeStatus = chequeStatus;
    }

    public void setChequeScanDate(String chequeScanDate) {
        this.chequeScanDate = chequeScanDate;
    }

    public void setChequeBouncedRate(String chequeBouncedRate) {
        this.chequeBouncedRate = chequeBouncedRate;
    }


    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public void setDefaultlayoutShown(boolean defaultlayoutShown) {
        isDefaultlayoutShown = defaultlayoutShown;
    }

    public void setNoofdaystoChequeDueDate(int noofdaystoChequeDueDate) {
        this.noofdaystoChequeDueDate = noofdaystoChequeDueDate;
    }

    public void setStatusImage(int statusImage) {
        this.statusImage = statusImage;
    }

    public void setIndicatorLevel(int indicatorLevel) {
        this.indicatorLevel = indicatorLevel;
    }

    public void setScoreRange(String scoreRange) {
        this.scoreRange = scoreRange;
    }

    /**
     * Builds a JSON-like object by appending, for each field, a quoted key, the value, then a
     * closing quote and comma, so every value, numbers included, appears as a quoted string.
     * Values go in as given, without escaping, and null fields print as null inside the quotes.
     * For example, issuerName "A" and chequeAmount 150.0 start the output as {"Issuer
     * Name":"A","Cheque Amount":"150.0", . It leaves out routingNumber, accountIndicator,
     * chequeIssuerType, chequeBouncedRate, paymentStatus and the boolean flags.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{");

        stringBuilder.append("\"Issuer Name\":\"");
        stringBuilder.append(issuerName);
        stringBuilder.append("\",");

        stringBuilder.append("\"Cheque Amount\":\"");
        stringBuilder.append(chequeAmount);
        stringBuilder.append("\",");

        stringBuilder.append("\"Cheque Due Date\":\"");
        stringBuilder.append(duedate);
        stringBuilder.append("\",");

        stringBuilder.append("\"Number of Cheque Due Days\":\"");
        stringBuilder.append(noofdaystoChequeDueDate);
        stringBuilder.append("\",");

        stringBuilder.append("\"Cheque Number\":\"");
        stringBuilder.append(chequeNumber);
        stringBuilder.append("\",");

        stringBuilder.append("\"Transaction ID\":\"");
        stringBuilder.append(transactionID);
        stringBuilder.append("\",");

        stringBuilder.append("\"Transaction Status\":\"");
        stringBuilder.append(transactionStatus);
        stringBuilder.append("\",");

        // transactionID is written a second time here under the key transactionID, after the
        // earlier Transaction ID entry.
        stringBuilder.append("\"transactionID\":\"");
        stringBuilder.append(transactionID);
        stringBuilder.append("\",");

        stringBuilder.append("\"Cheque Status\":\"");
        stringBuilder.append(chequeStatus);
        stringBuilder.append("\",");

        stringBuilder.append("\"Cheque Scan Date\":\"");
        stringBuilder.append(chequeScanDate);
        stringBuilder.append("\",");

        stringBuilder.append("\"Are You Issuer\":\"");
        stringBuilder.append(areyouissuer);
        stringBuilder.append("\",");

        stringBuilder.append("\"Score Range\":\"");
        stringBuilder.append(scoreRange);
        stringBuilder.append("\",");

        stringBuilder.append("\"Is Score Available\":\"");
        stringBuilder.append(isScoreAvailable);
        stringBuilder.append("\",");

        stringBuilder.append("\"Clearance Status\":\"");
        stringBuilder.append(clearenceStatus);
        stringBuilder.append("\",");

        stringBuilder.append("\"Amount with AED\":\"");
        stringBuilder.append(amountWithAED);
        stringBuilder.append("\",");

        stringBuilder.append("\"Formatted No. of Day\":\"");
        stringBuilder.append(formatedNoofDay);
        stringBuilder.append("\",");

        // The Date is appended through Date.toString, which uses the JVM's default time zone, not
        // the preformatted formatedDate text.
        stringBuilder.append("\"Date\":\"");
        stringBuilder.append(date);
        stringBuilder.append("\",");

        stringBuilder.append("\"Formatted Date\":\"");
        stringBuilder.append(formatedDate);
        stringBuilder.append("\",");

        stringBuilder.append("\"Status Image\":\"");
        stringBuilder.append(statusImage);
        stringBuilder.append("\",");

        stringBuilder.append("\"Indicator Level\":\"");
        stringBuilder.append(indicatorLevel);
        stringBuilder.append("\",");

        // This last entry ends with a quote and no comma so the object closes cleanly; a field
        // added after it needs a comma appended here first.
        stringBuilder.append("\"Clearance Status Date\":\"");
        stringBuilder.append(chequeClearanceStatusDate);
        stringBuilder.append("\"");

        stringBuilder.append("}");

        return stringBuilder.toString();

    }


}
