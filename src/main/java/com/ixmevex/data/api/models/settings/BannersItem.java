/*
 * Carries one banner record as Gson reads it from JSON, with one field for each key named in its
 * @SerializedName and a getter and setter for each field. Gson fills the fields by reflection, so
 * the setters play no part in parsing and only let other code change or build a record by hand.
 * Every field is either a String or a plain Object and none is a number or boolean, so callers
 * must apply any test of order, activity or eligibility to the raw values. A key missing from the
 * JSON, or sent as null, leaves its field null, and its getter then returns null unchanged.
 */
package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;

public class BannersItem {
    /**
     * Kept as a String even though the key reads like a flag: Gson's String adapter also accepts a
     * JSON boolean or number, so true arrives as "true" and 1 as "1", and callers compare against
     * that text form.
     */
    @SerializedName("field_active_check")
    private String fieldActiveCheck;
    /**
     * Holds the code exactly as the JSON gives it; this class does no lookup against any
     * ApplicationCodesItem, so callers make any match between the two.
     */
    @SerializedName("field_application_code")
    private String fieldApplicationCode;
    @SerializedName("field_button_title_ar")
    private String fieldButtonTitleAr;
    @SerializedName("field_button_title_en")
    private String fieldButtonTitleEn;
    @SerializedName("field_code")
    private String fieldCode;
    @SerializedName("field_crm_product")
    private String fieldCrmProduct;
    /**
     * Typed as Object so Gson accepts any JSON shape here: a string stays a String, a number
     * becomes a Double, an object becomes a map and an array becomes a list, so callers check the
     * runtime type before use.
     */
    @SerializedName("field_description_ar")
    private Object fieldDescriptionAr;
    @SerializedName("field_description_en")
    private Object fieldDescriptionEn;
    /**
     * Like the other eligibility keys nearby, this is raw text, and a missing key gives null,
     * which callers must tell apart from an explicit "false" or "0".
     */
    @SerializedName("field_enable_for_new_user")
    private String fieldEnableForNewUser;
    @SerializedName("field_enable_for_registered_user")
    private String fieldEnableForRegisteredUser;
    @SerializedName("field_first_time_purchase")
    private String fieldFirstTimePurchase;
    /**
     * The image keys come in an Ar and an En variant for each of mobile, tab and web, six in all;
     * each is stored as given, with no format check and no fallback from one language to the
     * other.
     */
    @SerializedName("field_image_mobile_ar")
    private String fieldImageMobileAr;
    @SerializedName("field_image_mobile_en")
    private String fieldImageMobileEn;
    @SerializedName("field_image_tab_ar")
    private String fieldImageTabAr;
    @SerializedName("field_image_tab_en")
    private String fieldImageTabEn;
    @SerializedName("field_image_web_ar")
    private String fieldImageWebAr;
    @SerializedName("field_image_web_en")
    private String fieldImageWebEn;
    /**
     * The four info-center keys share the Object typing of the description keys, so the same
     * runtime-type check applies to each of them.
     */
    @SerializedName("field_info_center_desc_ar")
    private Object fieldInfoCenterDescAr;
    @SerializedName("field_info_center_desc_en")
    private Object fieldInfoCenterDescEn;
    @SerializedName("field_info_center_title_ar")
    private Object fieldInfoCenterTitleAr;
    @SerializedName("field_info_center_title_en")
    private Object fieldInfoCenterTitleEn;
    @SerializedName("field_info_type")
    private String fieldInfoType;
    @SerializedName("field_link_ar")
    private String fieldLinkAr;
    @SerializedName("field_link_en")
    private String fieldLinkEn;
    @SerializedName("field_message_ar")
    private String fieldMessageAr;
    @SerializedName("field_message_en")
    private String fieldMessageEn;
    @SerializedName("field_new_user_with_report")
    private String fieldNewUserWithReport;
    /**
     * The order is held as text: a JSON number 2 becomes "2", and ordering these values as strings
     * puts "10" before "9", so numeric order needs parsing first.
     */
    @SerializedName("field_order")
    private String fieldOrder;
    /**
     * The annotation maps the key field_t_c_type to this field, so renaming the Java field does
     * not change which JSON key it reads.
     */
    @SerializedName("field_t_c_type")
    private String fieldTCType;
    /**
     * The three thumbnail keys, one each for mobile, tab and web, have no Ar or En split, unlike
     * the image keys.
     */
    @SerializedName("field_thumbnail_mobile")
    private String fieldThumbnailMobile;
    @SerializedName("field_thumbnail_tab")
    private String fieldThumbnailTab;
    @SerializedName("field_thumbnail_web")
    private String fieldThumbnailWeb;
    @SerializedName("field_title_ar")
    private String fieldTitleAr;
    @SerializedName("field_title_en")
    private String fieldTitleEn;
    /**
     * Both upgrade keys are plain strings, while the two why-upgrade keys below are Object and may
     * hold any JSON value.
     */
    @SerializedName("field_upgrade_with")
    private String fieldUpgradeWith;
    @SerializedName("field_upgradeable_to")
    private String fieldUpgradeableTo;
    @SerializedName("field_why_upgrade_ar")
    private Object fieldWhyUpgradeAr;
    @SerializedName("field_why_upgrade_en")
    private Object fieldWhyUpgradeEn;
    /**
     * title and type use bare keys, unlike the field_ prefix on every other key in this class, and
     * each annotation must match its key's exact spelling or the field stays null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;

    public String getFieldActiveCheck() {
        return fieldActiveCheck;
    }

    public String getFieldApplicationCode() {
        return fieldApplicationCode;
    }

    public String getFieldButtonTitleAr() {
        return fieldButtonTitleAr;
    }

    public String getFieldButtonTitleEn() {
        return fieldButtonTitleEn;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldCrmProduct() {
        return fieldCrmProduct;
    }

    /**
     * Returns the stored value as it is, which may be a String, Double, map, list or null
     * depending on the JSON, so a caller casts it only after an instanceof check.
     */
    public Object getFieldDescriptionAr() {
        return fieldDescriptionAr;
    }

