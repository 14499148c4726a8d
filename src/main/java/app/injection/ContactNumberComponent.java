/*
 * Wires a ContactNumberPresenter and injects it into each ContactNumberActivity. A Builder
 * collects the app-level dependencies and defaults the disposable and contact number modules. The
 * private constructor then chains a disposable factory and an API provider into
 * ContactNumberPresenter_Factory, wraps that in ContactNumberModuleFactory, and caches the result
 * with DoubleCheck. Each injectMembers call therefore hands out the same presenter through the
 * app.contactnumber.injection injector. The API is fetched from the app dependencies only when
 * ApiProvider.get runs.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.ContactNumberModule;
import app.core.injection.module.ContactNumberModuleFactory;
import app.contactnumber.presenter.ContactNumberPresenter;
import app.contactnumber.presenter.ContactNumberPresenter_Factory;
import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactNumberComponent implements ContactNumberInjector {
    /**
     * Cached by DoubleCheck: the module factory runs on the first get only, and every later get,
     * from any thread, returns that result.
     */
    private Provider<ContactNumberPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * A factory, not the presenter itself; injected presenters always come through
     * presenterProvider.
     */
    private ContactNumberPresenter_Factory presenter;

    /**
     * Private, so only Builder.build creates components, after checking appComponentDeps and
     * filling in modules.
     */
    private ContactNumberComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Each call starts an empty builder, and appComponent is required before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(ContactNumberActivity view) {
        // Injecting two activities: the first call builds and caches the presenter, and the second
        // call gets that same object.
        injectActivity(view);
    }

    /**
     * Assignment order matters. The presenter factory captures the disposable factory and the API
     * provider, and the contact number provider wraps that presenter factory.
     */
    private void initialize(final Builder builder) {

        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);


        // Stores the dependencies only; they are first read when ApiProvider.get is called.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = ContactNumberPresenter_Factory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        ContactNumberModuleFactory.create(builder.contactNumberModule, presenter));
    }

    private ContactNumberActivity injectActivity(ContactNumberActivity instance) {

        // Fully qualified because ContactNumberInjector alone names the app.injection interface
        // this class implements.
        app.contactnumber.injection.ContactNumberInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private ContactNumberModule contactNumberModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // Null fails here with NullPointerException, before build runs, and repeated calls
            // keep only the last value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * Unset disposable and contact number modules get default instances. A missing app component throws
         * IllegalStateException naming AppComponentDeps.
         */
        public ContactNumberComponent build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (contactNumberModule == null) {
                this.contactNumberModule = new ContactNumberModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new ContactNumberComponent(this);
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
            // Not cached: each get asks the app dependencies again, and a null result throws
            // NullPointerException with this message at that moment.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
