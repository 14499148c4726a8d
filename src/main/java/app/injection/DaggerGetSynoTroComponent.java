/*
 * Wires a GetSynoTroDialog to a SynoTroContract presenter. GetSynoTroComponentBuilder needs the
 * parent AppComponentDeps through setAppComponent and defaults the other two modules, then the
 * private constructor runs initialize(). That method passes CompositeDisposableFactory and
 * ContextProvider to SynoTroPresenterFactory and wraps SynoTroModule's provide-presenter factory
 * in DoubleCheck. injectView() reads that provider and hands the result to
 * GetSynoTroDialog_MembersInjector.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.SynoTroModule;
import app.di.provider.SynoTroModule_ProvidePresenterFactory;
import app.synotro.presenter.SynoTroContract;
import app.synotro.presenter.SynoTroPresenterFactory;
import app.synotro.ui.GetSynoTroDialog;
import app.synotro.ui.GetSynoTroDialog_MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Provides a GetSynoTroDialog with a SynoTroContract presenter that stays the same
 * across injections through one instance.
 */
public final class DaggerGetSynoTroComponent implements GetSynoTroComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private SynoTroPresenterFactory presenterFactory;

    private Provider<SynoTroContract> presenterProvider;

    private DaggerGetSynoTroComponent(GetSynoTroComponentBuilder builder) {
        initialize(builder);
    }

    public static GetSynoTroComponentBuilder builder() {
        return new GetSynoTroComponentBuilder();
    }

    @Override
    public void injectView(GetSynoTroDialog view) {
        // The dialog is changed in place; the returned instance is not used.
        injectMembers(view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GetSynoTroComponentBuilder builder) {
        // Field order matters: presenterFactory below reads appModule and contextProvider, which
        // would still be null if it ran first.
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = SynoTroPresenterFactory.create(appModule, contextProvider);
        this.presenterProvider =
                DoubleCheck.provider(
                        SynoTroModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private GetSynoTroDialog injectMembers(GetSynoTroDialog instance) {
        // On the first call DoubleCheck runs the module factory; a new component from build()
        // starts with no cached presenter.
        GetSynoTroDialog_MembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class GetSynoTroComponentBuilder {
        private CompositeDisposableModule appModule;

        private SynoTroModule featureModule;

        private AppComponentDeps appComponent;

        private GetSynoTroComponentBuilder() {
        }

        public GetSynoTroComponentBuilder setAppComponent(AppComponentDeps component) {
            // Null is rejected here with NullPointerException instead of being deferred to
            // build().
            this.appComponent = checkNotNull(component);
            return this;
        }

        public GetSynoTroComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new SynoTroModule();
            }
            // Checked after the defaults, so a failed build() still leaves both default modules on
            // the builder for a retry.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new DaggerGetSynoTroComponent(this);
        }
    }

    /**
     * Calls getAppComponent() on the parent each time get() runs and returns its IxmeVexApi, or
     * throws NullPointerException if that is null.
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
