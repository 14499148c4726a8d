/*
 * Keeps all account state in in-memory maps on the Accounts instance, so users, OTPs, locks and
 * sessions last only as long as that instance. generateOtp or resendOtp gives the client an
 * otpToken and a six-digit code. verifyOtp then trades a right code for a verified reference id,
 * stored with the mobile number and a device id. register, login and forgotPassword read that
 * reference id from X-Session-Token and honour it for max(lockMillis, otpAliveTime * 10)
 * milliseconds after verification. signIn then issues a session id, and every later call sends
 * that session id in the same X-Session-Token header, where signedIn maps it back to the user.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static standin.server.Call.fail;
import static standin.server.Call.map;
import static standin.server.Call.ok;
import static standin.server.Call.text;

/**
 * Users of the stand-in server (stubs/server): mobile check, OTPs (printed on the console in place
 * of an SMS), registration, login with attempt limits, sessions, password changes, profile and
 * preferences, biometric flag, devices and logout.
 */
public final class Accounts {
    /** A registered user. */
    public static final class User {
        public final String crmId;
        public String mobile;
        public String email;
        public String password;
        public int failedLogins;
        public long lockedUntil;
        public boolean touchId;
        public boolean faceId;
        public final Map<String, Object> preferences = new LinkedHashMap<>();
        /** Device id to the device info the app saved for it. */
        public final Map<String, Map<String, String>> devices = new LinkedHashMap<>();

        User(String crmId) {
            this.crmId = crmId;
        }

        /** The push token of the user's last saved device, or "". */
        public String pushToken() {
            String token = "";
            for (Map<String, String> device : devices.values()) {
                token = device.getOrDefault("deviceToken", token);
            }
            return token;
        }
    }

    /** An OTP sent to a mobile number. */
    static final class Otp {
        final String mobile;
        final String token = UUID.randomUUID().toString();
        final String refId = UUID.randomUUID().toString();
        String email;
        String code;
        long sentAt;
        int attemptsLeft;
        int resendsLeft;
        boolean used;
        boolean locked;

        Otp(String mobile) {
            this.mobile = mobile;
        }
    }

    /** A reference id handed out after a verified OTP, and the device id given with it. */
    record Verified(String mobile, String deviceId, long at) {
    }

    private final Settings settings;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, Otp> otpsByToken = new HashMap<>();
    private final Map<String, Long> otpLocks = new HashMap<>();
    private final Map<String, Verified> verifiedRefs = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, User> deviceOwners = new HashMap<>();
    private int nextCrm = 1;

    Accounts(Settings settings) {
        this.settings = settings;
    }

    /** The user of the session in X-Session-Token; ends the call with 401 when there is none. */
    User signedIn(Call call) {
        User user = sessions.get(String.valueOf(call.header("X-Session-Token")));
        if (user == null) {
            throw Call.unauthorized();
        }
        call.user = user;
        return user;
    }

    /** Mobile numbers are compared without spaces. */
    static String mobile(String value) {
        return value == null ? "" : value.replace(" ", "").trim();
    }

