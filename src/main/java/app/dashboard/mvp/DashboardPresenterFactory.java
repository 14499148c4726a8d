package app.dashboard.mvp;

import app.ui.base.PresenterInjector;

import g.a.a;

import app.data.api.IxmeVexApi;

public final class DashboardPresenterFactory implements a<DashboardPresenter2> {
    public final a<f.c.p.a> schedulerProvider;
    public final a<IxmeVexApi> dataManagerProvider;

    public DashboardPresenterFactory(a<f.c.p.a> schedulerProvider,
                                     a<IxmeVexApi> dataManagerProvider) {
        this.schedulerProvider = schedulerProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public DashboardPresenter2 get() {
            return provideDashboardPresenter(schedulerProvider, dataManagerProvider);
        }

        public static DashboardPresenterFactory create(a<f.c.p.a> schedulerProvider,
                                                       a<IxmeVexApi> dataManagerProvider) {
            return new DashboardPresenterFactory(schedulerProvider, dataManagerProvider);
        }

        public static DashboardPresenter2 provideDashboardPresenter(a<f.c.p.a> schedulerProvider,
                                                               a<IxmeVexApi> dataManagerProvider) {
            DashboardPresenter2 instance = new DashboardPresenter2();
            PresenterInjector.injectTracker(instance, schedulerProvider.get());
            PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
            return instance;
        }

    }
