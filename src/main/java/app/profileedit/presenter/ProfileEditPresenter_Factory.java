/*
 * Builds ProfileEditPresenterImpl instances as a javax.inject Provider. The no-argument
 * constructor runs first, then BasePresenter_MembersInjector sets the CompositeDisposable and the
 * IxmeVexApi from the two stored providers. create and the constructor only keep the providers;
 * each get() builds a new presenter.
 */
package app.profileedit.presenter;

import app.data.api.IxmeVexApi;

import app.ui.base.BasePresenter_MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Factory to provide new instances of {@link ProfileEditPresenter}.
 */

public final class ProfileEditPresenter_Factory implements Provider<ProfileEditPresenterImpl> {
    public final Provider<CompositeDisposable> profileProvider;
    public final Provider<IxmeVexApi> prefsProvider;

    public ProfileEditPresenter_Factory(Provider<CompositeDisposable> profileProvider,
                              Provider<IxmeVexApi> prefsProvider) {
        this.profileProvider = profileProvider;
        this.prefsProvider = prefsProvider;
    }

    public static ProfileEditPresenter_Factory create(Provider<CompositeDisposable> profileProvider,
                                                Provider<IxmeVexApi> prefsProvider) {
        return new ProfileEditPresenter_Factory(profileProvider, prefsProvider);
    }

    /**
     * Calls get() on each provider once per presenter, so presenters share a CompositeDisposable
     * or api only if the providers return the same object.
     */
    public static ProfileEditPresenterImpl newInstance(Provider<CompositeDisposable> profileProvider, Provider<IxmeVexApi> prefsProvider) {
        ProfileEditPresenterImpl presenter = new ProfileEditPresenterImpl();
        // profileProvider supplies the CompositeDisposable and prefsProvider supplies the
        // IxmeVexApi, as their types show.
        BasePresenter_MembersInjector.injectCompositeDisposable(presenter, profileProvider.get());
        BasePresenter_MembersInjector.injectApi(presenter, prefsProvider.get());
        return presenter;
    }

    @Override
    public ProfileEditPresenterImpl get() {
        // Every call yields a distinct presenter instance, never a cached one.
        return newInstance(profileProvider,prefsProvider);
    }
}
