/*
 * Serializable holder for a list of BankDetail entries; the public list field may be null until
 * set.
 */
package com.ixmevex.data.api.models.brivevik;

import java.io.Serializable;
import java.util.List;

public class BankData implements Serializable {


    public List<BankDetail> bankList;

    public List<BankDetail> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankDetail> bankList) {
        this.bankList = bankList;
    }
}
