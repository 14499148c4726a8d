/*
 * Defines public string constants that give fixed identifiers to user actions and their outcomes,
 * such as login, card changes, profile edits and password checks. Each is a static final String
 * initialised with a literal, so the compiler copies the value into every class that reads it, and
 * a changed value only takes effect there once those classes are recompiled.
 */
package com.ixmevex.data.api.models.commonmessageresponse;

public class UserCases {
    /**
     * The value here is "login", not the constant's name in lower case, unlike every other
     * constant in this class.
     */
    public static final String LOGIN_CASE = "login";
    public static final String CREATE_CASE = "create_case";
    public static final String  VERIFY_OTP = "verify_otp";
    public static final String UPDATE_EMAIL_FAIL = "update_email_fail";
    public static final String UPDATE_EMAIL = "update_email";
    public static final String UPDATE_MOBILE = "update_mobile";
    public static final String DEFAULT_CARD = "default_card";
    public static final String DELETE_CARD = "delete_card";
    public static final String ADD_CARD = "add_card";
    public static final String UPDATE_PROFILE_FULLNAME = "update_profile_fullname";
    public static final String UPDATE_PROFILE_DOB = "update_profile_dob";
    public static final String UPDATE_PROFILE_EMIRATES = "update_profile_emirates";
    public static final String UPDATE_PROFILE_NATIONALITY = "update_profile_nationality";
    public static final String PAYMENT_DECLINED = "payment_declined";
    public static final String VERIFY_AMOUNT = "verify_amount";
    public static final String CHEQUE_DUE_SETTINGS = "cheque_due_settings";
    public static final String CHEQUE_SCAN_SETTINGS = "cheque_scan_settings";
    public static final String CHANGE_MOBILE_NUMBER_FAIL = "change_mobile_number_fail";
    public static final String RESET_PASSWORD="reset_password";
    public static final String VERIFY_PASSWORD="verify_password";
    public static final String PUSH_NOTIFICATION="push_notification";
    public static final String REGISTRATION = "registration";
    public static final String AUTHENTICATION_FAILED = "authentication_failed";
    public static final String VERIFY_PASSWORD_LIMIT_EXITED = "verify_password_limit_exited";

    public static final String DELETE_NOTIFICATION = "delete_notification";
}
