package app.ui.base;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.lang.ref.WeakReference;

import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters: holds the view weakly, runs view actions only while a view is
 * attached, and keeps the data layer and the subscriptions.
 *
 * <p>The data layer stands under several names ({@link #api}, {@link #dataManager}, ...) and the
 * subscriptions under three; {@link PresenterInjector} sets every name of a role to the same
 * object. The subscriptions are cleared when the view detaches.
 */
public class BasePresenter<V> implements Presenter<V> {

    public IxmeVexApi api;
    public IxmeVexApi dataManager;
    public IxmeVexApi repository;
    public IxmeVexApi ixmeVexApi;
    public IxmeVexApi ProfileApi;
    public IxmeVexApi chequeRepository;
    public IxmeVexApi apiService;

    public CompositeDisposable disposables = new CompositeDisposable();
    public CompositeDisposable compositeDisposable = disposables;
    public CompositeDisposable subscriptions = disposables;

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        disposables.clear();
        compositeDisposable.clear();
        subscriptions.clear();
    }

    /**
     * The attached view, or null.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Runs the action with the view if one is attached; otherwise does nothing.
     */
    public final void ifViewAttached(MvpBasePresenter.ViewAction<V> action) {
        V view = getView();
        if (view != null) {
            action.run(view);
        }
    }

    /**
     * Same as {@link #ifViewAttached}.
     */
    public final void withView(MvpBasePresenter.ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Same as {@link #ifViewAttached}.
     */
    public final void executeOnView(MvpBasePresenter.ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Same as {@link #ifViewAttached}.
     */
    public final void whenViewAttached(MvpBasePresenter.ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Same as {@link #ifViewAttached}.
     */
    public final void runOnView(MvpBasePresenter.ViewAction<V> action) {
        ifViewAttached(action);
    }

    /**
     * Same as {@link #ifViewAttached}.
     */
    public final void runWithView(MvpBasePresenter.ViewAction<V> action) {
        ifViewAttached(action);
    }
}
