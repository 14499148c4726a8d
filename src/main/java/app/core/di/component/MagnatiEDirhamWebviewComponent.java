/*
 * Wires the card checkout activity to its presenter by building a short chain of providers once,
 * in initialize. The application graph is read through ApiProvider, a disposable container comes
 * from CompositeDisposableFactory, WebviewPresenterFactory combines the two, and WebviewFactory
 * with its module yields the presenter. DoubleCheck wraps that last provider, so the first inject
 * builds the presenter and later calls reuse it. Builder must receive the application graph before
 * build, which fills in both modules itself.
 */
package app.core.di.component;

import app.data.api.IxmeVexApi;
import app.di.provider.WebviewFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.WebviewModule;
import app.injection.AppComponentDeps;
import app.injection.MagnatiWebviewInjector;
import app.webview.injection.MagnatiIxdaNiaWebviewActivityInjector;
import app.webview.presenter.WebviewPresenter;
import app.webview.presenter.WebviewPresenterFactory;

import com.ixmevex.ui.magnatiedhiramwebview.view.MagnatiIxdaNiaWebviewActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects a WebviewPresenter into MagnatiIxdaNiaWebviewActivity, the card checkout page. Every
 * activity this component injects gets the same presenter.
 */
public final class MagnatiEDirhamWebviewComponent implements MagnatiWebviewInjector {
    private ApiProvider apiProvider;
    private CompositeDisposableFactory compositeDisposableFactory;
    private WebviewPresenterFactory presenterFactory;
    private Provider<WebviewPresenter> presenterProvider;

    private MagnatiEDirhamWebviewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each line reads a field set on the line above, so moving one line up would
     * hand a null provider to its factory.
     */
    private void initialize(final Builder builder) {
        this.apiProvider = new ApiProvider(builder.appComponentDeps);
        this.compositeDisposableFactory = CompositeDisposableFactory.create(builder.compositeDisposableModule);
        this.presenterFactory = WebviewPresenterFactory.create(apiProvider, compositeDisposableFactory);
        this.presenterProvider = DoubleCheck.provider(WebviewFactory.create(builder.webviewModule, presenterFactory));
    }

    @Override
    public void inject(MagnatiIxdaNiaWebviewActivity activity) {
        // A component made by another call to build has its own cache and therefore its own
        // presenter.
        MagnatiIxdaNiaWebviewActivityInjector.injectPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private WebviewModule webviewModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        /**
         * The application graph the presenter's data layer comes from; null is refused.
         */
        public Builder presenterModule(AppComponentDeps appComponentDeps) {
            // checkNotNull throws NullPointerException here, so a null graph fails at this call
            // rather than at build.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * Throws IllegalStateException when the application graph was never set.
         */
        public MagnatiWebviewInjector build() {
            // The builder has no setter for either module, so these defaults are always the ones
            // used.
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (webviewModule == null) {
                this.webviewModule = new WebviewModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new MagnatiEDirhamWebviewComponent(this);
        }
    }

    // Supplies the data layer of the application graph.
    private static class ApiProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponentDeps;

        ApiProvider(AppComponentDeps appComponentDeps) {
            this.appComponentDeps = appComponentDeps;
        }

        @Override
        public IxmeVexApi get() {
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
