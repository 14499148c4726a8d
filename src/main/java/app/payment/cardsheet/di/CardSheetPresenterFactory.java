/*
 * Supplies CardSheetPresenterImpl objects through the javax.inject Provider interface. get()
 * passes the two stored providers to the static newInstance. newInstance constructs the presenter
 * and then gives it one CompositeDisposable and one IxmeVexApi through PresenterInjector, in that
 * order. create and the constructor are interchangeable ways to build the factory.
 */
package app.payment.cardsheet.di;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Creates a new CardSheetPresenterImpl on every get(). Nothing is cached, so each caller gets its
 * own instance.
 */
public final class CardSheetPresenterFactory implements Provider<CardSheetPresenterImpl> {
    /**
     * Kept as given and queried again on every get(), so the factory adds no caching of its own.
     */
    public final Provider<CompositeDisposable> primaryProvider;

    public final Provider<IxmeVexApi> secondaryProvider;

    public CardSheetPresenterFactory(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static CardSheetPresenterFactory create(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        return new CardSheetPresenterFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Asks each provider for a value exactly once per call: the CompositeDisposable first, then
     * the IxmeVexApi. Whether two presenters share those values depends only on the providers
     * passed in.
     */
    public static CardSheetPresenterImpl newInstance(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        CardSheetPresenterImpl cardSheetPresenterImpl = new CardSheetPresenterImpl();
        PresenterInjector.injectPrimaryDependency(cardSheetPresenterImpl, primaryProvider.get());
        PresenterInjector.injectApiService(cardSheetPresenterImpl, secondaryProvider.get());
        return cardSheetPresenterImpl;
    }

    @Override
    public CardSheetPresenterImpl get() {
        return newInstance(this.primaryProvider, this.secondaryProvider);
    }
}
