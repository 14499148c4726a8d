package com.ixmevex.data.api.models.brivevik;

import java.io.Serializable;

/**
 * Every field, claimamount and the dates included, is a string, and any may be null. No numeric or
 * date parsing happens here, so comparing, sorting or summing these values needs parsing by the
 * caller. This class is Serializable, which lets it sit inside BriveVik's serializable
 * court-case list.
 */
public class CourtCases implements Serializable {
    private String claimamount;
    private String closedate;
    private String courtcaseid;
    private String name;
    private String provider;
    private String referenceDate;
    private String startdate;
    private String status;
    private String type;

    public String getClaimamount() {
        return claimamount;
    }

    public String getClosedate() {
        return closedate;
    }

    public String getCourtcaseid() {
        return courtcaseid;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getReferenceDate() {
        return referenceDate;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setClaimamount(String claimamount) {
        this.claimamount = claimamount;
    }

    public void setClosedate(String closedate) {
        this.closedate = closedate;
    }

    public void setCourtcaseid(String courtcaseid) {
        this.courtcaseid = courtcaseid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReferenceDate(String referenceDate) {
        this.referenceDate = referenceDate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
