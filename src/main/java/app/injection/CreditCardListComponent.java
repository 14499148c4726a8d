/*
 * Builds a SavedCardsPresenter and injects it into each CreditCardListActivity through
 * CreditCardListInjector.injectActivity. A Builder supplies the app-level dependencies and
 * defaults the disposable and credit card modules. The private constructor creates the API
 * provider and the disposable factory, and passes both to SavedCardsPresenterFactory in that
 * order. CreditCardModuleFactory then wraps that factory, and DoubleCheck caches the result. All
 * activities injected by one component therefore share one presenter. The app dependencies are not
 * read until ApiProvider.get runs.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.CreditCardModule;
import app.core.injection.module.CreditCardModuleFactory;
import app.savedcards.presenter.SavedCardsPresenter;
import app.savedcards.presenter.SavedCardsPresenterFactory;
import app.creditcardlist.inject.CreditCardListInjector;
import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CreditCardListComponent implements CreditCardListActivityInjector {
    /**
     * Cached by DoubleCheck, thread-safe: the first get builds the presenter, and every later get
     * returns the same object.
     */
    private Provider<SavedCardsPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * Holds SavedCardsPresenterFactory; the presenter that reaches activities comes from
     * presenterProvider.
     */
    private SavedCardsPresenterFactory presenter;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * appComponentDeps.
     */
    private CreditCardListComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * A new, empty builder each call, and appComponent must be supplied before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectView(CreditCardListActivity view) {
        // The presenter is created during the first call, and later calls reuse it from the cache.
        injectActivity(view);
    }

    /**
     * Both inputs must exist before the presenter factory is created. That factory takes the API
     * provider first and the disposable factory second.
     */
    private void initialize(final Builder builder) {



        // Keeps a reference without querying it; the first read happens in ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);

        this.presenter = SavedCardsPresenterFactory.create(apiProvider, contextModule);


        this.presenterProvider =
                DoubleCheck.provider(
                        CreditCardModuleFactory.create(builder.creditCardModule, presenter));
    }

    private CreditCardListActivity injectActivity(CreditCardListActivity instance) {

        CreditCardListInjector.injectActivity(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private CreditCardModule creditCardModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // A null argument throws NullPointerException immediately, and a later call replaces
            // the stored value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }


        /**
         * Unset disposable and credit card modules get default instances. A missing app component
         * throws IllegalStateException naming AppComponentDeps.
         */
        public CreditCardListActivityInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (creditCardModule == null) {
                this.creditCardModule = new CreditCardModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new CreditCardListComponent(this);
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
            // Queries the app dependencies on every get. A null answer throws NullPointerException
            // with this message at presenter creation, not during build.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
