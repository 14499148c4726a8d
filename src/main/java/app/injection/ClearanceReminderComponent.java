/*
 * Wires an UpdateProfilePresenter and injects it into each ClearanceReminderActivity. A Builder
 * collects the app-level dependencies and creates default modules when none are set. The private
 * constructor then chains a disposable factory and an API provider into a presenter factory, wraps
 * that factory in UpdateProfileFactory with the reminder module, and caches the result with
 * DoubleCheck. Because of that cache, every activity this component injects receives the same
 * presenter object. The injection itself goes through
 * ClearanceReminderActivityInjector.injectPresenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.UpdateProfileFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.UpdateProfileModule;
import app.profile.update.UpdateProfilePresenter;
import app.profile.update.UpdateProfilePresenterImpl_Factory;
import app.clearance.di.ClearanceReminderActivityInjector;
import com.ixmevex.ui.clearancereminder.view.ClearanceReminderActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClearanceReminderComponent implements ClearanceReminderInjector {
    /**
     * Cached by DoubleCheck: the first get builds the presenter through UpdateProfileFactory, and
     * every later get returns that same object.
     */
    private Provider<UpdateProfilePresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * Holds a factory, not a presenter; the presenter that is injected comes from
     * presenterProvider.
     */
    private UpdateProfilePresenterImpl_Factory presenter;

    /**
     * Private, so a component is only created by Builder.build after its checks and defaults.
     */
    private ClearanceReminderComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(ClearanceReminderActivity view) {
        // The first call pays for creating the presenter, and later calls reuse the cached
        // instance.
        injectActivity(view);
    }

    /**
     * Assignment order matters. The presenter factory captures the disposable factory and the API
     * provider, and the scoped provider then wraps that presenter factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Stores the app dependencies without reading them; reading happens inside
        // ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = UpdateProfilePresenterImpl_Factory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        UpdateProfileFactory.create(builder.reminderModule, presenter));
    }

    private ClearanceReminderActivity injectActivity(ClearanceReminderActivity instance) {

        // presenterProvider is set before any call reaches here, because the constructor runs
        // initialize.
        ClearanceReminderActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        /**
         * Typed as UpdateProfileModule, and passed to UpdateProfileFactory together with the
         * presenter factory.
         */
        private UpdateProfileModule reminderModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // A null argument throws NullPointerException immediately, and a repeated call
            // replaces the earlier value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * Fills in the disposable and reminder modules when unset. If appComponent was never
         * called, it throws IllegalStateException naming AppComponentDeps.
         */
        public ClearanceReminderInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (reminderModule == null) {
                this.reminderModule = new UpdateProfileModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new ClearanceReminderComponent(this);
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
            // Reads the API from the app dependencies on each get. If the result is null, it
            // throws NullPointerException with this message when the factory asks, not during
            // build.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
