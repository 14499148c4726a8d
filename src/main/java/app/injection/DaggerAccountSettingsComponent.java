/*
 * Wires an AccountSettingsActivity to its AccountSettingsPresenter. The builder requires the
 * parent AppComponentDeps and defaults the two modules, then the private constructor runs
 * initialize(). initialize() feeds CompositeDisposableFactory and ContextProvider into
 * AccountSettingsPresenterFactory and wraps the module's provide-presenter factory in DoubleCheck.
 * inject() pulls from that wrapped provider through AccountSettingsActivityInjector, so activities
 * injected through one component share a presenter, while a component from a separate build()
 * holds its own.
 */
package app.injection;

import app.accountsettings.injection.AccountSettingsActivityInjector;
import app.accountsettings.presenter.AccountSettingsPresenter;
import app.accountsettings.presenter.AccountSettingsPresenterFactory;
import app.data.api.IxmeVexApi;
import app.di.provider.AccountSettingsModule_ProvidePresenterFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.AccountSettingsModule;
import com.ixmevex.ui.accountsettings.view.AccountSettingsActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerAccountSettingsComponent implements AccountSettingsComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private AccountSettingsPresenterFactory presenterFactory;

    /**
     * Memoized by DoubleCheck: the first get() runs the module factory, and later calls on this
     * component return that same presenter.
     */
    private Provider<AccountSettingsPresenter> presenterProvider;

    private DaggerAccountSettingsComponent(AccountSettingsComponentBuilder builder) {
        initialize(builder);
    }

    public static AccountSettingsComponentBuilder builder() {
        return new AccountSettingsComponentBuilder();
    }

    @Override
    public void inject(AccountSettingsActivity view) {
        // Modifies the activity in place; the instance returned by injectMembers is ignored.
        injectMembers(view);
    }

    /**
     * Each assignment uses fields set above it, so the disposable and API providers precede the
     * presenter factory, and that factory precedes DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AccountSettingsComponentBuilder builder) {
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = AccountSettingsPresenterFactory.create(appModule, contextProvider);
        this.presenterProvider =
                DoubleCheck.provider(
                        AccountSettingsModule_ProvidePresenterFactory.create(
                                builder.featureModule, presenterFactory));
    }

    private AccountSettingsActivity injectMembers(AccountSettingsActivity instance) {
        // Called once per inject(); because the provider is memoized, injecting two activities
        // hands both the identical presenter object.
        AccountSettingsActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class AccountSettingsComponentBuilder {
        private CompositeDisposableModule appModule;

        private AccountSettingsModule featureModule;

        private AppComponentDeps appComponent;

        private AccountSettingsComponentBuilder() {
        }

        public AccountSettingsComponentBuilder appComponent(AppComponentDeps component) {
            // Rejects null at once with NullPointerException, so build() only reaches its
            // IllegalStateException when this was never called.
            this.appComponent = checkNotNull(component);
            return this;
        }

        /**
         * The feature module is an AccountSettingsModule defaulted here, as is the disposable module. A second
         * build() reuses both.
         */
        public AccountSettingsComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new AccountSettingsModule();
            }
            // Checked after the defaults are assigned, so a failing build() still leaves both
            // modules set on the builder.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            // Each call constructs a new component with its own DoubleCheck, so presenters are not
            // shared across builds even though the modules are.
            return new DaggerAccountSettingsComponent(this);
        }
    }

    /**
     * Supplies IxmeVexApi by asking the parent on every get() and caches nothing, so the presenter
     * DoubleCheck is the only caching layer in this class.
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
