/*
 * Holds one saved card as Strings: number, expiry, holder name, type, bank, a default flag and a
 * masked number. It is Serializable, and CreditCardList carries these in its data list.
 */
package com.ixmevex.data.api.models.payment_method;

import java.io.Serializable;

public class SaveCardData implements Serializable {
    private String cardnumber;
    private String expiryDate;
    private String cardholdername;
    private String cardType;
    private String bankName;
    /**
     * The default flag is a String, not a boolean, so callers compare its text.
     */
    private String pymtCardIsDefault;
    private String maskCardNumber;

    /**
     * Sets only the first four fields; bankName, pymtCardIsDefault and maskCardNumber stay null
     * until their setters run. Gson finds no no-argument constructor, so it builds instances
     * without running this constructor and fills fields from JSON keys that match their names.
     */
    public SaveCardData(String cardnumber, String expiryDate, String cardholdername, String cardType) {
        this.cardnumber = cardnumber;
        this.expiryDate = expiryDate;
        this.cardholdername = cardholdername;
        this.cardType = cardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardholdername() {
        return cardholdername;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMaskCardNumber() {
        return maskCardNumber;
    }

    public String getPymtCardIsDefault() {
        return pymtCardIsDefault;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardholdername(String cardholdername) {
        this.cardholdername = cardholdername;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setMaskCardNumber(String maskCardNumber) {
        this.maskCardNumber = maskCardNumber;
    }

    public void setPymtCardIsDefault(String pymtCardIsDefault) {
        this.pymtCardIsDefault = pymtCardIsDefault;
    }
}
