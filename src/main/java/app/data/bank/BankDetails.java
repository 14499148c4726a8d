/*
 * Plain holder for one bank record, made of five nullable strings.
 */
package app.data.bank;

public class BankDetails {

    /**
     * The parameter order is the one getAllBanks uses when it rebuilds objects from rows; no field
     * is checked or defaulted.
     */
    public BankDetails(String bankName, String bankEmail, String bankCode, String bankDepartmentName,
                       String lastUpdated) {
        this.bankName = bankName;
        this.bankEmail = bankEmail;
        this.bankCode = bankCode;
        this.bankDepartmentName = bankDepartmentName;
        this.lastUpdated = lastUpdated;
    }

    public String bankName;

    public String bankEmail;

    public String bankCode;

    public String bankDepartmentName;

    public String lastUpdated;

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

    public String getLastUpdated() {
        return lastUpdated;
    }
}
