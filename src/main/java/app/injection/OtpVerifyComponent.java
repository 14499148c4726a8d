/*
 * Injects the OTP fragment's presenter through a hand-wired chain of providers. Builder.build
 * needs an AppComponentDeps, fills in a default disposable module and runs initialize once.
 * initialize passes a disposable factory and an API provider to AuthPresenter_Factory and wraps it
 * in DoubleCheck. injectMembers writes the resulting presenter straight into the fragment.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.login.mvp.AuthPresenter;
import app.login.mvp.AuthPresenter_Factory;
import app.otp.verify.OtpVerifyFragment;
import app.otp.verify.OtpVerifyFragmentInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Gives an OtpVerifyFragment its AuthPresenter. One presenter serves every fragment injected
 * through the same instance.
 */
public final class OtpVerifyComponent implements OtpVerifyInjector {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private Provider<? extends AuthPresenter> presenterProvider;

    private OtpVerifyComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(OtpVerifyFragment fragment) {
        OtpVerifyFragmentInjector.injectPresenter(fragment, presenterProvider.get());
    }

    private void initialize(final Builder builder) {
        // Order matters: AuthPresenter_Factory.create captures appModule and contextProvider, so
        // both must be set before it runs.
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterProvider = DoubleCheck.provider(AuthPresenter_Factory.create(appModule, contextProvider));
    }

    public static final class Builder {
        private CompositeDisposableModule appModule;

        private AppComponentDeps appComponent;

        private Builder() {
        }

        /**
         * Null throws NullPointerException at once, before build is reached.
         */
        public Builder setAppComponent(AppComponentDeps component) {
            this.appComponent = checkNotNull(component);
            return this;
        }

        /**
         * No setter exists for appModule, so it is always the default. A builder without
         * setAppComponent throws IllegalStateException.
         */
        public OtpVerifyInjector build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new OtpVerifyComponent(this);
        }
    }

    private static class ContextProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponent;

        ContextProvider(AppComponentDeps appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IxmeVexApi get() {
            // The API is fetched from appComponent on each call and is not stored here. A null
            // result throws NullPointerException.
            return checkNotNull(appComponent.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
