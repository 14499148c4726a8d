/*
 * Provider that builds ProfileSettingsPresenterImpl instances for dependency injection. It holds a
 * CompositeDisposable provider and an IxmeVexApi provider, and get() hands both to the static
 * newPresenter, which constructs a presenter and injects the two values through PresenterInjector.
 * create is a static shorthand for the constructor.
 */
package app.profile.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ProfileSettingsPresenterFactory implements Provider {
    public final Provider<CompositeDisposable> firstProvider;
    public final Provider<IxmeVexApi> secondProvider;

    public ProfileSettingsPresenterFactory(Provider<CompositeDisposable> firstProvider,
                                           Provider<IxmeVexApi> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProfileSettingsPresenterFactory create(Provider<CompositeDisposable> firstProvider,
                                                         Provider<IxmeVexApi> secondProvider) {
        return new ProfileSettingsPresenterFactory(firstProvider, secondProvider);
    }

    /**
     * Both providers are read on each call. The first supplies the value for injectTracker, the
     * second the IxmeVexApi injected as api.
     */
    public static ProfileSettingsPresenterImpl newPresenter(Provider<CompositeDisposable> firstProvider,
                                                            Provider<IxmeVexApi> secondProvider) {
        ProfileSettingsPresenterImpl presenter = new ProfileSettingsPresenterImpl();
        PresenterInjector.injectTracker(presenter, firstProvider.get());
        PresenterInjector.injectApi(presenter, secondProvider.get());
        return presenter;
    }

    @Override
    public ProfileSettingsPresenterImpl get() {
        // Nothing is cached, so every call yields a separate presenter holding whatever values the
        // providers return at that moment.
        return newPresenter(firstProvider, secondProvider);
    }
}