    public Object getFieldDescriptionEn() {
        return fieldDescriptionEn;
    }

    public String getFieldEnableForNewUser() {
        return fieldEnableForNewUser;
    }

    public String getFieldEnableForRegisteredUser() {
        return fieldEnableForRegisteredUser;
    }

    public String getFieldFirstTimePurchase() {
        return fieldFirstTimePurchase;
    }

    public String getFieldImageMobileAr() {
        return fieldImageMobileAr;
    }

    public String getFieldImageMobileEn() {
        return fieldImageMobileEn;
    }

    public String getFieldImageTabAr() {
        return fieldImageTabAr;
    }

    public String getFieldImageTabEn() {
        return fieldImageTabEn;
    }

    public String getFieldImageWebAr() {
        return fieldImageWebAr;
    }

    public String getFieldImageWebEn() {
        return fieldImageWebEn;
    }

    public Object getFieldInfoCenterDescAr() {
        return fieldInfoCenterDescAr;
    }

    public Object getFieldInfoCenterDescEn() {
        return fieldInfoCenterDescEn;
    }

    public Object getFieldInfoCenterTitleAr() {
        return fieldInfoCenterTitleAr;
    }

    public Object getFieldInfoCenterTitleEn() {
        return fieldInfoCenterTitleEn;
    }

    public String getFieldInfoType() {
        return fieldInfoType;
    }

    public String getFieldLinkAr() {
        return fieldLinkAr;
    }

    public String getFieldLinkEn() {
        return fieldLinkEn;
    }

    public String getFieldMessageAr() {
        return fieldMessageAr;
    }

    public String getFieldMessageEn() {
        return fieldMessageEn;
    }

    public String getFieldNewUserWithReport() {
        return fieldNewUserWithReport;
    }

    /**
     * Returns the order text unparsed, so a caller converting it to a number has to handle null
     * and non-numeric text.
     */
    public String getFieldOrder() {
        return fieldOrder;
    }

    public String getFieldTCType() {
        return fieldTCType;
    }

    public String getFieldThumbnailMobile() {
        return fieldThumbnailMobile;
    }

    public String getFieldThumbnailTab() {
        return fieldThumbnailTab;
    }

    public String getFieldThumbnailWeb() {
        return fieldThumbnailWeb;
    }

    public String getFieldTitleAr() {
        return fieldTitleAr;
    }

    public String getFieldTitleEn() {
        return fieldTitleEn;
    }

    public String getFieldUpgradeWith() {
        return fieldUpgradeWith;
    }

    public String getFieldUpgradeableTo() {
        return fieldUpgradeableTo;
    }

    public Object getFieldWhyUpgradeAr() {
        return fieldWhyUpgradeAr;
    }

