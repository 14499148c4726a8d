/*
 * Sends a forgot-password request and turns the reply into view updates. requestPasswordReset
 * passes the work through withView, and resetPassword then calls showSuccess(null) on the view
 * before starting the call. The request runs on the IO scheduler, and the result is delivered on
 * the Android main thread to an ApiErrorSubscriber bound to the same view. That subscriber
 * dismisses the dialog, then shows an alert and signals success, or shows a confirm dialog. The
 * subscriber is stored in subscriptions so the request stays tied to the presenter's lifetime.
 */
package app.resetpassword.mvp;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.ForgotPasswordRequest;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ResetPasswordPresenterImpl extends BasePresenter<ResetPasswordView> implements ResetPasswordPresenter {
  @Override
  public void attachView(ResetPasswordView view) {
    super.attachView(view);
  }

  @Override
  public void requestPasswordReset(ForgotPasswordRequest forgotPasswordRequest) {
    // The view reaches resetPassword only through withView's callback rather than as a stored
    // reference.
    withView(view ->  resetPassword(forgotPasswordRequest , view));
  }

  private void resetPassword(ForgotPasswordRequest forgotPasswordRequest, ResetPasswordView view) {
        // Runs before the network call, and the matching dismissDialog only happens once onResult
        // receives a response.
        view.showSuccess(null);
               ApiErrorSubscriber subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
          @Override
          public void onResult(BaseResponse response) {
                  // Dismissal comes first so that the alert or confirm dialog below replaces it.
                  view.dismissDialog();
                  if (response != null && response.isSuccess()) {
                      view.showAlertDialog(response.getMessage() , response.getStatus() ,"reset_password");

                      if(response.isSuccess()) {
                          view.onResetSuccess();
                      }
                  }else{
                    // Unsuccessful responses get a confirm dialog rather than an alert, and
                    // onResetSuccess is not called.
                    view.showConfirmDialog(response.getMessage() , response.getStatus() , "reset_password");
                  }
          }
        };
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets onResult touch views; subscribeWith returns the same subscriber that is stored
        // below.
        api.forgotPassword(forgotPasswordRequest)
        .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(subscriber);
        // Adding the subscriber lets the in-flight request be disposed along with the presenter's
        // other subscriptions.
        subscriptions.add( subscriber);
  }
}