    private User byEmail(String email) {
        for (User user : usersByMobile.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** The mobile number of a verified OTP reference still within its lifetime, or null. */
    private Verified verified(String refId) {
        Verified verified = refId == null ? null : verifiedRefs.get(refId);
        long lifetime = Math.max(settings.lockMillis, settings.otpAliveTime * 10);
        return verified != null && System.currentTimeMillis() - verified.at() < lifetime ? verified : null;
    }

    /**
     * POST mobile/checkexists: 200 with the masked e-mail, and the e-mail encrypted with the app's
     * key, when registered; 209 when not.
     */
    Object checkExists(Call call) {
        User user = usersByMobile.get(mobile(call.str("mobile")));
        if (user == null) {
            return fail("209", "Mobile number is not registered");
        }
        return ok("Mobile number is registered", map("email", maskEmail(user.email),
                "emailData", Payments.encrypt(settings.keySeed, user.email)));
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "*".repeat(at - 1) + email.substring(at);
    }

    /** POST mobile/generateotp: a new OTP for the mobile number, printed on the console. */
    Object generateOtp(Call call) {
        String mobile = mobile(call.str("mobile"));
        if (mobile.isEmpty()) {
            return fail("400", "Mobile number is required");
        }
        if (otpLocks.getOrDefault(mobile, 0L) > System.currentTimeMillis()) {
            return fail("429", "OTP verify limit reached.");
        }
        Otp otp = new Otp(mobile);
        otp.resendsLeft = settings.otpResends;
        otpsByToken.put(otp.token, otp);
        return send(otp, call.str("email"));
    }

    /** POST mobile/generateotpemail: sends a new code for the same OTP session while resends last. */
    Object resendOtp(Call call) {
        Otp otp = otpsByToken.get(call.str("otpToken"));
        if (otp == null) {
            return generateOtp(call);
        }
        if (otp.locked || otp.used) {
            return fail("429", "OTP verify limit reached.");
        }
        if (otp.resendsLeft <= 0) {
            return fail("429", "OTP resend limit reached.");
        }
        otp.resendsLeft--;
        return send(otp, call.str("email"));
    }

    private Object send(Otp otp, String email) {
        otp.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otp.sentAt = System.currentTimeMillis();
        otp.attemptsLeft = settings.otpAttempts;
        otp.email = email.isEmpty() ? otp.email : email;
        System.out.println("OTP for " + otp.mobile + ": " + otp.code);
        if (otp.email != null && !otp.email.isEmpty()) {
            System.out.println("OTP for " + otp.email + ": " + otp.code);
        }
        Map<String, Object> answer = ok("OTP sent successfully", map("refId", otp.refId, "otpToken", otp.token,
                "remainingAttempts", otp.resendsLeft, "canResend", otp.resendsLeft > 0));
        answer.put("refId", otp.refId);
        return answer;
    }

    /**
     * POST mobile/verifyotp and mobile/verifyotpemail: checks the code of the OTP named by the
     * otpToken (or by the reference id in X-Session-Token). A right code gives a verified
     * reference id; a wrong one counts down the attempts and locks the number at none left.
     */
    Object verifyOtp(Call call) {
        Otp otp = otpsByToken.get(call.str("otpToken"));
        if (otp == null) {
            for (Otp candidate : otpsByToken.values()) {
                if (candidate.refId.equals(call.header("X-Session-Token"))) {
                    otp = candidate;
                }
            }
        }
        long now = System.currentTimeMillis();
        if (otp == null || otp.used || now - otp.sentAt > settings.otpAliveTime) {
            return fail("209", "Otp session expired");
        }
        if (otp.locked) {
            return fail("429", "OTP verify limit reached.");
        }
        if (!otp.code.equals(call.str("otpValue"))) {
            otp.attemptsLeft--;
            String message = "Invalid OTP. Please try again.";
            if (otp.attemptsLeft <= 0) {
                otp.locked = true;
                otpLocks.put(otp.mobile, now + settings.lockMillis);
                message = "OTP verify limit reached.";
            }
            Map<String, Object> answer = fail("400", message);
            answer.put("data", map("remainingAttempts", otp.attemptsLeft, "canVerify", otp.attemptsLeft > 0,
                    "canResend", otp.resendsLeft > 0 && !otp.locked, "otpType", call.str("otpType")));
            return answer;
        }
        otp.used = true;
        String refId = UUID.randomUUID().toString();
        User user = usersByMobile.get(otp.mobile);
        String deviceId = user != null && !user.devices.isEmpty()
                ? user.devices.keySet().iterator().next() : UUID.randomUUID().toString();
        verifiedRefs.put(refId, new Verified(otp.mobile, deviceId, now));
        Map<String, Object> answer = ok("OTP verified successfully", map("refId", refId, "deviceId", deviceId,
                "canVerify", false, "canResend", false, "otpType", call.str("otpType"), "remainingAttempts", otp.attemptsLeft));
        answer.put("refId", refId);
        return answer;
    }

    /** POST standard/registernewuser: needs the reference id of an OTP verified for the mobile number. */
    Object register(Call call) {
        String mobile = mobile(call.str("mobile"));
        String email = call.str("email");
        Verified verified = verified(call.header("X-Session-Token"));
        if (verified == null || !verified.mobile().equals(mobile)) {
            return fail("400", "Mobile number is not verified");
        }
        if (usersByMobile.containsKey(mobile)) {
            return fail("409", "Mobile number already registered");
        }
        if (!email.contains("@") || byEmail(email) != null) {
            return fail("409", email.contains("@") ? "Email already registered" : "Invalid email");
        }
        if (call.str("password").isEmpty()) {
            return fail("400", "Password is required");
        }
        User user = new User(String.format(Locale.ROOT, "CRM%06d", nextCrm++));
        user.mobile = mobile;
        user.email = email;
        user.password = call.str("password");
        user.preferences.put("preferredLanguage", call.str("preferredlanguage").isEmpty() ? "en" : call.str("preferredlanguage"));
        user.preferences.put("tcVersionNumber", number(call.json().get("tcVersionNumber"), 0));
        usersByMobile.put(mobile, user);
        return signIn(user, verified.deviceId(), "Registered successfully");
    }

    /**
     * POST standard/login: finds the user by user name, else by the verified OTP reference, else by
     * a device id given to them; counts wrong passwords and locks the account at the limit.
     */
    Object login(Call call) {
        String username = call.str("username");
        User user = username.contains("@") ? byEmail(username) : usersByMobile.get(mobile(username));
        Verified verified = verified(call.header("X-Session-Token"));
        if (user == null && username.isEmpty() && verified != null) {
            user = usersByMobile.get(verified.mobile());
        }
        if (user == null && username.isEmpty()) {
            user = deviceOwners.get(call.str("deviceId"));
        }
        if (user == null) {
            return fail("401", "Invalid username/password.");
        }
        long now = System.currentTimeMillis();
        if (user.lockedUntil > now) {
            return locked();
        }
        if (!user.password.equals(call.str("password"))) {
            user.failedLogins++;
            if (user.failedLogins >= settings.loginAttempts) {
                user.lockedUntil = now + settings.lockMillis;
                user.failedLogins = 0;
                return locked();
            }
            Map<String, Object> answer = fail("401", "Invalid username/password.");
            answer.put("failedLoginAttempts", String.valueOf(settings.loginAttempts - user.failedLogins));
            return answer;
        }
        user.failedLogins = 0;
        String deviceId = call.str("deviceId");
        if (!user.equals(deviceOwners.get(deviceId))) {
            deviceId = verified != null && verified.mobile().equals(user.mobile)
                    ? verified.deviceId() : UUID.randomUUID().toString();
        }
        return signIn(user, deviceId, "Login successful");
    }

    private static Map<String, Object> locked() {
        Map<String, Object> answer = fail("423", "Your account is locked. Please reset your password or try again later.");
        answer.put("failedLoginAttempts", "");
        return answer;
    }

    private Map<String, Object> signIn(User user, String deviceId, String message) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, user);
        deviceOwners.put(deviceId, user);
        user.devices.computeIfAbsent(deviceId, id -> new LinkedHashMap<>());
        return ok(message, map("sessionId", sessionId, "deviceId", deviceId, "mobile", user.mobile,
                "email", user.email, "crmID", user.crmId));
    }