    public Object getFieldWhyUpgradeEn() {
        return fieldWhyUpgradeEn;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The setters only assign and do no validation, and Gson does not call them while parsing, so
     * a value set here replaces whatever the JSON supplied.
     */
    public void setFieldActiveCheck(String fieldActiveCheck) {
        this.fieldActiveCheck = fieldActiveCheck;
    }

    public void setFieldApplicationCode(String fieldApplicationCode) {
        this.fieldApplicationCode = fieldApplicationCode;
    }

    public void setFieldButtonTitleAr(String fieldButtonTitleAr) {
        this.fieldButtonTitleAr = fieldButtonTitleAr;
    }

    public void setFieldButtonTitleEn(String fieldButtonTitleEn) {
        this.fieldButtonTitleEn = fieldButtonTitleEn;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public void setFieldCrmProduct(String fieldCrmProduct) {
        this.fieldCrmProduct = fieldCrmProduct;
    }

    /**
     * Accepts any Object, so a value of a type Gson would not produce, such as an Integer, can be
     * stored here and is then returned unchanged by getFieldDescriptionAr.
     */
    public void setFieldDescriptionAr(Object fieldDescriptionAr) {
        this.fieldDescriptionAr = fieldDescriptionAr;
    }

    public void setFieldDescriptionEn(Object fieldDescriptionEn) {
        this.fieldDescriptionEn = fieldDescriptionEn;
    }

    public void setFieldEnableForNewUser(String fieldEnableForNewUser) {
        this.fieldEnableForNewUser = fieldEnableForNewUser;
    }

    public void setFieldEnableForRegisteredUser(String fieldEnableForRegisteredUser) {
        this.fieldEnableForRegisteredUser = fieldEnableForRegisteredUser;
    }

    public void setFieldFirstTimePurchase(String fieldFirstTimePurchase) {
        this.fieldFirstTimePurchase = fieldFirstTimePurchase;
    }

    public void setFieldImageMobileAr(String fieldImageMobileAr) {
        this.fieldImageMobileAr = fieldImageMobileAr;
    }

    public void setFieldImageMobileEn(String fieldImageMobileEn) {
        this.fieldImageMobileEn = fieldImageMobileEn;
    }

    public void setFieldImageTabAr(String fieldImageTabAr) {
        this.fieldImageTabAr = fieldImageTabAr;
    }

    public void setFieldImageTabEn(String fieldImageTabEn) {
        this.fieldImageTabEn = fieldImageTabEn;
    }

    public void setFieldImageWebAr(String fieldImageWebAr) {
        this.fieldImageWebAr = fieldImageWebAr;
    }

    public void setFieldImageWebEn(String fieldImageWebEn) {
        this.fieldImageWebEn = fieldImageWebEn;
    }

    public void setFieldInfoCenterDescAr(Object fieldInfoCenterDescAr) {
        this.fieldInfoCenterDescAr = fieldInfoCenterDescAr;
    }

    public void setFieldInfoCenterDescEn(Object fieldInfoCenterDescEn) {
        this.fieldInfoCenterDescEn = fieldInfoCenterDescEn;
    }

    public void setFieldInfoCenterTitleAr(Object fieldInfoCenterTitleAr) {
        this.fieldInfoCenterTitleAr = fieldInfoCenterTitleAr;
    }

    public void setFieldInfoCenterTitleEn(Object fieldInfoCenterTitleEn) {
        this.fieldInfoCenterTitleEn = fieldInfoCenterTitleEn;
    }

    public void setFieldInfoType(String fieldInfoType) {
        this.fieldInfoType = fieldInfoType;
    }

    public void setFieldLinkAr(String fieldLinkAr) {
        this.fieldLinkAr = fieldLinkAr;
    }

    public void setFieldLinkEn(String fieldLinkEn) {
        this.fieldLinkEn = fieldLinkEn;
    }

    public void setFieldMessageAr(String fieldMessageAr) {
        this.fieldMessageAr = fieldMessageAr;
    }

    public void setFieldMessageEn(String fieldMessageEn) {
        this.fieldMessageEn = fieldMessageEn;
    }

    public void setFieldNewUserWithReport(String fieldNewUserWithReport) {
        this.fieldNewUserWithReport = fieldNewUserWithReport;
    }

    /**
     * Takes the order as text, so the caller must first convert a numeric position to a String.
     */
    public void setFieldOrder(String fieldOrder) {
        this.fieldOrder = fieldOrder;
    }

    public void setFieldTCType(String fieldTCType) {
        this.fieldTCType = fieldTCType;
    }

    public void setFieldThumbnailMobile(String fieldThumbnailMobile) {
        this.fieldThumbnailMobile = fieldThumbnailMobile;
    }

    public void setFieldThumbnailTab(String fieldThumbnailTab) {
        this.fieldThumbnailTab = fieldThumbnailTab;
    }

    public void setFieldThumbnailWeb(String fieldThumbnailWeb) {
        this.fieldThumbnailWeb = fieldThumbnailWeb;
    }

    public void setFieldTitleAr(String fieldTitleAr) {
        this.fieldTitleAr = fieldTitleAr;
    }

    public void setFieldTitleEn(String fieldTitleEn) {
        this.fieldTitleEn = fieldTitleEn;
    }

    public void setFieldUpgradeWith(String fieldUpgradeWith) {
        this.fieldUpgradeWith = fieldUpgradeWith;
    }

    public void setFieldUpgradeableTo(String fieldUpgradeableTo) {
        this.fieldUpgradeableTo = fieldUpgradeableTo;
    }

    public void setFieldWhyUpgradeAr(Object fieldWhyUpgradeAr) {
        this.fieldWhyUpgradeAr = fieldWhyUpgradeAr;
    }

    public void setFieldWhyUpgradeEn(Object fieldWhyUpgradeEn) {
        this.fieldWhyUpgradeEn = fieldWhyUpgradeEn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the type text without checking it against any fixed set of values.
     */
    public void setType(String type) {
        this.type = type;
    }

}
