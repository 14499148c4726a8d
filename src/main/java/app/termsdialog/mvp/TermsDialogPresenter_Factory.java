package app.termsdialog.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

/**
 * Each get() builds a new presenter and reads both providers again, so presenters are never shared
 * between callers.
 */
public final class TermsDialogPresenter_Factory  implements g.a.a<TermsDialogPresenter> {

    private final g.a.a <f.c.p.a> appSchedulersProvider;

    private final g.a.a <IxmeVexApi> repositoryProvider;

    public TermsDialogPresenter_Factory(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TermsDialogPresenter get() {
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static TermsDialogPresenter_Factory create(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        return new TermsDialogPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    /**
     * Fields are set only after the constructor returns, so the constructor must not use them.
     */
    public static TermsDialogPresenter newInstance(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        TermsDialogPresenter termsDialogPresenter = new TermsDialogPresenter();
        PresenterInjector.injectAppTracker(termsDialogPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(termsDialogPresenter, repositoryProvider.get());
        return termsDialogPresenter;
    }
}
