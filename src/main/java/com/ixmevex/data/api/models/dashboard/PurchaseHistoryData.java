/*
 * Groups a list of cheque records with two counts, aggregate cheques due and scanned, as one
 * serializable value. setHistory stores the given list itself and getHistory returns that same
 * list, so changes made through either reference are shared.
 */
package com.ixmevex.data.api.models.dashboard;

import java.io.Serializable;
import java.util.List;

public class PurchaseHistoryData  implements Serializable {
    /**
     * Stays null until setHistory is called.
     */
    private List<DashboardData> history;
    private int aggNoOfChequesDue;

    public int getAggNoOfChequesScanned() {
        return aggNoOfChequesScanned;
    }

    public void setAggNoOfChequesScanned(int aggNoOfChequesScanned) {
        this.aggNoOfChequesScanned = aggNoOfChequesScanned;
    }

    private int aggNoOfChequesScanned;

    public int getAggNoOfChequesDue() {
        return aggNoOfChequesDue;
    }

    public void setAggNoOfChequesDue(int aggNoOfChequesDue) {
        this.aggNoOfChequesDue = aggNoOfChequesDue;
    }

    public List<DashboardData> getHistory() {
        return history;
    }

    public void setHistory(List<DashboardData> history) {
        this.history = history;
    }

}
