package app.profile.presenter;

import app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get() builds a fresh presenter. No instance is cached, so each injection site gets its
 * own.
 */
public final class ProfileSettingsPresenterFactory implements a {
    public final a<f.c.p.a> firstProvider;
    public final a<DataManager> secondProvider;

    public ProfileSettingsPresenterFactory(a<f.c.p.a> firstProvider,
                                           a<DataManager> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProfileSettingsPresenterFactory create(a<f.c.p.a> firstProvider,
                                                         a<DataManager> secondProvider) {
        return new ProfileSettingsPresenterFactory(firstProvider, secondProvider);
    }

    /**
     * Both providers are read on each call. The first supplies the value for injectTracker, the
     * second the DataManager injected as api.
     */
    public static ProfileSettingsPresenterImpl newPresenter(a<f.c.p.a> firstProvider,
                                                            a<DataManager> secondProvider) {
        ProfileSettingsPresenterImpl presenter = new ProfileSettingsPresenterImpl();
        PresenterInjector.injectTracker(presenter, firstProvider.get());
        PresenterInjector.injectApi(presenter, secondProvider.get());
        return presenter;
    }

    @Override
    public ProfileSettingsPresenterImpl get() {
        return newPresenter(firstProvider, secondProvider);
    }
}
