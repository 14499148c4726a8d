package app.webview.presenter;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

import g.a.a;

/**
 * Argument order is repository provider first, scheduler provider second, unlike the account
 * settings factory.
 */
public final class WebviewPresenterFactory implements a<WebviewPresenterImpl> {

    public final a<IxmeVexApi> repositoryProvider;
    public final a<f.c.p.a> schedulerProvider;

    public WebviewPresenterFactory(a<IxmeVexApi> repositoryProvider,
                                   a<f.c.p.a> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static WebviewPresenterFactory create(
            a<IxmeVexApi> repositoryProvider,
            a<f.c.p.a> schedulerProvider) {
        return new WebviewPresenterFactory(repositoryProvider, schedulerProvider);
    }

    @Override
    public WebviewPresenterImpl get() {
        // repositoryProvider.get() runs twice per presenter, once for the constructor and once for
        // injectRepository; every call returns a new presenter.
        WebviewPresenterImpl instance = new WebviewPresenterImpl(repositoryProvider.get());
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    /**
     * Static twin of get() for callers holding the providers but no factory.
     */
    public static WebviewPresenterImpl newInstance(a<IxmeVexApi> repositoryProvider,
                                                   a<f.c.p.a> schedulerProvider) {
        WebviewPresenterImpl instance = new WebviewPresenterImpl(repositoryProvider.get());
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }
}
