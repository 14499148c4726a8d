/*
 * Creates DashboardPresenterImpl instances from two Dagger providers. The constructor or create
 * only store the providers. Each call to get() runs provideDashboardPresenter, which builds a new
 * presenter and then uses PresenterInjector to inject the CompositeDisposable and the API
 * instance.
 */
package app.dashboard.mvp;

import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;

public final class DashboardPresenterFactory implements Provider<DashboardPresenterImpl> {
    public final Provider<CompositeDisposable> schedulerProvider;
    public final Provider<IxmeVexApi> dataManagerProvider;

    public DashboardPresenterFactory(Provider<CompositeDisposable> schedulerProvider,
                                     Provider<IxmeVexApi> dataManagerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public DashboardPresenterImpl get() {
            // Nothing is cached: each get() returns a new presenter and pulls new values from both
            // providers.
            return provideDashboardPresenter(schedulerProvider, dataManagerProvider);
        }

        public static DashboardPresenterFactory create(Provider<CompositeDisposable> schedulerProvider,
                                                       Provider<IxmeVexApi> dataManagerProvider) {
            return new DashboardPresenterFactory(schedulerProvider, dataManagerProvider);
        }

        public static DashboardPresenterImpl provideDashboardPresenter(Provider<CompositeDisposable> schedulerProvider,
                                                               Provider<IxmeVexApi> dataManagerProvider) {
            DashboardPresenterImpl instance = new DashboardPresenterImpl();
            // Dependencies are injected after construction, so the presenter built by the
            // no-argument constructor does not have them until these two calls run.
            PresenterInjector.injectTracker(instance, schedulerProvider.get());
            PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
            return instance;
        }

    }
