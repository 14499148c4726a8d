/*
 * Presents the payment methods screen: it updates the profile, reads the preferred payment method,
 * and sets or deletes a saved card. Card operations encrypt the request body's toString() and send
 * that ciphertext to a fixed endpoint, while profile and preference calls pass plain objects. Each
 * request runs on the io scheduler, is delivered on the main thread through an ApiErrorSubscriber,
 * and is added to the inherited disposables. A successful profile update reloads the preferred
 * payment method.
 */
package app.paymentmethods.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.data.api.IxmeVexApi;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.util.CryptoUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class PaymentMethodsPresenterImpl extends BasePresenter<PaymentMethodsView>
        implements PaymentMethodsPresenter {

    /**
     * Set by the constructor and used for the card and profile requests;
     * fetchPreferredPaymentMethod goes through the inherited api field instead.
     */
    public IxmeVexApi apiService;

    public PaymentMethodsPresenterImpl(IxmeVexApi apiService) {
        this.apiService = apiService;
    }


    @Override
    public void updateProfile(UpdateUserProfileRequest request) {
        ifViewAttached(view -> sendProfileUpdate(request, view));
    }

    @Override
    public void loadPreferredPaymentMethod() {
        ifViewAttached(view -> fetchPreferredPaymentMethod(view));
    }

    @Override
    public void setDefaultCard(DeleteCardRequestBody requestBody) {
        // A null body sends nothing and leaves the view untouched.
        if (requestBody != null) {
            // The server receives the encrypted text of requestBody.toString(), so that method's
            // output format is the wire format.
            String encryptedRequest = encrypt(requestBody.toString());
            Timber.e("Encrypted Request == " + encryptedRequest);
            ifViewAttached(view -> setDefaultCardRequest(encryptedRequest, view));
        }
    }

    @Override
    public void deleteCard(DeleteCardRequestBody body) {
        String encryptedRequest = encrypt(body.toString());
        Timber.e("Encrypted Request == %s", encryptedRequest);
        ifViewAttached(view -> deleteCardRequest(encryptedRequest, view));
    }

    private void deleteCardRequest(String encryptedRequest, PaymentMethodsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                if (response != null) {
                    // The alert appears for any non-null response, successful or not, and only a
                    // success goes on to onCardOperationSuccess; the last argument, "delete_card",
                    // sets this alert apart from the others.
                    view.showAlertDialog(response.getMessage(), response.getStatus(), "delete_card");
                    if (response.isSuccess()) {
                        view.onCardOperationSuccess();
                    }
                }
            }
        };
        // Deletion and default-card requests use the same endpoint string, but deletion goes
        // through addCardForPayment and the default-card request through addCardForWallet.
        apiService.addCardForPayment("https://payments.example:8000/api/v1/payments/managecards6", encryptedRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }

    private void setDefaultCardRequest(String encryptedRequest, PaymentMethodsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                if (response != null) {
                    view.showAlertDialog(response.getMessage(), response.getStatus(), "default_card");
                    if (response.isSuccess()) {
                        // On success the view gets onDefaultCardSet first, then the same
                        // onCardOperationSuccess that deletion uses.
                        view.onDefaultCardSet();
                        view.onCardOperationSuccess();
                    }
                }
            }
        };
        apiService.addCardForWallet("https://payments.example:8000/api/v1/payments/managecards6", encryptedRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }

    private void sendProfileUpdate(UpdateUserProfileRequest request, PaymentMethodsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse result) {
                if (result != null && result.isSuccess()) {
                    view.dismissDialog();
                    // Success starts a new request for the preferred payment method, which calls
                    // showSuccess(null) again after this dialog is dismissed.
                    loadPreferredPaymentMethod();
                } else {
                    System.out.println("Failure");
                    view.dismissDialog();
                    // A failed response that has a body shows its message and status; a null
                    // result only dismisses the dialog.
                    if (result != null) {
                        view.showAlertDialog(result.getMessage(), result.getStatus(), "update_profile");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String message = e.getMessage();
            }
        };
        apiService.updateUserDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }

    private void fetchPreferredPaymentMethod(PaymentMethodsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<NewNotification> apiErrorSubscriber = new ApiErrorSubscriber<NewNotification>(view) {
            @Override
            public void onResult(NewNotification result) {
                view.dismissDialog();
                if (result != null && result.isSuccess()) {
                    // Only a non-null, successful response reaches the view, and String.valueOf
                    // turns the preferred method into display text whatever its type.
                    String msg = String.valueOf(result.getData().getPreferredPaymentMethod());
                    view.showPreferredPaymentMethod(msg);
                }
            }
        };

        api.getUserPreferences().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);

    }

    /**
     * Derives the key from AppUtils.getConstantString, encrypts, and then reads the ciphertext
     * back from CryptoUtils. The result comes from getEncryptedText rather than from the encrypt
     * call, so the three calls must stay in this order.
     */
    public final String encrypt(String data) {
        String key = AppUtils.getConstantString();
        CryptoUtils.deriveKeyFromSeed(key);
        CryptoUtils.encrypt(data);
        // The \s pattern already matches newlines and carriage returns, so the output has no
        // whitespace at all; for example "ab c\nd" becomes "abcd".
        return CryptoUtils.getEncryptedText().replaceAll("\\s", "")
                .replaceAll("\\n", "").replaceAll("\\r", "");
    }
}
