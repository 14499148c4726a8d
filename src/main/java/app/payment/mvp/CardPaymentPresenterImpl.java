/*
 * Runs a card payment as a chain of network calls and reports each result to CardPaymentView.
 * makePayment encrypts the request and posts it. If the reply has card items, onCardResponse
 * builds a payment-status update and posts it. If that succeeds, fetchIndicator looks up the
 * indicator by transaction ID and shows either the card details or plain success. Each call runs
 * on the io scheduler, returns to the main thread and is added to compositeDisposable. Failures go
 * through ApiErrorSubscriber, except the status update, which reads the message from the HTTP
 * error body.
 */
package app.payment.mvp;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;
import com.google.gson.Gson;

import app.data.api.IxmeVexApi;
import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.network.ApiResponse;
import app.util.AppUtils;
import app.util.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import timber.log.Timber;



public class CardPaymentPresenterImpl extends BasePresenter<CardPaymentView> implements CardPaymentPresenter {
    public IxmeVexApi dataManager;

    public CardPaymentPresenterImpl(IxmeVexApi dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Formats the device's current local time with the pattern yyyy-MM-dd HH:mm:ss in 24-hour
     * form. It is the fallback payment date when the card response has no items.
     */
    public static String currentDateTime() {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(currentTime);
        return formattedDate;
    }

    @Override
    public void makePayment(final ActivateCardRequestBody activateCardRequest, final AddCardResponse addCardResponse, final int clickedPosition) {
        String encryptRequest = encryptRequest(activateCardRequest.toString());
        Timber.e("Encrypted Request == " + encryptRequest);
        withView(view -> callMakePayment(encryptRequest, view));
    }

    /**
     * Builds the status-update body from the card response: transaction ID, payment reference,
     * source and message come from the response. Payment date and result code come from the card
     * items when they exist, otherwise from currentDateTime() and "00".
     */
    public void onCardResponse(AddCardResponse addCardResponse) {
        UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse = new UpdatePaymentStatusRequestResponse();
        UpdatePaymentStatusItem updatePaymentStatusRequest = new UpdatePaymentStatusItem();
        updatePaymentStatusRequest.setTransactionID(addCardResponse.getCardResponseItems().getTransactionID());
        updatePaymentStatusRequest.setPaymentRef(addCardResponse.getCardResponseItems().getPaymentRef());
        updatePaymentStatusRequest.setResultMessage(addCardResponse.getMessage());
        updatePaymentStatusRequest.setPaymentSource(addCardResponse.getCardResponseItems().getPaymentSource());
        if (addCardResponse != null && addCardResponse.getCardResponseItems() != null) {
            updatePaymentStatusRequest.setPaymentdate(addCardResponse.getCardResponseItems().getPaymentdate());
            updatePaymentStatusRequest.setResultCode(addCardResponse.getCardResponseItems().getResultCode());

        } else {
            updatePaymentStatusRequest.setPaymentdate(currentDateTime());
            updatePaymentStatusRequest.setResultCode("00");
        }

        updatePaymentStatusRequestResponse.setStatus(addCardResponse.getStatus());
        updatePaymentStatusRequestResponse.setMessage(addCardResponse.getMessage());
        updatePaymentStatusRequestResponse.setRefid(addCardResponse.getRefId());

        // The outer success flag is always sent as true, while the status, message and refid are
        // copied from the card response as they are.
        updatePaymentStatusRequestResponse.setSuccess(true);
        updatePaymentStatusRequestResponse.setData(updatePaymentStatusRequest);

        withView(view -> updatePaymentStatus(addCardResponse, updatePaymentStatusRequestResponse, view));


    }

    private void callMakePayment(String encryptRequest, final CardPaymentView view) {
        view.showSuccess(null);
        final ApiErrorSubscriber<AddCardResponse> subscriber = new ApiErrorSubscriber<AddCardResponse>(view) {
            @Override
            public void onResult(AddCardResponse o) {
                final AddCardResponse cardResponse = (AddCardResponse) o;
                // A reply with card items goes on to the status update. A reply without them
                // dismisses the dialog and shows an error only when isSuccess() is false, so a
                // successful reply with no items only closes the dialog.
                if (cardResponse.getCardResponseItems() != null) {
                    onCardResponse(cardResponse);
                } else {
                    view.dismissDialog();
                    if (!cardResponse.isSuccess()) {
                        view.showErrorDialog(cardResponse.getMessage());
                    }
                }
            }
        };

        apiService.addCard("https://online.service.example:8000/api/v1/payments/makepayment6", encryptRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Adding the subscriber to compositeDisposable lets the presenter dispose of an in-flight
        // request together with the others.
        compositeDisposable.add(subscriber);
    }

    private void updatePaymentStatus(final AddCardResponse addCardResponse, final UpdatePaymentStatusRequestResponse addCardRequest, final CardPaymentView view) {
        final ApiErrorSubscriber<UpdatePaymentStatusRequestResponse> subscriber = new ApiErrorSubscriber<UpdatePaymentStatusRequestResponse>(view) {
            @Override
            public void onResult(UpdatePaymentStatusRequestResponse o) {
                view.dismissDialog();
                final UpdatePaymentStatusRequestResponse response = (UpdatePaymentStatusRequestResponse) o;
                if (response.isSuccess()) {
                    // The indicator lookup uses the transaction ID from the original card
                    // response, not from the status reply.
                    fetchIndicatorStatus(addCardResponse.getCardResponseItems().getTransactionID());
                } else {
                    view.dismissDialog();
                    view.showMessage(response.getMessage());

                }
            }

            @Override
            public void onError(Throwable throwable) {
                ApiResponse apiResponse = parseError(throwable);
                String msg = "";
                if (apiResponse != null && apiResponse.getMessage() != null) {
                    msg = apiResponse.getMessage();
                }
                view.showError5(msg);
            }
        };

        apiService.updatePaymentStatus("https://online.service.example:8000/api/v1/standard/updatepaymentstatus4", addCardRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        compositeDisposable.add(subscriber);
    }

    /**
     * The order of steps matters: the key is derived from the seed on every call, then encrypt
     * stores its result inside CryptoUtils, and only then is it read back with getEncryptedText.
     * All whitespace, line breaks included, is removed so the payload is sent as one line.
     */
    public final String encryptRequest(String request) {
        CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
        CryptoUtils.encrypt(request);
        String payload = CryptoUtils.getEncryptedText().replaceAll("\\s", "").replaceAll("\\n", "").replaceAll("\\r", "");
        return payload;
    }

    /**
     * Reads the HTTP error body as UTF-8 and parses it with Gson into an ApiResponse. If reading
     * fails, response stays null and Gson returns null for it. If parsing fails, the exception is
     * logged and null is returned.
     */
    public final ApiResponse parseError(Throwable e) {
        // Only HTTP errors carry an error body to parse
        if (!(e instanceof HttpException)) {
            return null;
        }
        final ResponseBody errorBody = ((HttpException) e).response().errorBody();

        ApiResponse error = null;
        String response = null;
        try {
            response = AppUtils.decodeUtf8(errorBody.bytes()).toString();
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
        try {
            error = new Gson().fromJson(response, ApiResponse.class);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
        return error;
    }

    /**
     * Passes the transaction ID on to fetchIndicator with the current view, using withView.
     */
    public void fetchIndicatorStatus(final String tranId) {

        withView(view -> {
            fetchIndicator(tranId, view);
        });

    }

    private void fetchIndicator(final String tranId, final CardPaymentView view) {

        // A null response only dismisses the dialog. A successful response with data shows the
        // indicator with the transaction ID, one without data shows plain success, and an
        // unsuccessful one shows its message in an error dialog.
        final ApiErrorSubscriber<IndicatorLevelResponse> subscriber = new ApiErrorSubscriber<IndicatorLevelResponse>(view) {
            @Override
            public void onResult(IndicatorLevelResponse o) {
                IndicatorLevelResponse response = (IndicatorLevelResponse) o;
                view.dismissDialog();
                if (response != null) {
                    if (response.isSuccess()) {
                        if (response.getData() != null) {
                            view.showCardDetails(response.getData().getIndicator(), tranId);
                        } else {
                            view.showSuccess();
                        }
                    } else {
                        view.showErrorDialog(response.getMessage());
                    }
                }
            }
        };

        // The transaction ID is appended directly to the indicator endpoint path without encoding,
        // so it must already be safe as a path segment.
        apiService.getIndicator("https://omni.service.example" + AppConstants.Endpoints.INDICATOR + tranId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        compositeDisposable.add(subscriber);
    }

}
