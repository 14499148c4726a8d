/*
 * Holds one service record that Gson reads from or writes to JSON, binding each private field to
 * the key named in its @SerializedName. Gson's default reflective binding reads and writes the
 * fields directly, so the getters and setters serve only Java callers. Numbers are boxed Double
 * and Integer and text is String, so any key missing from the JSON leaves its field null. The
 * class checks nothing and computes nothing: amounts, limits and the error pair are kept exactly
 * as supplied.
 */
package com.ixmevex.data.api.models.ixdania.inputInquiryService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeelInquiryServiceData {
    @SerializedName("catalogueTransactionId")
    @Expose
    private String catalogueTransactionId;
    /**
     * errorCode and errorMessage sit in the same object as the service values, so a caller can
     * tell failure from success only by reading these strings; nothing here sets or clears them
     * together.
     */
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("errorMessage")
    @Expose
    private String errorMessage;
    /**
     * finalAmount is stored apart from totalServiceAmount and totalVatAmount and is never derived
     * from them, so changing one leaves the others as they were.
     */
    @SerializedName("finalAmount")
    @Expose
    private Double finalAmount;
    /**
     * quantity is an Integer here, while InputInquiryService carries the same key as a String, so
     * converting between the two falls to whichever code maps one onto the other.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("serviceCategory")
    @Expose
    private String serviceCategory;
    @SerializedName("serviceEntityId")
    @Expose
    private String serviceEntityId;
    @SerializedName("serviceGLCode")
    @Expose
    private String serviceGLCode;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    /**
     * The max and min price and the max quantity are stored but never enforced:
     * setServicePriceAmount and setQuantity accept any value, including one outside these bounds,
     * or null.
     */
    @SerializedName("serviceMaxPriceAmount")
    @Expose
    private Double serviceMaxPriceAmount;
    @SerializedName("serviceMaxQuantity")
    @Expose
    private Integer serviceMaxQuantity;
    @SerializedName("serviceMinPriceAmount")
    @Expose
    private Double serviceMinPriceAmount;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("serviceNameArabic")
    @Expose
    private String serviceNameArabic;
    @SerializedName("servicePriceAmount")
    @Expose
    private Double servicePriceAmount;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * serviceValidFrom and serviceValidTill are raw strings with no format parsed or checked, so a
     * caller must parse them before comparing them as dates.
     */
    @SerializedName("serviceValidFrom")
    @Expose
    private String serviceValidFrom;
    @SerializedName("serviceValidTill")
    @Expose
    private String serviceValidTill;
    @SerializedName("serviceVatPercentage")
    @Expose
    private Double serviceVatPercentage;
    @SerializedName("totalServiceAmount")
    @Expose
    private Double totalServiceAmount;
    @SerializedName("totalVatAmount")
    @Expose
    private Double totalVatAmount;
    /**
     * uniqueId uses the same key as in InputInquiryService and InputInquiryRequest, so a caller
     * can match this record against those objects by it.
     */
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    /**
     * Each getter returns the stored reference unchanged, and null where Gson found no key, so
     * unboxing a Double or Integer result into a primitive throws NullPointerException.
     */
    public String getCatalogueTransactionId() {
        return catalogueTransactionId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Double getFinalAmount() {
        return finalAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public String getServiceEntityId() {
        return serviceEntityId;
    }

    public String getServiceGLCode() {
        return serviceGLCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Double getServiceMaxPriceAmount() {
        return serviceMaxPriceAmount;
    }

    public Integer getServiceMaxQuantity() {
        return serviceMaxQuantity;
    }

    public Double getServiceMinPriceAmount() {
        return serviceMinPriceAmount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNameArabic() {
        return serviceNameArabic;
    }

    public Double getServicePriceAmount() {
        return servicePriceAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceValidFrom() {
        return serviceValidFrom;
    }

    public String getServiceValidTill() {
        return serviceValidTill;
    }

    public Double getServiceVatPercentage() {
        return serviceVatPercentage;
    }

    public Double getTotalServiceAmount() {
        return totalServiceAmount;
    }

    public Double getTotalVatAmount() {
        return totalVatAmount;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Setters assign without validation and accept null; Gson deserialization never calls them.
     */
    public void setCatalogueTransactionId(String catalogueTransactionId) {
        this.catalogueTransactionId = catalogueTransactionId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFinalAmount(Double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setServiceEntityId(String serviceEntityId) {
        this.serviceEntityId = serviceEntityId;
    }

    public void setServiceGLCode(String serviceGLCode) {
        this.serviceGLCode = serviceGLCode;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceMaxPriceAmount(Double serviceMaxPriceAmount) {
        this.serviceMaxPriceAmount = serviceMaxPriceAmount;
    }

    public void setServiceMaxQuantity(Integer serviceMaxQuantity) {
        this.serviceMaxQuantity = serviceMaxQuantity;
    }

    public void setServiceMinPriceAmount(Double serviceMinPriceAmount) {
        this.serviceMinPriceAmount = serviceMinPriceAmount;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNameArabic(String serviceNameArabic) {
        this.serviceNameArabic = serviceNameArabic;
    }

    public void setServicePriceAmount(Double servicePriceAmount) {
        this.servicePriceAmount = servicePriceAmount;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceValidFrom(String serviceValidFrom) {
        this.serviceValidFrom = serviceValidFrom;
    }

    public void setServiceValidTill(String serviceValidTill) {
        this.serviceValidTill = serviceValidTill;
    }

    public void setServiceVatPercentage(Double serviceVatPercentage) {
        this.serviceVatPercentage = serviceVatPercentage;
    }

    public void setTotalServiceAmount(Double totalServiceAmount) {
        this.totalServiceAmount = totalServiceAmount;
    }

    public void setTotalVatAmount(Double totalVatAmount) {
        this.totalVatAmount = totalVatAmount;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
