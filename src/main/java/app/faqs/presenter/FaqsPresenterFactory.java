/*
 * Builds a fresh FaqsPresenterImpl on every get(), so it can be used wherever a javax.inject
 * Provider is expected. create only wraps the two providers. provideInstance constructs the
 * presenter, then gives it a CompositeDisposable through injectTracker and an IxmeVexApi through
 * injectApi before returning it.
 */
package app.faqs.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class FaqsPresenterFactory implements Provider<FaqsPresenterImpl> {
    /**
     * Despite its name, this provider supplies the CompositeDisposable, and helperProvider
     * supplies the API.
     */
    public final Provider<CompositeDisposable> presenterProvider;
    public final Provider<IxmeVexApi> helperProvider;

    public FaqsPresenterFactory(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    public static FaqsPresenterFactory create(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        return new FaqsPresenterFactory(presenterProvider, helperProvider);
    }

    /**
     * Each call asks both providers anew, so whether presenters share a disposable or API instance
     * depends on those providers. Both injections run before the presenter is handed out.
     */
    public static FaqsPresenterImpl provideInstance(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        FaqsPresenterImpl presenter = new FaqsPresenterImpl();
        PresenterInjector.injectTracker(presenter, presenterProvider.get());
        PresenterInjector.injectApi(presenter, helperProvider.get());
        return presenter;
    }

    @Override
    public FaqsPresenterImpl get() {
        return provideInstance(presenterProvider, helperProvider);
    }
}
