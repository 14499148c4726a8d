/*
 * Holds the result of a score check for a cheque: a bounce rate, an indicator, availability and
 * status values, error details and messages, several kept in both an English and an Arabic form.
 * Fields are only written by setters and read back unchanged, and nothing is computed or
 * validated. Some fields can be reached through more than one method name, and every setter in
 * such a pair writes the same field.
 */
package com.ixmevex.data.api.models.brivevik;

import java.io.Serializable;

/**
 * The score indicator of a cheque. It is Serializable, like the cheque models, so the report
 * screen can hand it to its card.
 */
public class GetIndicatorData implements Serializable {
    public String getChequeBouncedRate() {
        return chequeBouncedRate;
    }

    public void setChequeBouncedRate(String chequeBouncedRate) {
        this.chequeBouncedRate = chequeBouncedRate;
    }
    private String chequeBouncedRate;
    private String errorcode;
    private String errorDescription;
    private String indicator;
    /**
     * Has two getters (isIccsChequeStatus and getIsIccsChequeStatus) and two setters, all backed
     * by this one String.
     */
    private String isIccsChequeStatus;
    /**
     * Stored as a String, not a boolean, so callers must compare its text.
     */
    private String isScoreAvailable;
    private String isScoreErrordetails;
    private String isScoreErrordetailsinarabic;
    private String message;
    private String messageAr;

    /**
     * Both flags are primitives that default to false. The error texts below are stored
     * separately, and nothing keeps them in step with these flags.
     */
    private boolean scoreErrorCode;
    private boolean isScoreError;

    private String scoreErrorDescription;

    private String scoreErrorDescriptionAr;

    /**
     * Written by both setisAccountClosed and setAccountClosed, which have the same effect.
     */
    private boolean isAccountClosed;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    /**
     * Lowercase-is variant of setAccountClosed; calling either one sets the same field.
     */
    public void setisAccountClosed(boolean isAccountClosed) {
        this.isAccountClosed = isAccountClosed;
    }

    /**
     * Same effect as setIsIccsChequeStatus.
     */
    public void setisIccsChequeStatus(String isIccsChequeStatus) {
        this.isIccsChequeStatus = isIccsChequeStatus;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public boolean isScoreErrorCode() {
        return scoreErrorCode;
    }

    public void setScoreErrorCode(boolean scoreErrorCode) {
        this.scoreErrorCode = scoreErrorCode;
    }

    public boolean isScoreError() {
        return isScoreError;
    }

    public void setScoreError(boolean scoreError) {
        isScoreError = scoreError;
    }

    public String getScoreErrorDescription() {
        return scoreErrorDescription;
    }

    public void setScoreErrorDescription(String scoreErrorDescription) {
        this.scoreErrorDescription = scoreErrorDescription;
    }

    public String getScoreErrorDescriptionAr() {
        return scoreErrorDescriptionAr;
    }

    public void setScoreErrorDescriptionAr(String scoreErrorDescriptionAr) {
        this.scoreErrorDescriptionAr = scoreErrorDescriptionAr;
    }

    public boolean isAccountClosed() {
        return isAccountClosed;
    }

    public void setAccountClosed(boolean accountClosed) {
        isAccountClosed = accountClosed;
    }


    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    /**
     * Named like a boolean getter but returns the String, or null if no setter has run.
     */
    public String isIccsChequeStatus() {
        return isIccsChequeStatus;
    }

    public String getIsIccsChequeStatus() {
        return isIccsChequeStatus;
    }

    public void setIsIccsChequeStatus(String isIccsChequeStatus) {
        this.isIccsChequeStatus = isIccsChequeStatus;
    }

    public String getIsScoreAvailable() {
        return isScoreAvailable;
    }


    public void setIsScoreAvailable(String isScoreAvailable) {
        this.isScoreAvailable = isScoreAvailable;
    }

    public String getIsScoreErrordetails() {
        return isScoreErrordetails;
    }

    public void setIsScoreErrordetails(String isScoreErrordetails) {
        this.isScoreErrordetails = isScoreErrordetails;
    }

    public String getIsScoreErrordetailsinarabic() {
        return isScoreErrordetailsinarabic;
    }

    public void setIsScoreErrordetailsinarabic(String isScoreErrordetailsinarabic) {
        this.isScoreErrordetailsinarabic = isScoreErrordetailsinarabic;
    }

    public String getMessage() {
        return message;
    }

    /**
     * English message; messageAr holds the Arabic text and is set separately, so either can be
     * null while the other is set.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageAr() {
        return messageAr;
    }

    public void setMessageAr(String messageAr) {
        this.messageAr = messageAr;
    }



}
