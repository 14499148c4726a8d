/*
 * Plain serializable record of four strings about one bank: code, department name, email and name.
 * Each stays null until its setter runs, and nothing is checked or formatted, so empty or
 * malformed values pass through unchanged.
 */
package com.ixmevex.data.api.models.brivevik;

import java.io.Serializable;

public class BankDetail implements Serializable {

    private String bankCode;
    private String bankDepartmentName;
    private String bankEmail;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankDepartmentName() {
        return bankDepartmentName;
    }

    public String getBankEmail() {
        return bankEmail;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankDepartmentName(String bankDepartmentName) {
        this.bankDepartmentName = bankDepartmentName;
    }

    public void setBankEmail(String bankEmail) {
        this.bankEmail = bankEmail;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
