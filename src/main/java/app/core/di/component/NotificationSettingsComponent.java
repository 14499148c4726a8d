/*
 * Connects NotificationSettingsActivity to its presenter. The builder takes a required
 * AppComponentDeps and fills in a default CompositeDisposableModule. The constructor turns those
 * two values into a chain of providers: the disposable factory and the API provider first, then
 * the presenter factory that consumes both, then a caching wrapper around it. Each inject call
 * pulls from the end of that chain and hands the result to the activity through the static
 * injectPresenter helper.
 */
package app.core.di.component;

import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.injection.AppComponentDeps;
import app.injection.NotificationSettingsInjector;
import app.notificationsettings.presenter.NotificationSettingsPresenterFactory;
import app.notificationsettings.presenter.NotificationSettingsPresenterImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects NotificationSettingsActivity with a NotificationSettingsPresenter. One presenter per
 * component is reused for every injection.
 */
public final class NotificationSettingsComponent implements NotificationSettingsInjector {
    /**
     * Built from the builder's module and handed to the presenter factory; this class does not
     * call it itself.
     */
    private CompositeDisposableFactory compositeDisposableFactory;

    private ApiProvider apiProvider;

    private NotificationSettingsPresenterFactory presenterFactory;

    /**
     * Read on every inject; set once in initialize and never replaced.
     */
    private Provider<NotificationSettingsPresenterImpl> presenterProvider;

    private NotificationSettingsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called only from the constructor, after build() has supplied a default module and rejected a
     * missing AppComponentDeps, so both builder fields are non-null here.
     */
    private void initialize(final Builder builder) {
        this.compositeDisposableFactory = CompositeDisposableFactory.create(builder.compositeDisposableModule);
        this.apiProvider = new ApiProvider(builder.appComponentDeps);
        // Must come after the two assignments above, since the factory receives these provider
        // objects and would otherwise capture null.
        this.presenterFactory = NotificationSettingsPresenterFactory.create(compositeDisposableFactory, apiProvider);
        // DoubleCheck stores the first presenter the factory returns and returns that same object
        // on later calls. Passing presenterFactory to inject directly would build a new presenter
        // each time.
        this.presenterProvider = DoubleCheck.provider(presenterFactory);
    }

    @Override
    public void inject(NotificationSettingsActivity notificationSettingsActivity) {
        injectActivity(notificationSettingsActivity);
    }

    /**
     * The returned activity is the same object that was passed in; inject ignores it.
     */
    private NotificationSettingsActivity injectActivity(NotificationSettingsActivity instance) {
        // Fully qualified because the simple name NotificationSettingsInjector here means the
        // app.injection interface this class implements.
        app.injection.notificationsettings.NotificationSettingsInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Supplies the data layer exposed by the app component.
     */
    private static class ApiProvider implements Provider<IxmeVexApi> {
        private final AppComponentDeps appComponentDeps;

        ApiProvider(AppComponentDeps appComponentDeps) {
            this.appComponentDeps = appComponentDeps;
        }

        @Override
        public IxmeVexApi get() {
            // getAppComponent is called again on each get, so nothing is cached here; a null
            // result throws NullPointerException with this message.
            return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private CompositeDisposableModule compositeDisposableModule;

        private AppComponentDeps appComponentDeps;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here rather than in build().
         */
        public Builder appComponent(AppComponentDeps appComponentDeps) {
            this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
            return this;
        }

        /**
         * The disposable module gets a default instance; a missing app component throws
         * IllegalStateException.
         */
        public NotificationSettingsInjector build() {
            // This runs before the deps check, so even a build that then throws leaves the default
            // stored in the builder.
            if (compositeDisposableModule == null) {
                this.compositeDisposableModule = new CompositeDisposableModule();
            }
            if (appComponentDeps == null) {
                throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
            }
            // The builder is read only during initialize and the component keeps no reference to
            // it, so later builder changes do not affect this component.
            return new NotificationSettingsComponent(this);
        }
    }
}
