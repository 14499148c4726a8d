package app.payment.cardsheet.di;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates a new CardSheetComponentImpl on every get(). Nothing is cached, so each caller gets its
 * own instance.
 */
public final class CardSheetComponentFactory implements Provider<CardSheetComponentImpl> {
    public final Provider<CompositeDisposable> primaryProvider;

    public final Provider<IxmeVexApi> secondaryProvider;

    public CardSheetComponentFactory(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static CardSheetComponentFactory create(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        return new CardSheetComponentFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Constructs first, then injects. Each provider is queried once per call, and the instance is
     * returned only after both dependencies are set.
     */
    public static CardSheetComponentImpl newComponent(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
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
