/*
 * Gathers the fields of a purchase request that Gson serializes into a JSON body. These include an
 * amount, a currency, return URLs, numbered udf strings and a list of ServiceData lines. Values
 * are only stored and returned: no total is checked against the service lines and no field is
 * required by this class. Unset fields stay null and, under Gson's default settings, are omitted
 * from the JSON.
 */
package com.ixmevex.data.api.models.ixdania.magnatipurchaseapi;

import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.ServiceData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance be written with Java object serialization. That works
 * only if the list held in servicedata and each element in it are serializable too.
 */
public class MagnatiPurchaseRequest implements Serializable {

    /**
     * Action is an Integer, so Gson writes it as a JSON number, unlike the string-typed fields; a
     * null action leaves the key out.
     */
    @Expose
    @SerializedName("action")
    private Integer action;
    /**
     * The amount is a Double and goes out as a JSON number built from its Java text form, so a
     * whole value like 10 is written as 10.0. Binary rounding can also show, as in 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    @Expose
    @SerializedName("amt")
    private Double amt;
    @Expose
    @SerializedName("correlationid")
    private String correlationid;
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("errorURL")
    private String errorURL;
    @Expose
    @SerializedName("langid")
    private String langid;
    @Expose
    @SerializedName("responseURL")
    private String responseURL;
    /**
     * The key "servicedata" is all lower case. The setter keeps the caller's list reference
     * without copying it, so changing that list afterwards changes what gets serialized.
     */
    @Expose
    @SerializedName("servicedata")
    private List<ServiceData> servicedata;
    @Expose
    @SerializedName("transactionID")
    private String transactionID;
    /**
     * The ten udf fields are independent strings with keys "udf1" to "udf10", and the class gives
     * none of them a meaning, an order rule or a default.
     */
    @Expose
    @SerializedName("udf1")
    private String udf1;
    @Expose
    @SerializedName("udf10")
    private String udf10;
    @Expose
    @SerializedName("udf2")
    private String udf2;
    @Expose
    @SerializedName("udf3")
    private String udf3;
    @Expose
    @SerializedName("udf4")
    private String udf4;
    @Expose
    @SerializedName("udf5")
    private String udf5;
    @Expose
    @SerializedName("udf6")
    private String udf6;
    @Expose
    @SerializedName("udf7")
    private String udf7;
    @Expose
    @SerializedName("udf8")
    private String udf8;
    @Expose
    @SerializedName("udf9")
    private String udf9;
    @Expose
    @SerializedName("version")
    private String version;

    public Integer getAction() {
        return action;
    }

    public Double getAmt() {
        return amt;
    }

    public String getCorrelationid() {
        return correlationid;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getErrorURL() {
        return errorURL;
    }

    public String getLangid() {
        return langid;
    }

    public String getResponseURL() {
        return responseURL;
    }

    public List<ServiceData> getServicedata() {
        return servicedata;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf10() {
        return udf10;
    }

    public String getUdf2() {
        return udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public String getUdf5() {
        return udf5;
    }

    public String getUdf6() {
        return udf6;
    }

    public String getUdf7() {
        return udf7;
    }

    public String getUdf8() {
        return udf8;
    }

    public String getUdf9() {
        return udf9;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setAmt(Double amt) {
        this.amt = amt;
    }

    public void setCorrelationid(String correlationid) {
        this.correlationid = correlationid;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setErrorURL(String errorURL) {
        this.errorURL = errorURL;
    }

    public void setLangid(String langid) {
        this.langid = langid;
    }

    public void setResponseURL(String responseURL) {
        this.responseURL = responseURL;
    }

    public void setServicedata(List<ServiceData> servicedata) {
        this.servicedata = servicedata;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf10(String udf10) {
        this.udf10 = udf10;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setUdf6(String udf6) {
        this.udf6 = udf6;
    }

    public void setUdf7(String udf7) {
        this.udf7 = udf7;
    }

    public void setUdf8(String udf8) {
        this.udf8 = udf8;
    }

    public void setUdf9(String udf9) {
        this.udf9 = udf9;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