    /** POST standard/forgotpassword: a new password for the verified mobile number and its e-mail. */
    Object forgotPassword(Call call) {
        String mobile = mobile(call.str("mobile"));
        Verified verified = verified(call.header("X-Session-Token"));
        if (verified == null || !verified.mobile().equals(mobile)) {
            return fail("400", "Mobile number is not verified");
        }
        User user = usersByMobile.get(mobile);
        if (user == null || !user.email.equalsIgnoreCase(call.str("email"))) {
            return fail("400", "The e-mail does not match the registered mobile number");
        }
        if (call.str("newPassword").isEmpty()) {
            return fail("400", "Password is required");
        }
        user.password = call.str("newPassword");
        user.failedLogins = 0;
        user.lockedUntil = 0;
        return ok("Your password has been reset successfully", null);
    }

    /** POST standard/resetpassword: changes the signed-in user's password. */
    Object resetPassword(Call call) {
        User user = signedIn(call);
        String old = call.str("oldPassword");
        if (!old.isEmpty() && !old.equals(user.password)) {
            return fail("400", "Old password does not match");
        }
        if (call.str("newPassword").isEmpty()) {
            return fail("400", "Password is required");
        }
        user.password = call.str("newPassword");
        return ok("Password changed successfully", null);
    }

    /** GET standard/getuserprofile. */
    Object profile(Call call) {
        User user = signedIn(call);
        return ok("Success", map("crmID", user.crmId, "fullname", "", "emiratesId", "", "nationality", "",
                "dob", "", "dateofbirth", "", "email", user.email, "mobile", user.mobile,
                "preferredLanguage", preferences(user).get("preferredLanguage"),
                "tcVersionNumber", (int) Math.floor(((Number) preferences(user).get("tcVersionNumber")).doubleValue())));
    }

