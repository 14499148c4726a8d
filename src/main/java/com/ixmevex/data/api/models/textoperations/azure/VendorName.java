/*
 * Models a vendor-name field from parsed JSON: the raw content, a separate valueString, a type and
 * a confidence, plus the regions and spans it was found in. Gson fills every field from its
 * annotated key, and the nested arrays become lists of VendorNameBoundingRegions and
 * VendorNameSpans. Nothing here checks that content and valueString agree or that type holds any
 * particular value.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorName {
    @SerializedName("boundingRegions")
    private List<VendorNameBoundingRegions> vendorNameBoundingRegions;

    @SerializedName("confidence")
    private String vendorNameConfidence;

    @SerializedName("content")
    private String vendorNameContent;

    @SerializedName("spans")
    private List<VendorNameSpans> vendorNameSpans;

    /**
     * The type is kept as unchecked text.
     */
    @SerializedName("type")
    private String vendorNameType;

    /**
     * Read from a different key than content, so the two can differ and either can be null on its
     * own.
     */
    @SerializedName("valueString")
    private String vendorNameValueString;

    public List<VendorNameBoundingRegions> getVendorNameBoundingRegions() {
        return vendorNameBoundingRegions;
    }

    public String getVendorNameConfidence() {
        return vendorNameConfidence;
    }

    public String getVendorNameContent() {
        return vendorNameContent;
    }

    /**
     * Returns the stored list without copying.
     */
    public List<VendorNameSpans> getVendorNameSpans() {
        return vendorNameSpans;
    }

    public String getVendorNameType() {
        return vendorNameType;
    }

    public String getVendorNameValueString() {
        return vendorNameValueString;
    }

    public void setVendorNameBoundingRegions(List<VendorNameBoundingRegions> vendorNameBoundingRegions) {
        this.vendorNameBoundingRegions = vendorNameBoundingRegions;
    }

    public void setVendorNameConfidence(String vendorNameConfidence) {
        this.vendorNameConfidence = vendorNameConfidence;
    }

    public void setVendorNameContent(String vendorNameContent) {
        this.vendorNameContent = vendorNameContent;
    }

    public void setVendorNameSpans(List<VendorNameSpans> vendorNameSpans) {
        this.vendorNameSpans = vendorNameSpans;
    }

    public void setVendorNameType(String vendorNameType) {
        this.vendorNameType = vendorNameType;
    }

    public void setVendorNameValueString(String vendorNameValueString) {
        this.vendorNameValueString = vendorNameValueString;
    }
}
