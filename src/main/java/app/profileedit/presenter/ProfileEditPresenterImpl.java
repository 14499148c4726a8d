/*
 * Loads the profile data for editing and hands it to ProfileEditView. loadUserProfile passes the
 * view from executeOnView to fetchUserProfile. That method calls view.showSuccess(null) and
 * subscribes an ApiErrorSubscriber to api.getUserProfileForEdit() on the io scheduler, with
 * results on the Android main thread. The subscriber is kept in compositeDisposable.
 */
package app.profileedit.presenter;

import com.ixmevex.data.api.models.response.UserProfileForEditResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter implementation for {@link ProfileEditView}
 */

public class ProfileEditPresenterImpl extends BasePresenter<ProfileEditView>
        implements ProfileEditPresenter
{

    private void fetchUserProfile(ProfileEditView view)
    {
        view.showSuccess(null);
        ApiErrorSubscriber<UserProfileForEditResponse> subscriber = new ApiErrorSubscriber<UserProfileForEditResponse>(view) {
            @Override
            public void onResult(UserProfileForEditResponse response) {
                view.dismissDialog();
                if (response != null) {
                    // A reply counts only when it is successful with non-null data. The view then
                    // gets the email and mobile taken from the data plus the whole reply;
                    // otherwise the reply's message goes to an error dialog.
                    if (response.isSuccess() && response.getData() != null) {
                        view.showUserProfile(response.getData().getEmail(), response.getData().getMobile(), response);
                    } else {
                        view.showErrorDialog(response.getMessage());
                    }
                } else {
                    view.showErrorDialog( response.getMessage());
                }
            }
        };
        api.getUserProfileForEdit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        compositeDisposable.add(subscriber);
    }

    @Override
    public void loadUserProfile() {
        executeOnView(view -> fetchUserProfile(view));

    }
}
