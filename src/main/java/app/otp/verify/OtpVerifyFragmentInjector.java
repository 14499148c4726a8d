package app.otp.verify;

import app.login.mvp.AuthPresenter;

public final class OtpVerifyFragmentInjector {
    /**
     * Writes the public field directly; getPresenter returns it.
     */
    public static void injectPresenter(OtpVerifyFragment instance, AuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
