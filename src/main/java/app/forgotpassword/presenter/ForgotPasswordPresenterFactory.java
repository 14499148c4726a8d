/*
 * Supplies a new ForgotPasswordPresenterImpl on each get(), acting as a javax.inject Provider.
 * create just stores the two providers. provideInstance constructs the presenter, injects a
 * CompositeDisposable via injectTracker and an IxmeVexApi via injectApi, and only then returns it.
 */
package app.forgotpassword.presenter;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Provider<ForgotPasswordPresenterImpl> {
    /**
     * This provider yields the CompositeDisposable; helperProvider yields the API client.
     */
    public final Provider<CompositeDisposable> presenterProvider;
    public final Provider<IxmeVexApi> helperProvider;

    public ForgotPasswordPresenterFactory(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    public static ForgotPasswordPresenterFactory create(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        return new ForgotPasswordPresenterFactory(presenterProvider, helperProvider);
    }

    /**
     * Both providers are queried on every call, so whether presenters share the disposable or API
     * instance is decided by the providers, not here.
     */
    public static ForgotPasswordPresenterImpl provideInstance(Provider<CompositeDisposable> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        ForgotPasswordPresenterImpl presenter = new ForgotPasswordPresenterImpl();
        PresenterInjector.injectTracker(presenter, presenterProvider.get());
        PresenterInjector.injectApi(presenter, helperProvider.get());
        return presenter;
    }

    @Override
    public ForgotPasswordPresenterImpl get() {
        return provideInstance(presenterProvider, helperProvider);
    }
}
