/*
 * Wires a TermsConditionBottomSheet to a TermsDialogContract presenter.
 * TermsConditionComponentBuilder requires the parent AppComponentDeps and supplies default
 * CompositeDisposableModule and TermsDialogModule instances, then the private constructor runs
 * initialize(). There TermsDialogPresenter_Factory receives the disposable and API providers, and
 * TermsDialogModule's provide-presenter factory is wrapped in DoubleCheck. injectView() reads that
 * provider and passes the presenter to TermsConditionInjector.setPresenter, so bottom sheets
 * injected through one component share a presenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.TermsDialogModule;
import app.di.provider.TermsDialogModule_ProvidePresenterFactory;
import app.termsdialog.mvp.TermsDialogContract;
import app.termsdialog.mvp.TermsDialogPresenter_Factory;
import app.termsdialog.view.TermsConditionBottomSheet;
import app.termsdialog.view.TermsConditionInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerTermsConditionComponent implements TermsConditionComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    /**
     * Held only so initialize() can pass it to the module factory; injection goes through
     * presenterProvider instead.
     */
    private TermsDialogPresenter_Factory presenterFactory;

    private Provider<TermsDialogContract> presenterProvider;

    private DaggerTermsConditionComponent(TermsConditionComponentBuilder builder) {
        initialize(builder);
    }

    public static TermsConditionComponentBuilder builder() {
        return new TermsConditionComponentBuilder();
    }

    @Override
    public void injectView(TermsConditionBottomSheet view) {
        // The sheet is changed in place, and nothing is returned to the caller.
        injectMembers(view);
    }

    /**
     * Order matters: the disposable and API providers must exist before the presenter factory that
     * receives them, and that factory must exist before its DoubleCheck wrapper.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TermsConditionComponentBuilder builder) {
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = TermsDialogPresenter_Factory.create(appModule, contextProvider);
        // DoubleCheck makes the first get() run the module factory once; later get() calls on this
        // component return that result.
        this.presenterProvider = DoubleCheck.provider(TermsDialogModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private TermsConditionBottomSheet injectMembers(TermsConditionBottomSheet instance) {
        // The first injection on a component creates the presenter; a second sheet injected later
        // gets the same object.
        TermsConditionInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class TermsConditionComponentBuilder {
        private CompositeDisposableModule appModule;

        private TermsDialogModule featureModule;

        private AppComponentDeps appComponent;

        private TermsConditionComponentBuilder() {
        }

        public TermsConditionComponentBuilder setAppComponent(AppComponentDeps component) {
            // Fails fast with NullPointerException for null instead of letting build() report a
            // missing parent.
            this.appComponent = checkNotNull(component);
            return this;
        }

        public TermsConditionComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new TermsDialogModule();
            }
            // Checked after the module defaults, so those stay assigned on the builder even when
            // this throws.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            // Each call makes a new component with its own DoubleCheck, so presenters from
            // separate builds differ.
            return new DaggerTermsConditionComponent(this);
        }
    }

    /**
     * Reads IxmeVexApi from the parent component on each get(), so nothing is captured at
     * build time.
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
