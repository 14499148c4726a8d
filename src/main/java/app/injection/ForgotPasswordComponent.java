/*
 * Wires a ForgotPasswordActivity to its ForgotPasswordPresenter, serving it through the
 * ForgotPasswordViewInjector interface. ForgotPasswordComponentBuilder requires the parent
 * AppComponentDeps and defaults the two modules, then the private constructor runs initialize().
 * initialize() passes CompositeDisposableFactory and ContextProvider to
 * ForgotPasswordPresenterFactory and wraps ForgotPasswordModule's provide-presenter factory in
 * DoubleCheck. injectView() reads that provider, so activities injected through one component
 * share a presenter and a new build() gives a new one.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.ForgotPasswordModule;
import app.di.provider.ForgotPasswordModule_ProvidePresenterFactory;
import app.forgotpassword.injection.ForgotPasswordActivityInjector;
import app.forgotpassword.presenter.ForgotPasswordPresenter;
import app.forgotpassword.presenter.ForgotPasswordPresenterFactory;
import com.ixmevex.ui.forgotpassword.view.ForgotPasswordActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ForgotPasswordComponent implements ForgotPasswordViewInjector {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private ForgotPasswordPresenterFactory presenterFactory;

    /**
     * Wrapped by DoubleCheck: the first get() creates the presenter, and later calls on this
     * component return it.
     */
    private Provider<ForgotPasswordPresenter> presenterProvider;

    private ForgotPasswordComponent(ForgotPasswordComponentBuilder builder) {
        initialize(builder);
    }

    public static ForgotPasswordComponentBuilder builder() {
        return new ForgotPasswordComponentBuilder();
    }

    @Override
    public void injectView(ForgotPasswordActivity view) {
        // The activity is filled in place; the instance injectMembers returns is ignored.
        injectMembers(view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ForgotPasswordComponentBuilder builder) {
        // Order matters: each assignment reads fields set above it, so moving the presenterFactory
        // line up would hand it nulls.
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = ForgotPasswordPresenterFactory.create(appModule, contextProvider);
        this.presenterProvider = DoubleCheck.provider(ForgotPasswordModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity instance) {
        ForgotPasswordActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class ForgotPasswordComponentBuilder {
        private CompositeDisposableModule appModule;

        private ForgotPasswordModule featureModule;

        private AppComponentDeps appComponent;

        private ForgotPasswordComponentBuilder() {
        }

        public ForgotPasswordComponentBuilder setAppComponent(AppComponentDeps component) {
            // Null throws NullPointerException here at once.
            this.appComponent = checkNotNull(component);
            return this;
        }

        public ForgotPasswordComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new ForgotPasswordModule();
            }
            // Checked after the defaults are assigned, so the builder keeps them even when this
            // throws IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new ForgotPasswordComponent(this);
        }
    }

    /**
     * Looks up IxmeVexApi from the parent on every get() and caches nothing; a null reply throws
     * NullPointerException with the message below.
     */
    private static class ContextProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponent;

        ContextProvider(AppComponentDeps appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IxmeVexApi get() {
            IxmeVexApi api = appComponent.getAppComponent();
            checkNotNull(api, "Cannot return null from a non-@Nullable component method");
            return api;
        }
    }
}
