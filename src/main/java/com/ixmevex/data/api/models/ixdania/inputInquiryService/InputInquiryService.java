package com.ixmevex.data.api.models.ixdania.inputInquiryService;

import d.g.d.w.a;
import d.g.d.w.c_2;

/**
 * Inquiry payload naming a service and a count. Quantity is text here, unlike the Integer in
 * FeelInquiryServiceData, so an Integer must be turned into a String before setQuantity.
 */
public class InputInquiryService {
    @c_2("quantity")
    @a
    private String quantity;
    @c_2("serviceId")
    @a
    private String serviceId;
    @c_2("uniqueId")
    @a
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
