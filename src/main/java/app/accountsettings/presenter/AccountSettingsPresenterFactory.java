package app.accountsettings.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds AccountSettingsPresenterImpl, injecting disposables from the scheduler and the
 * IxmeVexApi repository after construction.
 */
public final class AccountSettingsPresenterFactory implements a<AccountSettingsPresenterImpl> {

    public final a<f.c.p.a> schedulerProvider;
    public final a<IxmeVexApi> repositoryProvider;


    public AccountSettingsPresenterFactory(
            a<f.c.p.a> schedulerProvider,
            a<IxmeVexApi> repositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AccountSettingsPresenterFactory create(
            a<f.c.p.a> schedulerProvider,
            a<IxmeVexApi> repositoryProvider) {
        return new AccountSettingsPresenterFactory(schedulerProvider, repositoryProvider);
    }


    @Override
    public AccountSettingsPresenterImpl get() {
        AccountSettingsPresenterImpl instance = new AccountSettingsPresenterImpl();
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }


    /**
     * Same wiring as get(), for callers without a factory instance.
     */
    public static AccountSettingsPresenterImpl newInstance(a<f.c.p.a> schedulerProvider,
                                                           a<IxmeVexApi> repositoryProvider) {
        AccountSettingsPresenterImpl instance = new AccountSettingsPresenterImpl();
        PresenterInjector.injectDisposables(instance, schedulerProvider.get());
        PresenterInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }
}
