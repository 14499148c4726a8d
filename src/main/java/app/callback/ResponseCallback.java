package app.callback;

import io.reactivex.observers.DisposableObserver;

import timber.log.Timber;

/**
 * Observer of one local or remote result: each item goes to {@link #onSuccess}; errors are
 * logged unless a subclass handles them. Being a Disposable, it can be added to the presenter's
 * disposables.
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    /**
     * Receives the result.
     */
    public abstract void onSuccess(T result);

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
