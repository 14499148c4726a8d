package app.payment.mvp;

import app.ui.base.PresenterInjector;

import g.a.a;

import app.data.api.IxmeVexApi;

public final class CardPaymentPresenterImplFactory implements a<CardPaymentPresenterImpl> {
    public final a<IxmeVexApi> dataManagerProvider;
    public final a<f.c.p.a> schedulerProvider;

    public CardPaymentPresenterImplFactory(a<IxmeVexApi> dataManagerProvider, a<f.c.p.a> schedulerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public CardPaymentPresenterImpl get() {
            return newInstance(dataManagerProvider, schedulerProvider);
        }

        public static CardPaymentPresenterImplFactory create(a<IxmeVexApi> dataManagerProvider, a<f.c.p.a> schedulerProvider) {
            return new CardPaymentPresenterImplFactory(dataManagerProvider, schedulerProvider);
        }

        public static CardPaymentPresenterImpl newInstance(a<IxmeVexApi> dataManagerProvider, a<f.c.p.a> schedulerProvider) {
            CardPaymentPresenterImpl instance = new CardPaymentPresenterImpl(dataManagerProvider.get());
            PresenterInjector.injectTracker(instance, schedulerProvider.get());
            PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
            return instance;
        }
    }
