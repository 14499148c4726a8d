package app.ui.base;

import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Members injector of {@link BasePresenter} under the name the "_Factory" presenter factories
 * use; hands on to {@link PresenterInjector}.
 */
public final class BasePresenter_MembersInjector {

    private BasePresenter_MembersInjector() {
    }

    public static void injectApi(BasePresenter<?> instance, IxmeVexApi api) {
        PresenterInjector.injectApi(instance, api);
    }

    public static void injectCompositeDisposable(BasePresenter<?> instance, CompositeDisposable compositeDisposable) {
        PresenterInjector.injectCompositeDisposable(instance, compositeDisposable);
    }
}
