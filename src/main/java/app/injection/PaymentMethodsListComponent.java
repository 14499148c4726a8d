/*
 * Builds a PaymentMethodsPresenter and injects it into each PaymentMethodsListActivity through
 * PaymentMethodsInjector.injectPresenter. A Builder supplies the app-level dependencies and
 * defaults the disposable and payment-methods modules. The private constructor creates the API
 * provider and the disposable factory, and passes both to PaymentMethodsPresenterFactory with the
 * API provider first. PaymentMethodsModuleFactory then wraps that factory, and DoubleCheck caches
 * the result. Every activity one component injects therefore receives the same presenter. The app
 * dependencies are not read until ApiProvider.get runs.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.PaymentMethodsModule;
import app.core.injection.module.PaymentMethodsModuleFactory;
import app.paymentmethods.presenter.PaymentMethodsPresenter;
import app.paymentmethods.presenter.PaymentMethodsPresenterFactory;
import app.injection.paymentmethods.PaymentMethodsInjector;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentMethodsListComponent implements PaymentMethodsListInjector {
    /**
     * Cached by DoubleCheck: the first get builds the presenter through the module factory, and
     * every later get, from any thread, returns it.
     */
    private Provider<PaymentMethodsPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * Holds PaymentMethodsPresenterFactory; the presenter handed to activities comes from
     * presenterProvider.
     */
    private PaymentMethodsPresenterFactory presenter;

    /**
     * Private, so instances only come from Builder.build, after appComponentDeps has been checked
     * and the modules defaulted.
     */
    private PaymentMethodsListComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Each call returns an empty builder, and appComponent must be set on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(PaymentMethodsListActivity view) {
        // Injecting two activities: the first call creates and caches the presenter, and the
        // second reads it from the cache.
        injectActivity(view);
    }

    /**
     * Both inputs must be assigned before the presenter factory is created. That factory takes the
     * API provider first and the disposable factory second.
     */
    private void initialize(final Builder builder) {



        // Stores the dependencies without calling them; the first query happens in
        // ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);

        this.presenter = PaymentMethodsPresenterFactory.create(apiProvider, contextModule);


        this.presenterProvider =
                DoubleCheck.provider(
                        PaymentMethodsModuleFactory.create(builder.paymentMethodsModule, presenter));
    }

    private PaymentMethodsListActivity injectActivity(PaymentMethodsListActivity instance) {

        PaymentMethodsInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private PaymentMethodsModule paymentMethodsModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // Null throws NullPointerException here, not in build, and the last value set wins.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }


        /**
         * Unset disposable and payment-methods modules get default instances. A missing app component
         * throws IllegalStateException naming AppComponentDeps.
         */
        public PaymentMethodsListInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (paymentMethodsModule == null) {
                this.paymentMethodsModule = new PaymentMethodsModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new PaymentMethodsListComponent(this);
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
            // Not cached: each get asks the app dependencies again, and a null answer throws
            // NullPointerException with this message when the presenter is created.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
