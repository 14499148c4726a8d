package app.faqs.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;

public final class FaqsPresenterFactory implements Provider<FaqsPresenterImpl> {
    public final Provider<f.c.p.a> presenterProvider;
    public final Provider<IxmeVexApi> helperProvider;

    public FaqsPresenterFactory(Provider<f.c.p.a> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        this.presenterProvider = presenterProvider;
        this.helperProvider = helperProvider;
    }

    public static FaqsPresenterFactory create(Provider<f.c.p.a> presenterProvider, Provider<IxmeVexApi> helperProvider) {
        return new FaqsPresenterFactory(presenterProvider, helperProvider);
    }

    public static FaqsPresenterImpl provideInstance(Provider<f.c.p.a> presenterProvider, Provider<IxmeVexApi> helperProvider) {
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
