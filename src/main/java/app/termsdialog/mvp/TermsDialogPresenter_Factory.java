/*
 * Provider that creates TermsDialogPresenter instances, constructing each one bare and then
 * injecting a CompositeDisposable and an IxmeVexApi through PresenterInjector. create and the
 * constructor only store the two providers; nothing is resolved until get or newInstance runs.
 */
package app.termsdialog.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class TermsDialogPresenter_Factory  implements Provider<TermsDialogPresenter> {

    private final Provider<CompositeDisposable> appSchedulersProvider;

    private final Provider<IxmeVexApi> repositoryProvider;

    public TermsDialogPresenter_Factory(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TermsDialogPresenter get() {
        // Delegates to newInstance, so every get returns a fresh presenter with newly provided
        // dependencies.
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static TermsDialogPresenter_Factory create(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        return new TermsDialogPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    public static TermsDialogPresenter newInstance(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        TermsDialogPresenter termsDialogPresenter = new TermsDialogPresenter();
        // Each provider's get is called once here, in this order, for every presenter built.
        PresenterInjector.injectAppTracker(termsDialogPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(termsDialogPresenter, repositoryProvider.get());
        return termsDialogPresenter;
    }
}
