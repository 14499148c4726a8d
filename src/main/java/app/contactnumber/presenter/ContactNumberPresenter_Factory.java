/*
 * Builds ContactNumberPresenterImpl instances as a javax.inject Provider. The no-argument
 * constructor runs first, then BasePresenter_MembersInjector sets the CompositeDisposable and the
 * IxmeVexApi taken from the two stored providers. create and the constructor only keep the
 * providers; each get() builds a new presenter.
 */
package app.contactnumber.presenter;

import app.data.api.IxmeVexApi;

import app.ui.base.BasePresenter_MembersInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Factory to provide new instances of {@link ContactNumberPresenter}.
 */

public final class ContactNumberPresenter_Factory implements Provider<ContactNumberPresenterImpl> {
    public final Provider<CompositeDisposable> apiProvider;
    public final Provider<IxmeVexApi> prefsProvider;

    public ContactNumberPresenter_Factory(Provider<CompositeDisposable> apiProvider,
                              Provider<IxmeVexApi> prefsProvider) {
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
    }

    public static ContactNumberPresenter_Factory create(Provider<CompositeDisposable> apiProvider,
                                                Provider<IxmeVexApi> prefsProvider) {
        return new ContactNumberPresenter_Factory(apiProvider, prefsProvider);
    }

    /**
     * Calls get() on each provider once per presenter, so presenters share a CompositeDisposable
     * or api only if the providers return the same object.
     */
    public static ContactNumberPresenterImpl newInstance(Provider<CompositeDisposable> apiProvider, Provider<IxmeVexApi> prefsProvider) {
        ContactNumberPresenterImpl presenter = new ContactNumberPresenterImpl();
        // apiProvider supplies the CompositeDisposable and prefsProvider supplies the
        // IxmeVexApi, as their types show.
        BasePresenter_MembersInjector.injectCompositeDisposable(presenter, apiProvider.get());
        BasePresenter_MembersInjector.injectApi(presenter, prefsProvider.get());
        return presenter;
    }

    @Override
    public ContactNumberPresenterImpl get() {
        // Every call yields a distinct presenter instance.
        return newInstance(apiProvider, prefsProvider);
    }
}
