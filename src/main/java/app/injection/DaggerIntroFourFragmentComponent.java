/*
 * Wires an IntroFourFragment to an IntroPresenter. The builder requires the parent
 * AppComponentDeps via setAppComponent and defaults the disposable module and IntroFourModule
 * before calling the private constructor. initialize() assembles a chain of providers ending in a
 * DoubleCheck wrapper over IntroFourModule's provide-presenter factory. inject() reads from that
 * wrapper through IntroFourFragmentInjector, so a presenter lives as long as its component and a
 * new build() yields a new one.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.IntroFourModule;
import app.di.provider.IntroFourModule_ProvidePresenterFactory;
import app.intro.inject.IntroPresenterFactory;
import app.intro.inject.IntroPresenter;
import app.intro.ui.IntroFourFragment;
import app.intro.ui.IntroFourFragmentInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Gives each IntroFourFragment the IntroPresenter held by this component. Create it with
 * builder().
 */
public final class DaggerIntroFourFragmentComponent implements IntroFourFragmentComponent {

    private CompositeDisposableFactory appModule;

    private ContextProvider contextProvider;

    private IntroPresenterFactory presenterFactory;

    /**
     * Memoized by DoubleCheck: the first get() creates the presenter, and every later get() on
     * this component returns it.
     */
    private Provider<IntroPresenter> presenterProvider;

    private DaggerIntroFourFragmentComponent(IntroFourFragmentComponentBuilder builder) {
        initialize(builder);
    }

    public static IntroFourFragmentComponentBuilder builder() {
        return new IntroFourFragmentComponentBuilder();
    }

    @Override
    public void inject(IntroFourFragment view) {
        // The fragment is updated in place; the return value of injectMembers is discarded.
        injectMembers(view);
    }

    /**
     * Order is required: IntroPresenterFactory receives the disposable and API providers, and the
     * DoubleCheck wrapper receives that factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final IntroFourFragmentComponentBuilder builder) {
        this.appModule = CompositeDisposableFactory.create(builder.appModule);
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.presenterFactory = IntroPresenterFactory.create(appModule, contextProvider);
        this.presenterProvider =
                DoubleCheck.provider(
                        IntroFourModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
    }

    private IntroFourFragment injectMembers(IntroFourFragment instance) {
        // Two fragments injected through the same component receive the identical presenter
        // object; fragments from separately built components do not.
        IntroFourFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class IntroFourFragmentComponentBuilder {
        private CompositeDisposableModule appModule;

        private IntroFourModule featureModule;

        private AppComponentDeps appComponent;

        private IntroFourFragmentComponentBuilder() {
        }

        public IntroFourFragmentComponentBuilder setAppComponent(AppComponentDeps component) {
            // Null throws NullPointerException here, so build() reaches its IllegalStateException
            // only when this is never called.
            this.appComponent = checkNotNull(component);
            return this;
        }

        public IntroFourFragmentComponent build() {
            if (appModule == null) {
                this.appModule = new CompositeDisposableModule();
            }
            if (featureModule == null) {
                this.featureModule = new IntroFourModule();
            }
            // Tested after the defaults are set, so a failing build() still leaves them on the
            // builder.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new DaggerIntroFourFragmentComponent(this);
        }
    }

    /**
     * Defers to the parent's getAppComponent() for IxmeVexApi on every get(), keeping no copy of
     * its own.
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
