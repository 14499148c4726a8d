/*
 * Wires a TouchIdDialog to a GardaVikContract presenter. The builder requires the parent
 * AppComponentDeps and defaults a CompositeDisposableModule and a GardaVikModule. initialize()
 * then feeds CompositeDisposableFactory and ContextProvider into GardaVikPresenter_Factory and
 * wraps GardaVikModule's provide-presenter factory in DoubleCheck. injectView() takes the
 * presenter from that provider and hands it to TouchIdDialogBinder.setPresenter, so dialogs
 * injected through one component share a presenter and each build() starts a fresh one.
 */
package app.injection;

import app.biometric.TouchIdDialog;
import app.biometric.TouchIdDialogBinder;
import app.gardavik.mvp.GardaVikContract;
import app.gardavik.mvp.GardaVikPresenter_Factory;
import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.GardaVikModule;
import app.di.provider.GardaVikModule_ProvidePresenterFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Sets a GardaVikContract presenter on a TouchIdDialog. Instances are built only by the nested
 * builder.
 */
public final class DaggerTouchIdDialogComponent implements TouchIdDialogComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private GardaVikPresenter_Factory presenterFactory;

    /**
     * Memoized: the first get() runs the module factory, and every later get() on this component
     * returns the stored result.
     */
    private Provider<GardaVikContract> presenterProvider;

    private DaggerTouchIdDialogComponent(TouchIdDialogComponentBuilder builder) {
        initialize(builder);
    }

    public static TouchIdDialogComponentBuilder builder() {
        return new TouchIdDialogComponentBuilder();
    }

    @Override
    public void injectView(TouchIdDialog view) {
        // Mutates the dialog in place; the return value of injectMembers is dropped.
        injectMembers(view);
    }

    /**
     * Each field feeds the next, so the disposable and API providers come first, then the presenter
     * factory, then its DoubleCheck wrapper.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TouchIdDialogComponentBuilder builder) {
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = GardaVikPresenter_Factory.create(appModule, contextProvider);
        this.presenterProvider =
                DoubleCheck.provider(
                        GardaVikModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private TouchIdDialog injectMembers(TouchIdDialog instance) {
        // Two dialogs injected through this component receive the identical presenter object.
        TouchIdDialogBinder.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class TouchIdDialogComponentBuilder {
        private CompositeDisposableModule appModule;

        private GardaVikModule featureModule;

        private AppComponentDeps appComponent;

        private TouchIdDialogComponentBuilder() {
        }

        public TouchIdDialogComponentBuilder setAppComponent(AppComponentDeps component) {
            // Throws NullPointerException for null immediately instead of at build().
            this.appComponent = checkNotNull(component);
            return this;
        }

        public TouchIdDialogComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new GardaVikModule();
            }
            // Runs after the defaults, so they remain on the builder even when this throws
            // IllegalStateException.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new DaggerTouchIdDialogComponent(this);
        }
    }

    /**
     * Asks the parent for IxmeVexApi on every get() and keeps nothing; a null reply throws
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
