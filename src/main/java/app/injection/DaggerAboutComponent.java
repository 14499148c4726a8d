/*
 * Wires an AboutActivity to its AboutPresenter. AboutComponentBuilder checks for the parent
 * AppComponentDeps and defaults both modules, then the private constructor runs initialize().
 * initialize() chains CompositeDisposableFactory and ContextProvider into AboutPresenterFactory,
 * and that factory into a DoubleCheck provider over AboutFactory. inject() reads the presenter
 * from that provider and passes it to AboutActivityInjector, so every activity injected through
 * one component shares a presenter, and each build() starts a new one.
 */
package app.injection;

import app.about.inject.AboutActivityInjector;
import app.about.presenter.AboutPresenter;
import app.about.presenter.AboutPresenterFactory;
import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.AboutFactory;
import app.di.provider.AboutModule;
import com.ixmevex.ui.about.view.AboutActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerAboutComponent implements AboutComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private AboutPresenterFactory presenterFactory;

    private Provider<AboutPresenter> presenterProvider;

    private DaggerAboutComponent(AboutComponentBuilder builder) {
        initialize(builder);
    }

    public static AboutComponentBuilder builder() {
        return new AboutComponentBuilder();
    }

    @Override
    public void inject(AboutActivity view) {
        // The value injectMembers returns is dropped; the activity is changed in place.
        injectMembers(view);
    }

    /**
     * Runs once from the constructor, and each line reads a field set just above it, so reordering
     * the lines would pass null into a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AboutComponentBuilder builder) {
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = AboutPresenterFactory.create(appModule, contextProvider);
        // The presenter comes from AboutFactory over AboutModule, wrapped by DoubleCheck so the
        // first instance is reused.
        this.presenterProvider =
                DoubleCheck.provider(AboutFactory.create(builder.featureModule, presenterFactory));
    }

    private AboutActivity injectMembers(AboutActivity instance) {
        // The first get() on this component builds the presenter; later calls, even for other
        // activities, return that same object.
        AboutActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class AboutComponentBuilder {
        private CompositeDisposableModule appModule;

        private AboutModule featureModule;

        private AppComponentDeps appComponent;

        private AboutComponentBuilder() {
        }

        /**
         * A null argument throws NullPointerException here, before build() is reached.
         */
        public AboutComponentBuilder appComponent(AppComponentDeps component) {
            this.appComponent = checkNotNull(component);
            return this;
        }

        /**
         * No setter exists for appModule or featureModule, so build() always supplies both
         * defaults; a missing appComponent throws IllegalStateException naming AppComponentDeps.
         */
        public AboutComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new AboutModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new DaggerAboutComponent(this);
        }
    }

    /**
     * Fetches IxmeVexApi from the parent on every get() without caching it; a null reply throws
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