    /** POST standard/updateuserprofile: a new e-mail or mobile number, if no one else has it. */
    Object updateProfile(Call call) {
        User user = signedIn(call);
        String field = call.str("updateField");
        String value = call.str("updateValue");
        if (field.equals("email")) {
            User other = byEmail(value);
            if (!value.contains("@") || other != null && other != user) {
                return fail("409", value.contains("@") ? "Email already registered" : "Invalid email");
            }
            user.email = value;
            return ok("Email updated successfully", null);
        }
        if (field.equals("mobile")) {
            String mobile = mobile(value);
            if (mobile.isEmpty() || usersByMobile.containsKey(mobile) && usersByMobile.get(mobile) != user) {
                return fail("409", "Mobile number already registered");
            }
            usersByMobile.remove(user.mobile);
            user.mobile = mobile;
            usersByMobile.put(mobile, user);
            return ok("Mobile number updated successfully", null);
        }
        return fail("400", "Invalid update field");
    }

    /** The user's preferences with the settings' defaults filled in. */
    Map<String, Object> preferences(User user) {
        Map<String, Object> values = map("chequeDueDuration", settings.chequeDueDuration,
                "chequeRemainder", settings.paymentReminder, "chequeScanDuration", settings.chequeScanDuration,
                "deleteWindow", settings.deleteWindow, "preferredLanguage", "en",
                "preferredPaymentMethod", "Credit / Debit Card", "pushNotification", "on", "tcVersionNumber", 0.0);
        values.putAll(user.preferences);
        return values;
    }

    /** GET standard/getuseradvprofile. */
    Object advancedProfile(Call call) {
        return ok("Success", preferences(signedIn(call)));
    }

    /** POST standard/updateuseradvprofile: one preference, checked against its kind. */
    Object updateAdvancedProfile(Call call) {
        User user = signedIn(call);
        String field = call.str("updateField");
        JsonElement value = call.json().get("updateValue");
        Object current = preferences(user).get(field);
        if (current == null || value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return fail("400", "Invalid update field");
        }
        if (current instanceof String) {
            user.preferences.put(field, value.getAsString().trim());
        } else {
            double number = number(value, Double.NaN);
            if (Double.isNaN(number) || number < 0) {
                return fail("400", "Invalid value for " + field);
            }
            user.preferences.put(field, current instanceof Integer ? (Object) (int) number : (Object) number);
        }
        return ok("Profile updated successfully", null);
    }

    private static double number(JsonElement value, double otherwise) {
        try {
            return value == null || value.isJsonNull() ? otherwise : Double.parseDouble(value.getAsString().trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** POST standard/updatebiometric. */
    Object updateBiometric(Call call) {
        User user = signedIn(call);
        user.touchId = call.json().has("isEnabledTouchID") && call.json().get("isEnabledTouchID").getAsBoolean();
        user.faceId = call.json().has("isEnabledFaceID") && call.json().get("isEnabledFaceID").getAsBoolean();
        return ok(user.touchId ? "Biometric login enabled" : "Biometric login disabled", null);
    }

    /** POST save/deviceinfo: keeps the device's details, push token included, for the signed-in user. */
    Object saveDeviceInfo(Call call) {
        User user = signedIn(call);
        JsonObject json = call.json();
        String deviceId = text(json, "deviceId");
        if (deviceId.isEmpty()) {
            return fail("400", "Device id is required");
        }
        Map<String, String> device = user.devices.computeIfAbsent(deviceId, id -> new LinkedHashMap<>());
        for (String key : json.keySet()) {
            device.put(key, text(json, key));
        }
        deviceOwners.put(deviceId, user);
        return ok("Device info saved", null);
    }

    /** POST standard/logout: ends the session. */
    Object logout(Call call) {
        signedIn(call);
        sessions.remove(call.header("X-Session-Token"));
        return ok("Logged out successfully", null);
    }
}
