/*
 * Maps one entry of a service list between JSON and Java through Gson, with each field bound to
 * the key in its @SerializedName. The class only holds values: it checks no ranges and relates no
 * fields. So any rule linking the minimum, maximum and main price, the quantity limit or the
 * validity window must be applied by the code that reads it. Numeric fields are boxed, so a key
 * missing from the JSON leaves null rather than zero.
 */
package com.ixmevex.data.api.models.ixdania.listAllServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {

    @Expose
    @SerializedName("serviceCategory")
    private String serviceCategory;
    @Expose
    @SerializedName("serviceEntityId")
    private String serviceEntityId;
    /**
     * The key is "serviceGLCode" with a capital GL, and Gson matches keys case-sensitively, so a
     * reply spelling it differently leaves this field null.
     */
    @Expose
    @SerializedName("serviceGLCode")
    private String serviceGLCode;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;
    /**
     * Amounts are Double, which is binary floating point, so a value such as 0.1 is not held
     * exactly and summing several amounts can drift by tiny fractions.
     */
    @Expose
    @SerializedName("serviceMaxPriceAmount")
    private Double serviceMaxPriceAmount;
    @Expose
    @SerializedName("serviceMaxQuantity")
    private Integer serviceMaxQuantity;
    @Expose
    @SerializedName("serviceMinPriceAmount")
    private Double serviceMinPriceAmount;
    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    @Expose
    @SerializedName("serviceNameArabic")
    private String serviceNameArabic;
    @Expose
    @SerializedName("servicePriceAmount")
    private Double servicePriceAmount;
    /**
     * Held as its own Double alongside servicePriceAmount. This class does not say which of the
     * two applies when both are set, nor whether a value like 5 means five percent or five hundred
     * percent.
     */
    @Expose
    @SerializedName("servicePricePercentage")
    private Double servicePricePercentage;
    @Expose
    @SerializedName("serviceType")
    private String serviceType;
    /**
     * Validity bounds stay raw strings. No date parsing or ordering check happens here, so a till
     * value earlier than the from value passes through unchanged.
     */
    @Expose
    @SerializedName("serviceValidFrom")
    private String serviceValidFrom;
    @Expose
    @SerializedName("serviceValidTill")
    private String serviceValidTill;
    @Expose
    @SerializedName("serviceVatPercentage")
    private Double serviceVatPercentage;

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

    public Double getServicePricePercentage() {
        return servicePricePercentage;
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

    public void setServicePricePercentage(Double servicePricePercentage) {
        this.servicePricePercentage = servicePricePercentage;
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
}
