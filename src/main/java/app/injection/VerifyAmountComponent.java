/*
 * Wires a VerifyAmountForPaymentActivity to a CardPaymentPresenter, exposed through the
 * VerifyAmountViewInjector interface that build() returns. VerifyAmountComponentBuilder requires
 * the parent AppComponentDeps and defaults CompositeDisposableModule and VerifyAmountModule before
 * calling the private constructor. initialize() hands ContextProvider and
 * CompositeDisposableFactory to CardPaymentPresenterImplFactory and wraps VerifyAmountModule's
 * provide-presenter factory in DoubleCheck. injectView() pulls from that provider and passes the
 * result to VerifyAmountMembersInjector, so every activity injected through one component gets the
 * same presenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.VerifyAmountModule;
import app.di.provider.VerifyAmountModule_ProvidePresenterFactory;
import app.payment.mvp.CardPaymentPresenter;
import app.payment.mvp.CardPaymentPresenterImplFactory;
import app.verifyamount.di.VerifyAmountMembersInjector;
import com.ixmevex.ui.verifyamountforpayment.view.VerifyAmountForPaymentActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class VerifyAmountComponent implements VerifyAmountViewInjector {

    private ContextProvider contextProvider;

    private CompositeDisposableFactory appModule;

    private CardPaymentPresenterImplFactory presenterFactory;

    /**
     * Memoized by DoubleCheck, so it yields one presenter for the life of this component.
     */
    private Provider<CardPaymentPresenter> presenterProvider;

    private VerifyAmountComponent(VerifyAmountComponentBuilder builder) {
        initialize(builder);
    }

    public static VerifyAmountComponentBuilder builder() {
        return new VerifyAmountComponentBuilder();
    }

    @Override
    public void injectView(VerifyAmountForPaymentActivity view) {
        // Changes the activity in place; the return value of injectMembers is discarded.
        injectMembers(view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VerifyAmountComponentBuilder builder) {
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        // Argument order here is API provider first, disposable second; both must already be assigned.
        this.presenterFactory = CardPaymentPresenterImplFactory.create(contextProvider, appModule);
        // Wraps the module's factory rather than presenterFactory directly, so the object that
        // gets cached is whatever the module factory returns.
        this.presenterProvider =
                DoubleCheck.provider(
                        VerifyAmountModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private VerifyAmountForPaymentActivity injectMembers(VerifyAmountForPaymentActivity instance) {
        VerifyAmountMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class VerifyAmountComponentBuilder {
        private CompositeDisposableModule appModule;

        private VerifyAmountModule featureModule;

        private AppComponentDeps appComponent;

        private VerifyAmountComponentBuilder() {
        }

        public VerifyAmountComponentBuilder setAppComponent(AppComponentDeps component) {
            // Null throws NullPointerException here instead of reaching build().
            this.appComponent = checkNotNull(component);
            return this;
        }

        public VerifyAmountViewInjector build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new VerifyAmountModule();
            }
            // Checked after the defaults, so the builder keeps both modules even when this throws
            // IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            // Every call makes a new component with its own cached presenter, though it reuses the
            // modules assigned on the first call.
            return new VerifyAmountComponent(this);
        }
    }

    /**
     * Gives CardPaymentPresenterImplFactory its IxmeVexApi through the parent's getAppComponent().
     */
    private static class ContextProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponent;

        ContextProvider(AppComponentDeps appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IxmeVexApi get() {
            // IxmeVexApi is looked up on each get(). A null result throws
            // NullPointerException.
            IxmeVexApi api = appComponent.getAppComponent();
            checkNotNull(api, "Cannot return null from a non-@Nullable component method");
            return api;
        }
    }
}
