/*
 * Collects list filter and sort choices (dates, cheque status, issuer, indicator level, amount
 * bounds) into one Serializable object. Every field starts null and is filled through public
 * fields or setters. Nothing here validates or links fields; each setter only stores its argument.
 */
package com.ixmevex.data.api.models.other;

import java.io.Serializable;
import java.util.Date;

public class FilterData implements Serializable {

    /**
     * Start and end dates exist as both Strings and Dates. Setting one form never updates the
     * other, so callers must set both to keep them matching.
     */
    public String strStartDate;
    public String strEndDate;
    public String chequeStatus;
    public String areYouIssuer;
    public String isserName;
    public String indicatorLevel;
    /**
     * The three sort fields are Strings, and no allowed values are defined here.
     */
    public String sortByAmount;
    public String sortDate;
    public String sortByIndicatorLevel;
    /**
     * Boxed Double, so null can mean no bound, distinct from 0.0; unboxing a null into a double
     * throws NullPointerException. No check keeps minAmount at or below maxAmount, so min 500.0
     * with max 100.0 is stored as given.
     */
    public Double minAmount;
    public Double maxAmount;
    public Date startDate;
    public Date endDate;

    public FilterData() {
    }

    public String getAreYouIssuer() {
        return areYouIssuer;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getIndicatorLevel() {
        return indicatorLevel;
    }

    public String getIsserName() {
        return isserName;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public String getSortByAmount() {
        return sortByAmount;
    }

    public String getSortByIndicatorLevel() {
        return sortByIndicatorLevel;
    }

    public String getSortDate() {
        return sortDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStrEndDate() {
        return strEndDate;
    }

    public String getStrStartDate() {
        return strStartDate;
    }

    public void setAreYouIssuer(String areYouIssuer) {
        this.areYouIssuer = areYouIssuer;
    }

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setIndicatorLevel(String indicatorLevel) {
        this.indicatorLevel = indicatorLevel;
    }

    public void setIsserName(String isserName) {
        this.isserName = isserName;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setSortByAmount(String sortByAmount) {
        this.sortByAmount = sortByAmount;
    }

    public void setSortByIndicatorLevel(String sortByIndicatorLevel) {
        this.sortByIndicatorLevel = sortByIndicatorLevel;
    }

    public void setSortDate(String sortDate) {
        this.sortDate = sortDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStrEndDate(String strEndDate) {
        this.strEndDate = strEndDate;
    }

    public void setStrStartDate(String strStartDate) {
        this.strStartDate = strStartDate;
    }
}
