/*
 * Maps one JSON service description onto a Gson model through annotated fields and plain
 * accessors; the fields cover price limits, VAT percentage, maximum quantity, validity text, and
 * an error code and message. Gson fills the fields directly by reflection using each
 * @SerializedName key, so the getters and setters serve callers rather than parsing. Keys missing
 * from the JSON leave their fields null, including the boxed numeric ones.
 */
package com.ixmevex.data.api.models.ixdania.fetchServiceBasedOnServiceId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is what Gson and callers use to
 * create an instance.
 */
public class FetchServiceIdData {
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    @Expose
    @SerializedName("serviceCategory")
    private String serviceCategory;



    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    @Expose
    @SerializedName("serviceNameArabic")
    private String serviceNameArabic;
    /**
     * The three prices and the VAT percentage are boxed Doubles stored as given, with no check
     * that they are present or that minimum, price and maximum are in order; unbox them only after
     * a null check.
     */
    @Expose
    @SerializedName("servicePriceAmount")
    private Double servicePriceAmount;
    @Expose
    @SerializedName("serviceMaxPriceAmount")
    private Double serviceMaxPriceAmount;
    @Expose
    @SerializedName("serviceMinPriceAmount")
    private Double serviceMinPriceAmount;
    @Expose
    @SerializedName("serviceVatPercentage")
    private Double serviceVatPercentage;
    /**
     * Boxed Integer for the same reason: a key absent from the JSON leaves null here, not 0.
     */
    @Expose
    @SerializedName("serviceMaxQuantity")
    private Integer serviceMaxQuantity;
    @Expose
    @SerializedName("serviceType")
    private String serviceType;
    @Expose
    @SerializedName("serviceGLCode")
    private String serviceGLCode;
    @Expose
    @SerializedName("serviceEntityId")
    private String serviceEntityId;
    /**
     * Validity bounds stay as raw strings; nothing here parses or compares them, so any date
     * format handling is left to the caller.
     */
    @Expose
    @SerializedName("serviceValidFrom")
    private String serviceValidFrom;
    @Expose
    @SerializedName("serviceValidTill")
    private String serviceValidTill;

    public String getServiceNameArabic() {
        return serviceNameArabic;
    }

    public void setServiceNameArabic(String serviceNameArabic) {
        this.serviceNameArabic = serviceNameArabic;
    }

    public Double getServicePriceAmount() {
        return servicePriceAmount;
    }

    public void setServicePriceAmount(Double servicePriceAmount) {
        this.servicePriceAmount = servicePriceAmount;
    }

    public Double getServiceMaxPriceAmount() {
        return serviceMaxPriceAmount;
    }

    public void setServiceMaxPriceAmount(Double serviceMaxPriceAmount) {
        this.serviceMaxPriceAmount = serviceMaxPriceAmount;
    }

    public Double getServiceMinPriceAmount() {
        return serviceMinPriceAmount;
    }

    public void setServiceMinPriceAmount(Double serviceMinPriceAmount) {
        this.serviceMinPriceAmount = serviceMinPriceAmount;
    }

    public Double getServiceVatPercentage() {
        return serviceVatPercentage;
    }

    public void setServiceVatPercentage(Double serviceVatPercentage) {
        this.serviceVatPercentage = serviceVatPercentage;
    }

    public Integer getServiceMaxQuantity() {
        return serviceMaxQuantity;
    }

    public void setServiceMaxQuantity(Integer serviceMaxQuantity) {
        this.serviceMaxQuantity = serviceMaxQuantity;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceGLCode() {
        return serviceGLCode;
    }

    public void setServiceGLCode(String serviceGLCode) {
        this.serviceGLCode = serviceGLCode;
    }

    public String getServiceEntityId() {
        return serviceEntityId;
    }

    public void setServiceEntityId(String serviceEntityId) {
        this.serviceEntityId = serviceEntityId;
    }

    public String getServiceValidFrom() {
        return serviceValidFrom;
    }

    public void setServiceValidFrom(String serviceValidFrom) {
        this.serviceValidFrom = serviceValidFrom;
    }

    public String getServiceValidTill() {
        return serviceValidTill;
    }

    public void setServiceValidTill(String serviceValidTill) {
        this.serviceValidTill = serviceValidTill;
    }
}
