package app.contact.presenter;

import app.ui.base.PresenterInjector;
import app.core.data.DataManager;

import g.a.a;

/**
 * Every get call builds a fresh presenter; nothing is kept between calls.
 */
public final class ContactPresenterFactory implements a<ContactPresenterImpl> {
    public final a<f.c.p.a> disposableProvider;
    public final a<DataManager> dataManagerProvider;

    public ContactPresenterFactory(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ContactPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static ContactPresenterFactory create(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        return new ContactPresenterFactory(disposableProvider, dataManagerProvider);
    }

    /**
     * Each provider is read once per instance, and both fields are injected before the instance is
     * returned, so no caller sees it without its dataManager.
     */
    public static ContactPresenterImpl newInstance(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        ContactPresenterImpl instance = new ContactPresenterImpl();
        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
