/*
 * Keeps a vendor-name span's offset and length as strings read from the JSON; VendorName holds a
 * list of these under spans, and callers must parse them and handle null for absent keys.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

public class VendorNameSpans {
    @SerializedName("length")
    private String vendorNameSpanLength;

    @SerializedName("offset")
    private String vendorNameSpanOffset;

    public String getVendorNameSpanLength() {
        return vendorNameSpanLength;
    }

    public String getVendorNameSpanOffset() {
        return vendorNameSpanOffset;
    }

    public void setVendorNameSpanLength(String vendorNameSpanLength) {
        this.vendorNameSpanLength = vendorNameSpanLength;
    }

    public void setVendorNameSpanOffset(String vendorNameSpanOffset) {
        this.vendorNameSpanOffset = vendorNameSpanOffset;
    }
}
