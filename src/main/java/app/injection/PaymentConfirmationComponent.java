/*
 * Builds an AddCardPresenter and injects it into each PaymentConfirmationFragment. A Builder holds
 * the app-level dependencies and creates default disposable and payment confirmation modules when
 * none are set. The private constructor then feeds a disposable factory and an API provider into
 * AddCardPresenterFactory, wraps that in PaymentConfirmationFactory, and caches the result with
 * DoubleCheck. Because of the cache, every fragment one component injects receives the same
 * presenter, through PaymentConfirmationFragmentInjector.injectPresenter. The app dependencies are
 * only read once ApiProvider.get is called.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.PaymentConfirmationFactory;
import app.di.provider.PaymentConfirmationModule;
import app.payment.addcard.mvp.AddCardPresenter;
import app.payment.addcard.mvp.AddCardPresenterFactory;
import app.payment.confirmation.view.PaymentConfirmationFragment;
import app.payment.confirmation.view.PaymentConfirmationFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentConfirmationComponent implements PaymentConfirmationInjector {
    /**
     * Cached by DoubleCheck: the first get runs PaymentConfirmationFactory and stores its result,
     * and later gets, from any thread, return it.
     */
    private Provider<AddCardPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * Holds the presenter factory; the presenter handed to fragments comes from presenterProvider.
     */
    private AddCardPresenterFactory presenter;

    /**
     * Private, so a component exists only after Builder.build has checked appComponentDeps and
     * filled in the modules.
     */
    private PaymentConfirmationComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Each call gives a separate builder, and appComponent must be called on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(PaymentConfirmationFragment view) {
        // With two fragments, the first call creates the presenter and the second gets the cached
        // one.
        injectActivity(view);
    }

    /**
     * Order matters. The presenter factory captures the disposable factory and the API provider, and
     * the payment confirmation provider wraps that presenter factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Stores the dependencies only; ApiProvider.get is where they are first read.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = AddCardPresenterFactory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        PaymentConfirmationFactory.create(builder.paymentConfirmationModule, presenter));


    }


    private PaymentConfirmationFragment injectActivity(PaymentConfirmationFragment instance) {

        // presenterProvider is already assigned, because the constructor calls initialize before
        // returning.
        PaymentConfirmationFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private PaymentConfirmationModule paymentConfirmationModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // Null throws NullPointerException at this call, and setting it twice keeps only the
            // second value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }


        /**
         * Unset disposable and payment modules get default instances. A missing app component throws
         * IllegalStateException.
         */
        public PaymentConfirmationInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (paymentConfirmationModule == null) {
                this.paymentConfirmationModule = new PaymentConfirmationModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new PaymentConfirmationComponent(this);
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
            // NullPointerException with this message when the presenter is built.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
