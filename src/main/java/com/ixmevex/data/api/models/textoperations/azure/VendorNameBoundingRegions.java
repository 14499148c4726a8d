/*
 * Describes one region where a vendor name was found: a list of float coordinates and a page
 * number string, listed by VendorName under boundingRegions and filled by Gson from the
 * boundingBox and pageNumber keys.
 */
package com.ixmevex.data.api.models.textoperations.azure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorNameBoundingRegions {
    @SerializedName("boundingBox")
    private List<Float> vendorNameBoundingRegionsBoundingBox;

    /**
     * Text rather than a number, so a value of 1 in the payload reads back as "1" and needs
     * parsing before comparison.
     */
    @SerializedName("pageNumber")
    private String vendorNameBoundingRegionsPageNumber;

    public List<Float> getVendorNameBoundingRegionsBoundingBox() {
        return vendorNameBoundingRegionsBoundingBox;
    }

    public String getVendorNameBoundingRegionsPageNumber() {
        return vendorNameBoundingRegionsPageNumber;
    }

    public void setVendorNameBoundingRegionsBoundingBox(List<Float> vendorNameBoundingRegionsBoundingBox) {
        this.vendorNameBoundingRegionsBoundingBox = vendorNameBoundingRegionsBoundingBox;
    }

    public void setVendorNameBoundingRegionsPageNumber(String vendorNameBoundingRegionsPageNumber) {
        this.vendorNameBoundingRegionsPageNumber = vendorNameBoundingRegionsPageNumber;
    }
}
