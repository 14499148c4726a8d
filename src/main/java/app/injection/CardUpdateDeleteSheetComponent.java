/*
 * Builds the objects behind a CardSheetPresenter and sets it on each CardUpdateDeleteSheet passed
 * to injectView. A Builder supplies the app-level dependencies and fills in default modules, and
 * the private constructor then wires the providers once. The disposable factory and the API
 * provider go into CardSheetPresenterFactory, the card sheet module factory wraps it, and
 * DoubleCheck caches whatever that produces. Each injection reads the cached provider and hands
 * the value to CardSheetInjector.setPresenter. The app dependencies are first read when
 * ApiProvider.get runs, not when the component is built.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.CardSheetModule;
import app.core.injection.module.CardSheetModuleFactory;
import app.payment.cardsheet.di.CardSheetPresenter;
import app.payment.cardsheet.di.CardSheetPresenterFactory;
import app.payment.cardsheet.ui.CardSheetInjector;
import app.payment.cardsheet.ui.CardUpdateDeleteSheet;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Sets a CardSheetPresenter on CardUpdateDeleteSheet. Every sheet this component injects receives
 * the same instance.
 */
public final class CardUpdateDeleteSheetComponent implements CardUpdateDeleteSheetInjector {
    /**
     * Caches by DoubleCheck, thread-safe: the first get runs the module factory once, and every
     * later get returns the stored presenter.
     */
    private Provider<CardSheetPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    private CardSheetPresenterFactory presenter;

    /**
     * Private, so a component can only come from Builder.build, after appComponentDeps has been
     * checked and the modules defaulted.
     */
    private CardUpdateDeleteSheetComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Returns a new empty builder each time, and appComponent must be set on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectView(CardUpdateDeleteSheet view) {
        // Two sheets injected in turn: the first call creates and caches the presenter, and the
        // second only reads the cache.
        injectActivity(view);
    }

    /**
     * Order matters. The CardSheetPresenterFactory captures the disposable factory and the API
     * provider, and the card sheet provider wraps that factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Keeps a reference only; the app dependencies are first queried inside ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = CardSheetPresenterFactory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        CardSheetModuleFactory.create(builder.cardSheetModule, presenter));
    }


    private CardUpdateDeleteSheet injectActivity(CardUpdateDeleteSheet instance) {

        // Safe to call get here, because initialize assigned presenterProvider inside the
        // constructor.
        CardSheetInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private CardSheetModule cardSheetModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // Null throws NullPointerException here rather than at build, and calling this again
            // overwrites the previous value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * Unset disposable and card sheet modules get default instances. A missing app component throws
         * IllegalStateException.
         */
        public CardUpdateDeleteSheetInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (cardSheetModule == null) {
                this.cardSheetModule = new CardSheetModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new CardUpdateDeleteSheetComponent(this);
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
            // Not cached: each get asks the app dependencies again, and a null answer throws
            // NullPointerException with this message when the presenter is created.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
