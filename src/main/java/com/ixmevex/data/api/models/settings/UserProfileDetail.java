/*
 * A serializable record of a user's profile fields, nine of them strings and one an integer, with
 * a getter and setter for each field. Nothing here checks or converts a value: each setter stores
 * its argument as given and each getter returns it unchanged. Every field is a `String` or an
 * `int`, so Java serialization can write the whole object without custom handling.
 */
package com.ixmevex.data.api.models.settings;

import java.io.Serializable;

public class UserProfileDetail implements Serializable {


    private String crmID;
    private String fullname;
    private String emiratesId;
    private String nationality;
    /**
     * `dob` and `dateofbirth` are separate fields with their own accessors, and nothing keeps them
     * in step: setting one leaves the other unchanged.
     */
    private String dob;
    private String dateofbirth;
    private String email;
    private String mobile;
    private String preferredLanguage;
    /**
     * This stays 0 until `setTcVersionNumber` is called, because it is a primitive `int` and
     * cannot be null the way the string fields can.
     */
    private int tcVersionNumber;


    public String getCrmID() {
        return crmID;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getEmiratesId() {
        return emiratesId;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public int getTcVersionNumber() {
        return tcVersionNumber;
    }

    public void setCrmID(String crmID) {
        this.crmID = crmID;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmiratesId(String emiratesId) {
        this.emiratesId = emiratesId;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public void setTcVersionNumber(int tcVersionNumber) {
        this.tcVersionNumber = tcVersionNumber;
    }
}
