/*
 * Creates CardPaymentPresenterImpl instances from Dagger providers of the API and the
 * CompositeDisposable. get() delegates to newInstance, which builds a new presenter every time.
 */
package app.payment.mvp;

import app.ui.base.PresenterInjector;


import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class CardPaymentPresenterImplFactory implements Provider<CardPaymentPresenterImpl> {
    public final Provider<IxmeVexApi> dataManagerProvider;
    public final Provider<CompositeDisposable> schedulerProvider;

    public CardPaymentPresenterImplFactory(Provider<IxmeVexApi> dataManagerProvider, Provider<CompositeDisposable> schedulerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CardPaymentPresenterImpl get() {
            // No caching: each call builds a separate presenter.
            return newInstance(dataManagerProvider, schedulerProvider);
        }

        public static CardPaymentPresenterImplFactory create(Provider<IxmeVexApi> dataManagerProvider, Provider<CompositeDisposable> schedulerProvider) {
            return new CardPaymentPresenterImplFactory(dataManagerProvider, schedulerProvider);
        }

        public static CardPaymentPresenterImpl newInstance(Provider<IxmeVexApi> dataManagerProvider, Provider<CompositeDisposable> schedulerProvider) {
            // dataManagerProvider.get() is called twice, once for the constructor argument and
            // once for injectDataManager. The constructor sets the dataManager field, and the
            // injector then sets the API dependency again.
            CardPaymentPresenterImpl instance = new CardPaymentPresenterImpl(dataManagerProvider.get());
            PresenterInjector.injectTracker(instance, schedulerProvider.get());
            PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
            return instance;
        }
    }
