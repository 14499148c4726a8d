/*
 * Wires a PurchasePresenter and injects it into each PaymentMethodActivity. A Builder collects the
 * app-level dependencies and defaults the disposable and purchase modules. The private constructor
 * chains a disposable factory and an API provider into PaymentPresenterFactory, wraps that in
 * PurchaseModuleFactory, and caches the result with DoubleCheck. So every activity injected by one
 * component shares a single presenter, which is passed in through the app.payment.injection
 * injector. The app dependencies are read only when ApiProvider.get runs.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.PurchaseModule;
import app.core.injection.module.PurchaseModuleFactory;
import app.payment.presenter.PaymentPresenterFactory;
import app.payment.presenter.PurchasePresenter;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodComponent implements PaymentMethodInjector {
    /**
     * Cached by DoubleCheck, thread-safe: the first get creates the presenter, and every later get
     * returns that stored object.
     */
    private Provider<PurchasePresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * A factory, not a presenter; injected presenters come from presenterProvider.
     */
    private PaymentPresenterFactory presenter;

    /**
     * Private, so components are only made by Builder.build after appComponentDeps has been
     * checked.
     */
    private PaymentMethodComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns a fresh builder on each call, and appComponent is required before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(PaymentMethodActivity view) {
        // The first call triggers presenter creation, and later calls reuse the cached presenter.
        injectActivity(view);
    }

    /**
     * Assignment order matters. The presenter factory captures the disposable factory and the API
     * provider, and the purchase provider wraps that presenter factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Wraps the dependencies without reading them; reading waits for ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = PaymentPresenterFactory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        PurchaseModuleFactory.create(builder.purchaseModule, presenter));
    }

    private PaymentMethodActivity injectActivity(PaymentMethodActivity instance) {

        // Fully qualified because the simple name PaymentMethodInjector here means the
        // app.injection interface this class implements.
        app.payment.injection.PaymentMethodInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private PurchaseModule purchaseModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // A null argument throws NullPointerException immediately, and a repeated call
            // overwrites the earlier value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * Unset disposable and purchase modules get default instances. A missing app component throws
         * IllegalStateException naming AppComponentDeps.
         */
        public PaymentMethodInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (purchaseModule == null) {
                this.purchaseModule = new PurchaseModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new PaymentMethodComponent(this);
        }
    }

    // Supplies the API exposed by the app-level component.
    private static class ApiProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponentDeps;

        ApiProvider(AppComponentDeps appComponentDeps) {
            this.appComponentDeps = appComponentDeps;
        }

        @Override
        public IxmeVexApi get() {
            // Asks the app dependencies on every get without caching. A null result throws
            // NullPointerException with this message at presenter creation.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
