/*
 * Supplies webview presenters through the javax.inject Provider interface. Each call constructs a
 * presenter with a repository from the provider, then fills its disposables and repository through
 * PresenterInjector. get() and the static newInstance follow the same steps. newInstance takes the
 * providers as arguments instead of reading fields.
 */
package app.webview.presenter;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class WebviewPresenterFactory implements Provider<WebviewPresenterImpl> {

    public final Provider<IxmeVexApi> repositoryProvider;
    /**
     * Despite its name, this provider supplies the CompositeDisposable that holds the presenter's
     * subscriptions.
     */
    public final Provider<CompositeDisposable> schedulerProvider;

    public WebviewPresenterFactory(Provider<IxmeVexApi> repositoryProvider,
                                   Provider<CompositeDisposable> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static WebviewPresenterFactory create(
            Provider<IxmeVexApi> repositoryProvider,
            Provider<CompositeDisposable> schedulerProvider) {
        return new WebviewPresenterFactory(repositoryProvider, schedulerProvider);
    }

    @Override
    public WebviewPresenterImpl get() {
        // The repository provider is asked once here for the constructor argument and again for
        // injection on the next lines.
        WebviewPresenterImpl instance = new WebviewPresenterImpl(repositoryProvider.get());
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static WebviewPresenterImpl newInstance(Provider<IxmeVexApi> repositoryProvider,
                                                   Provider<CompositeDisposable> schedulerProvider) {
        WebviewPresenterImpl instance = new WebviewPresenterImpl(repositoryProvider.get());
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }
}
