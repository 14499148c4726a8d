/*
 * Holds the decoded body of a service-list reply for Gson: a count, an error code and message, and
 * a list of Service entries. Each field is read from the JSON key named in its @SerializedName,
 * and the accessors only read or replace fields.
 */
package com.ixmevex.data.api.models.ixdania.listAllServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Starts as null and stays null when the key is absent, so callers must check for null as well
     * as for an empty list. Nothing here ties the list's size to count.
     */
    @Expose
    @SerializedName("serviceList")
    private List<Service> serviceList = null;

    public Integer getCount() {
        return count;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setServiceList(List<Service> serviceList) {
        this.serviceList = serviceList;
    }
}
