/*
 * Builds DashboardViewSettingsPresenterImpl instances as a javax.inject Provider. The no-argument
 * constructor runs first, then BasePresenter_MembersInjector sets the CompositeDisposable and the
 * IxmeVexApi from the two stored providers. create and the constructor only keep the providers;
 * each get() builds a new presenter.
 */
package app.dashboardview.presenter;

import app.data.api.IxmeVexApi;

import app.ui.base.BasePresenter_MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Factory to provide new instances of {@link DashboardViewSettingsPresenter }.
 */

public final class DashboardViewSettingsPresenter_Factory implements Provider<DashboardViewSettingsPresenterImpl> {
    public final Provider<CompositeDisposable> profileProvider;
    public final Provider<IxmeVexApi> prefsProvider;

    public DashboardViewSettingsPresenter_Factory(Provider<CompositeDisposable> profileProvider,
                                                  Provider<IxmeVexApi> prefsProvider) {
        this.profileProvider = profileProvider;
        this.prefsProvider = prefsProvider;
    }

    public static DashboardViewSettingsPresenter_Factory create(Provider<CompositeDisposable> profileProvider,
                                                                Provider<IxmeVexApi> prefsProvider) {
        return new DashboardViewSettingsPresenter_Factory(profileProvider, prefsProvider);
    }

    /**
     * Calls get() on each provider once per presenter, so presenters share a CompositeDisposable
     * or api only if the providers return the same object. The disposable is injected before the
     * api.
     */
    public static DashboardViewSettingsPresenterImpl newInstance(Provider<CompositeDisposable> profileProvider,
                                                                 Provider<IxmeVexApi> prefsProvider) {
        DashboardViewSettingsPresenterImpl presenter = new DashboardViewSettingsPresenterImpl();
        // profileProvider supplies the CompositeDisposable and prefsProvider supplies the
        // IxmeVexApi, as their types show.
        BasePresenter_MembersInjector.injectCompositeDisposable(presenter, profileProvider.get());
        BasePresenter_MembersInjector.injectApi(presenter, prefsProvider.get());
        return presenter;
    }

    @Override
    public DashboardViewSettingsPresenterImpl get() {
        // Every call yields a distinct presenter instance, never a cached one.
        return newInstance(profileProvider, prefsProvider);
    }
}
