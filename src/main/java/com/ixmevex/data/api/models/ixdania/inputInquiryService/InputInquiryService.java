/*
 * Holds a service inquiry input whose quantity, serviceId and uniqueId are Gson-bound strings
 * under keys of the same names. quantity is text, so a value such as "2" is written quoted, and
 * any parsing of it is left to the caller.
 */
package com.ixmevex.data.api.models.ixdania.inputInquiryService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputInquiryService {
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("serviceId")
    @Expose
    private String serviceId;
    @SerializedName("uniqueId")
    @Expose
    private String uniqueId;

    public String getQuantity() {
        return quantity;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
