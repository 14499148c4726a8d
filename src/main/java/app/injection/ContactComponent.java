/*
 * Builds a ContactPresenter and injects it into each ContactActivity passed to injectView. A
 * Builder holds the app-level dependencies and creates default modules for any that are unset. The
 * private constructor then feeds a disposable factory and an API provider into
 * ContactPresenterFactory, has ContactModuleFactory wrap that, and caches the result with
 * DoubleCheck. As a result, every activity injected by one component shares a single presenter
 * object. The app dependencies are only read once ApiProvider.get is called.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.ContactModule;
import app.core.injection.module.ContactModuleFactory;
import app.contact.presenter.ContactPresenter;
import app.contact.presenter.ContactPresenterFactory;
import com.ixmevex.ui.contact.view.ContactActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactComponent implements ContactActivityInjector {
    /**
     * Cached by DoubleCheck, thread-safe: the first get creates the presenter and stores it, and
     * later gets return the stored object.
     */
    private Provider<ContactPresenter> presenterProvider;
    private CompositeDisposableFactory contextModule;
    private ApiProvider apiProvider;
    /**
     * Holds the presenter factory; the presenter handed to activities comes from
     * presenterProvider.
     */
    private ContactPresenterFactory presenter;

    /**
     * Private, so construction only happens through Builder.build once appComponentDeps is known
     * to be non-null.
     */
    private ContactComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Each call yields a separate builder, and appComponent must be set on it before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectView(ContactActivity view) {
        // With two activities, the first call creates the presenter and the second receives the
        // cached one.
        injectActivity(view);
    }

    /**
     * Order matters. The presenter factory captures the disposable factory and the API provider, and
     * the contact provider wraps that presenter factory.
     */
    private void initialize(final Builder builder) {


        this.contextModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);

        // Wraps the dependencies without calling them; the first read happens in ApiProvider.get.
        this.apiProvider = new ApiProvider(builder.appComponentDeps);

        this.presenter = ContactPresenterFactory.create(contextModule, apiProvider);


        this.presenterProvider =
                DoubleCheck.provider(
                        ContactModuleFactory.create(builder.contactModule, presenter));


    }


    private ContactActivity injectActivity(ContactActivity instance) {

        // Fully qualified because the simple name ContactActivityInjector here means the
        // app.injection interface this class implements.
        app.contact.permission.ContactActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;
        private ContactModule contactModule;
        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        public Builder appComponent(AppComponentDeps appComponentDeps) {
            // Null throws NullPointerException here, so build only has to check whether this was
            // ever called; a second call overwrites the value.
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }


        /**
         * Unset disposable and contact modules get default instances. A missing app component throws
         * IllegalStateException.
         */
        public ContactActivityInjector build() {
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (contactModule == null) {
                this.contactModule = new ContactModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            return new ContactComponent(this);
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
            // Asks the app dependencies on every get without caching. A null answer throws
            // NullPointerException with this message when the presenter is being created.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
