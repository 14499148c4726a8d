package app.payment.cardsheet.di;

import javax.inject.Provider;

import app.data.api.ApiService;
import app.ui.base.PresenterInjector;

/**
 * Creates a new CardSheetComponentImpl on every get(). Nothing is cached, so each caller gets its
 * own instance.
 */
public final class CardSheetComponentFactory implements Provider<CardSheetComponentImpl> {
    public final Provider<f.c.p.a> primaryProvider;

    public final Provider<ApiService> secondaryProvider;

    public CardSheetComponentFactory(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static CardSheetComponentFactory create(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
        return new CardSheetComponentFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Constructs first, then injects. Each provider is queried once per call, and the instance is
     * returned only after both dependencies are set.
     */
    public static CardSheetComponentImpl newComponent(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
        CardSheetComponentImpl cardSheetComponentImpl = new CardSheetComponentImpl();
        PresenterInjector.injectPrimaryDependency(cardSheetComponentImpl, primaryProvider.get());
        PresenterInjector.injectApiService(cardSheetComponentImpl, secondaryProvider.get());
        return cardSheetComponentImpl;
    }

    @Override
    public CardSheetComponentImpl get() {
        return newComponent(this.primaryProvider, this.secondaryProvider);
    }
}
