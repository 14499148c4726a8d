/*
 * Wires an IntroActivity to an IntroAudioPresenter. IntroComponentBuilder takes the parent
 * AppComponentDeps, defaults the two modules and returns the concrete DaggerIntroComponent. Its
 * initialize() builds ContextProvider and CompositeDisposableFactory, feeds them to
 * IntroAudioPresenterFactory, and wraps IntroAudioModule's provide-presenter factory in
 * DoubleCheck. inject() and the public injectMembers() both read that provider, so all activities
 * passed to one component get the same presenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.IntroAudioModule;
import app.di.provider.IntroAudioModule_ProvidePresenterFactory;
import intro.audio.IntroAudioPresenter;
import intro.audio.IntroAudioPresenterFactory;
import intro.injection.IntroActivityInjector;
import com.ixmevex.ui.introscreen.intromain.view.IntroActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerIntroComponent implements IntroComponent {

    private ContextProvider contextProvider;

    private CompositeDisposableFactory appModule;

    private IntroAudioPresenterFactory presenterFactory;

    private Provider<IntroAudioPresenter> presenterProvider;

    private DaggerIntroComponent(IntroComponentBuilder builder) {
        initialize(builder);
    }

    public static IntroComponentBuilder builder() {
        return new IntroComponentBuilder();
    }

    @Override
    public void inject(IntroActivity view) {
        injectMembers(view);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IntroComponentBuilder builder) {
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        // IntroAudioPresenterFactory takes the API provider first and the disposable factory
        // second, the reverse of most presenter factories in the other components here.
        this.presenterFactory =
                IntroAudioPresenterFactory.create(contextProvider, appModule);
        this.presenterProvider =
                DoubleCheck.provider(
                        IntroAudioModule_ProvidePresenterFactory.create(
                                builder.featureModule, presenterFactory));
    }

    /**
     * Public, so callers holding the concrete type can inject directly; it mutates the activity
     * and returns that same instance.
     */
    public IntroActivity injectMembers(IntroActivity instance) {
        IntroActivityInjector.injectAudioPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class IntroComponentBuilder {
        private CompositeDisposableModule appModule;

        private IntroAudioModule featureModule;

        private AppComponentDeps appComponent;

        private IntroComponentBuilder() {
        }

        public IntroComponentBuilder setAppComponent(AppComponentDeps component) {
            // Throws NullPointerException on null immediately.
            this.appComponent = checkNotNull(component);
            return this;
        }

        /**
         * Returns the concrete class rather than IntroComponent, which is what makes injectMembers
         * reachable from callers.
         */
        public DaggerIntroComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new IntroAudioModule();
            }
            // Runs after the modules are defaulted, so the builder keeps those defaults even when
            // this throws.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new DaggerIntroComponent(this);
        }
    }

    /**
     * Used by the presenter factory for IxmeVexApi; each get() goes back to the parent, and a null
     * reply throws NullPointerException.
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
