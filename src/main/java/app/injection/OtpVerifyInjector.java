/*
 * Contract for filling the injectable members of an OtpVerifyFragment.
 */
package app.injection;

import app.otp.verify.OtpVerifyFragment;

public interface OtpVerifyInjector {
    void injectMembers(OtpVerifyFragment attachActivity);

}
