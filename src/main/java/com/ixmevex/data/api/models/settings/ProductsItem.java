package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

/**
 * A product of the configuration: report price, VAT percentage and the card-checkout service code.
 */
public class ProductsItem {
    @SerializedName("price")
    private double price;
    @SerializedName("vat")
    private double vat;
    @SerializedName("magnatiServiceCode")
    private String magnatiServiceCode;

    public double getPrice() {
        return price;
    }

    public double getVat() {
        return vat;
    }

    public String getMagnatiServiceCode() {
        return magnatiServiceCode;
    }
}
