/*
 * Sends a profile update to the server through the repository and hands the response to the view.
 * The call runs on the io scheduler, returns on the main thread and is added to the injected
 * disposables.
 */
package app.profile.update;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateProfilePresenterImpl extends BasePresenter<UpdateProfileView> implements UpdateProfilePresenter {

    @Override
    public void updateProfile(UpdateUserProfileRequest request) {

        ifViewAttached(view -> performUpdate(request, view));
    }

    private void performUpdate(UpdateUserProfileRequest request, UpdateProfileView view) {

        // Paired with dismissDialog in onResult, which runs before the response reaches
        // onProfileUpdated.
        view.showSuccess(null);

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                // The response is passed on unchecked, so the view must cope with a failed or null
                // result.
                view.onProfileUpdated(response);
            }
        };

        repository.updateUserDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        disposables.add(subscriber);
    }
}
