/*
 * Runs the contact-number screen's two server calls and routes each reply to ContactNumberView.
 * Each public method passes a lambda to executeOnView, and the view it receives goes to a private
 * method. That method calls view.showSuccess(null), binds an ApiErrorSubscriber to the view,
 * subscribes it on the io scheduler with results on the Android main thread, and adds it to the
 * shared compositeDisposable.
 */
package app.contactnumber.presenter;

import android.text.TextUtils;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.CheckContactExistRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.CheckExistsContactResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter implementation for {@link ContactNumberView}
 */

public final class ContactNumberPresenterImpl extends BasePresenter<ContactNumberView>
        implements ContactNumberPresenter {


    /**
     * Picks one of three view callbacks from the reply's success flag and status string; onResult
     * first calls view.dismissDialog().
     */
    private void doCheckContactExist(CheckContactExistRequest request, ContactNumberView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<CheckExistsContactResponse> subscriber = new ApiErrorSubscriber<CheckExistsContactResponse>(view) {
            @Override
            public void onResult(CheckExistsContactResponse response) {
                view.dismissDialog();
                if (response != null) {
                    // Statuses are compared ignoring case: success with "200" means the contact
                    // exists and failure with "209" means it is not registered. Any other pairing,
                    // such as success with "209", goes to the confirm dialog.
                    if (response.isSuccess() && response.getStatus().equalsIgnoreCase("200")) {
                        String email = "";
                        String maskEmail = "";
                        // Both strings stay empty unless data is present with a non-empty email;
                        // emailData is then passed through AppUtils.INSTANCE.hashWithKey.
                        if(response.getData() != null && !TextUtils.isEmpty(response.getData().getEmail())) {
                             email = response.getData().getEmail();
                             maskEmail = AppUtils.INSTANCE.hashWithKey(response.getData().getEmailData());
                        }
                        // Arguments go by position: the email, then the message, then the hashed
                        // value, which ContactNumberView names maskEmail, emailMessage and
                        // emailData.
                        view.showContactExists(email,response.getMessage(), maskEmail);
                    } else if (!response.isSuccess() && response.getStatus().equalsIgnoreCase("209")) {
                        view.showContactNotRegistered(response.getMessage());
                    } else {
                        view.showConfirmDialog(response.getMessage(),response.getStatus(),"login");
                    }
                }
            }
        };
        api.checkContactExists(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Holding the subscriber in compositeDisposable lets whoever clears it cancel this pending
        // call.
        compositeDisposable.add(subscriber);
    }


    @Override
    public void checkContactExist(CheckContactExistRequest request) {
        executeOnView(view -> doCheckContactExist(request, view));
    }

    @Override
    public void attachView(ContactNumberView view) {
        super.attachView(view);
    }

    /**
     * Sends a profile update with type 4, field "tcVersionNumber" and the version as its value.
     * Any reply reaching onResult dismisses the dialog and calls onTcVersionUpdated without
     * checking success.
     */
    private void doUpdateTcVersion(int version, ContactNumberView view) {
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.setUpdateType(4);
        request.setUpdateValue(version);
        request.setUpdateField("tcVersionNumber");
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> baseResponseApiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                view.onTcVersionUpdated();
            }
        };
        api.updateUserDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponseApiErrorSubscriber);
        compositeDisposable.add(baseResponseApiErrorSubscriber);
    }

    @Override
    public void updateTcVersion(int version) {
        executeOnView(view -> doUpdateTcVersion(version, view));
    }
}
