/*
 * Builds the objects behind a BankDialogPresenter and sets it on each BriveVikFragment passed in.
 * A Builder collects the app-level dependencies and fills in default modules. The private
 * constructor then builds a chain: a disposable factory and an API provider feed a presenter
 * factory, the module factory wraps it, and DoubleCheck caches the result. Each injectMembers call
 * reads that cached provider and passes the value to BankDialogInjector.setPresenter. The API
 * object is only asked for when ApiProvider.get runs, never during build.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.core.injection.module.BankDialogModule;
import app.core.injection.module.BankDialogModuleFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.bankdialog.BankDialogPresenter;
import app.di.bankdialog.BankDialogPresenterFactory;
import app.di.bankdialog.binding.BankDialogInjector;
import app.di.bankdialog.binding.BriveVikFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Sets a BankDialogPresenter on BriveVikFragment. Every fragment this component injects
 * receives the same instance.
 */
public final class BriveVikFragmentComponent implements BriveVikFragmentInjector {
    /**
     * Cached by DoubleCheck: the first get runs the module factory and stores its result, and
     * later gets, from any thread, return that stored object.
     */
    private Provider<BankDialogPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    private BankDialogPresenterFactory presenter;

    /**
     * Private, so a component exists only after Builder.build has checked appComponentDeps and
     * filled in both modules.
     */
    private BriveVikFragmentComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Each call returns a fresh builder with nothing set, and appComponent must be called on it
     * before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(BriveVikFragment view) {
        // The presenter is created during the first call, and later calls only read the cached
        // value.
        injectActivity(view);
    }

    /**
     * Keep this order. The BankDialogPresenterFactory captures the disposable factory and the API provider, and
     * the double-checked provider wraps that factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Only stores the dependencies; nothing is read from them until the provider's get runs.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = BankDialogPresenterFactory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        BankDialogModuleFactory.create(builder.bankDialogModule, presenter));
    }

    private BriveVikFragment injectActivity(BriveVikFragment instance) {

        // presenterProvider is never null here, because the constructor runs initialize before any
        // component can be used.
        BankDialogInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private BankDialogModule bankDialogModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // A null argument throws NullPointerException at once, so build never receives null
            // from this setter; a second call replaces the first value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * The bank dialog and disposable modules default to new instances. Only a missing app component
         * throws IllegalStateException.
         */
        public BriveVikFragmentInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (bankDialogModule == null) {
                this.bankDialogModule = new BankDialogModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new BriveVikFragmentComponent(this);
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
            // The API is read again on each get and not stored here. A null result throws
            // NullPointerException with this message at that point, not at build time.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
