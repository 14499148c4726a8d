/*
 * Body of a purchase call. Callers fill it through setters, and Gson writes every field under its
 * annotated key. Each field carries Expose, so the class serializes the same whether or not Gson
 * is built to skip fields without it. The class implements Serializable, so the object can also
 * travel through Java serialization.
 */
package com.ixmevex.data.api.models.ixdania.purchaseServiceApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseRequest implements Serializable {

    /**
     * A boxed Integer, so it stays null until set, and Gson leaves null fields out of the JSON
     * unless serializeNulls is enabled.
     */
    @Expose
    @SerializedName("action")
    private Integer action;
    /**
     * A boxed Double written as a JSON number, so 10 goes out as 10.0. The per-service amounts in
     * ServiceData are strings instead.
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
     * Each element is written as a nested object with amount, noOfTransactions and serviceId. An
     * unset list is null and is dropped like the other nulls.
     */
    @Expose
    @SerializedName("servicedata")
    private List<ServiceData> servicedata;
    /**
     * Only a setter exists for this field. Gson still writes it because it reads fields directly,
     * not through getters.
     */
    @Expose
    @SerializedName("transactionID")
    private String transactionID;
    /**
     * udf1 to udf10 are free-form strings, each sent under its own key and omitted while null.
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
    /**
     * Sent as a string, so callers must pass the exact text the server expects.
     */
    @Expose
    @SerializedName("version")
    private String version;

    public Integer getAction() {
        return this.action;
    }

    public Double getAmt() {
        return this.amt;
    }

    public String getCorrelationid() {
        return this.correlationid;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public String getErrorURL() {
        return this.errorURL;
    }

    public String getLangid() {
        return this.langid;
    }

    public String getResponseURL() {
        return this.responseURL;
    }

    public List<ServiceData> getServicedata() {
        return this.servicedata;
    }

    public String getUdf1() {
        return this.udf1;
    }

    public String getUdf10() {
        return this.udf10;
    }

    public String getUdf2() {
        return this.udf2;
    }

    public String getUdf3() {
        return this.udf3;
    }

    public String getUdf4() {
        return this.udf4;
    }

    public String getUdf5() {
        return this.udf5;
    }

    public String getUdf6() {
        return this.udf6;
    }

    public String getUdf7() {
        return this.udf7;
    }

    public String getUdf8() {
        return this.udf8;
    }

    public String getUdf9() {
        return this.udf9;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Setters store values without validation. The request only checks them once it reaches the
     * server.
     */
    public void setAction(Integer action) {
        this.action = action;
    }

    /**
     * Passing null here removes amt from the JSON, since default Gson skips nulls.
     */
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

    /**
     * The list reference is stored as given, so later changes to that list show up in the next
     * serialization.
     */
    public void setServicedata(List<ServiceData> servicedata) {
        this.servicedata = servicedata;
    }

    /**
     * This setter is the only way to set transactionID, because the class has no getter for it.
     */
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
