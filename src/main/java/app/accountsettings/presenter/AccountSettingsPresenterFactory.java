/*
 * Supplies account settings presenters through the javax.inject Provider interface. Each call
 * builds a new presenter with its no-argument constructor and then fills its disposables and API
 * repository through PresenterInjector, taking both from the providers. get() and the static
 * newInstance follow the same steps. newInstance lets callers build a presenter without keeping a
 * factory object.
 */
package app.accountsettings.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds AccountSettingsPresenterImpl, injecting disposables from the scheduler and the
 * IxmeVexApi repository after construction.
 */
public final class AccountSettingsPresenterFactory implements Provider<AccountSettingsPresenterImpl> {

    /**
     * Despite its name, this provider supplies the CompositeDisposable that the presenter uses to
     * track its subscriptions.
     */
    public final Provider<CompositeDisposable> schedulerProvider;
    public final Provider<IxmeVexApi> repositoryProvider;


    public AccountSettingsPresenterFactory(
            Provider<CompositeDisposable> schedulerProvider,
            Provider<IxmeVexApi> repositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AccountSettingsPresenterFactory create(
            Provider<CompositeDisposable> schedulerProvider,
            Provider<IxmeVexApi> repositoryProvider) {
        return new AccountSettingsPresenterFactory(schedulerProvider, repositoryProvider);
    }


    @Override
    public AccountSettingsPresenterImpl get() {
        // Both providers are asked again on every call, so each presenter gets whatever instances
        // those providers return at that moment.
        AccountSettingsPresenterImpl instance = new AccountSettingsPresenterImpl();
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }


    /**
     * Follows the same construction steps as get(), but takes the providers as arguments instead
     * of reading them from fields.
     */
    public static AccountSettingsPresenterImpl newInstance(Provider<CompositeDisposable> schedulerProvider,
                                                           Provider<IxmeVexApi> repositoryProvider) {
        AccountSettingsPresenterImpl instance = new AccountSettingsPresenterImpl();
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }
}
