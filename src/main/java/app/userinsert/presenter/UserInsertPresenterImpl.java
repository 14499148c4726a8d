/*
 * Presenter that reads a User through getCachedSettings and tells the view once it arrives. load
 * routes through ifViewAttached to insertUser. insertUser subscribes on the io scheduler, observes
 * on the Android main thread and tracks the callback in compositeDisposable. getTitle and
 * isEnabled read straight from the data manager.
 */
package app.userinsert.presenter;

import app.callback.ResponseCallback;
import app.ui.base.BasePresenter;
import app.user.db.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public final class UserInsertPresenterImpl extends BasePresenter<UserInsertView> implements UserInsertPresenter {

    /**
     * Both are set only in onSuccess and stay null until a user has arrived.
     */
    public User userModel;
    public String userName;

    private void insertUser(final UserInsertView view) {
        final ResponseCallback<User> responseCallback = new ResponseCallback<User>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {

                // Errors are only logged; the view gets no callback, so onInserted never fires for
                // a failed load.
                if (e != null) {

                    try {
                        Timber.e("Error in User Inserted: " + e);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            }

            @Override
            public void onSuccess(User user) {
                userModel = user;
                userName = userModel.getMobileNumber();
                // Remember-me is switched off on every successful load, before the view is told.
                dataManager.setRememberMe(false);
                view.onInserted();
            }


        };

        dataManager.getCachedSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(responseCallback);

        compositeDisposable.add(responseCallback);

    }


    @Override
    public String getTitle() {
        return dataManager.getUserId();
    }

    @Override
    public void load() {
        ifViewAttached(view ->{
            insertUser(view);
        });
    }

    @Override
    public boolean isEnabled() {
        return dataManager.isCacheValid();
    }


    @Override
    public void attachView(UserInsertView view) {
        super.attachView(view);
    }
}
