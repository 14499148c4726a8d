/*
 * Drives the card payment dialog through a chain of network calls. loadProducts fetches settings
 * and turns the product price and VAT into a breakdown for the view. submitCard encrypts the
 * request and posts it, and the card result, success or failure, is turned into a payment status
 * update. Only when both the card payment and the status update succeed is the indicator level
 * fetched and passed to the view. Every subscription runs on the IO scheduler, delivers on the
 * Android main thread and is added to the shared disposables; amount and vatAmount persist between
 * calls.
 */
package app.payment.addcard.mvp;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.data.api.models.payment_method.AddCardResponseItems;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.settings.ProductsItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;
import com.google.gson.Gson;

import app.callback.ResponseCallback;
import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.network.ApiResponse;
import app.data.response.Response;
import app.util.AppUtils;
import app.util.CryptoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import timber.log.Timber;


public final class AddCardPresenterImpl extends BasePresenter<AddCardView>
        implements AddCardPresenter {

    /**
     * Rounded price and VAT percent from the last non-null product seen by fetchPriceDetails; they
     * are never reset, so a later response with no usable product keeps the previous values.
     */
    public int amount, vatAmount;

    @Override
    public boolean isDirectSource() {
        // Returns the API layer's onboarding flag; when it is true, the fragment leaves the source
        // and campaign ID out of its purchase event.
        return api.isOnboardingDone();
    }

    @Override
    public void loadProducts() {
        // fetchPriceDetails gets the view from runOnView, but its result is later delivered
        // through a second runOnView call.
        runOnView(this::fetchPriceDetails);
    }

    @Override
    public void submitCard(AddCardRequestBody requestBody) {
        // The body's toString output is the exact text that gets encrypted, so the server receives
        // whatever format AddCardRequestBody produces there.
        String plainRequest = requestBody.toString();
        String encryptedRequest =
                encryptRequest(plainRequest);
        Timber.e("Encrypted Request == " + encryptedRequest);
        // Encryption runs before runOnView is called; only the encrypted text and the view reach
        // sendCardPayment.
        runOnView(view -> sendCardPayment(encryptedRequest, view));
    }

    @Override
    public String getSource() {
        // Returns the API layer's stored refresh token; the fragment logs it as the purchase
        // source and treats an empty value as no source.
        return api.getRefreshToken();
    }

    @Override
    public String getCampaignId() {
        // Returns the API layer's stored user name, which the fragment logs as the campaign ID and
        // treats as absent when empty.
        return api.getUserName();
    }

    private void sendCardPayment(String encryptedRequest, AddCardView view) {
        view.showSuccess(null);
        DisposableObserver<AddCardResponse> addCardObserver =
                new DisposableObserver<AddCardResponse>() {
                    @Override
                    public void onNext(AddCardResponse response) {
                        Timber.d(response.toString());
                        try {
                            // A successful response moves on to the status update. A failed one,
                            // or any exception thrown while handling it, shows an error with an
                            // empty message, which the fragment replaces with its default failure
                            // text.
                            if (response.isSuccess()) {
                                handleCardResponse(response);
                            } else {
                                view.dismissDialog();
                                view.showPaymentError("");
                            }
                        } catch (Exception e) {
                            view.dismissDialog();
                            view.showPaymentError("");

                            Timber.e(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A transport error becomes a failed response with empty fields and goes
                        // through the same status update path, so the failure is still reported.
                        // updatePaymentStatus then shows an error because isSuccess is false.
                        AddCardResponse addCardResponse = new AddCardResponse();
                        addCardResponse.setMessage("");
                        addCardResponse.setRefId("");
                        addCardResponse.setStatus("");
                        addCardResponse.setSuccess(false);
                        addCardResponse.setCardResponseItems(new AddCardResponseItems("", "", "", "", "", ""));
                        handleCardResponse(addCardResponse);
                    }

                    @Override
                    public void onComplete() {
                    }
                };
        // The observer is added to disposables so it is tracked with the presenter's other
        // subscriptions.
        api.addCard("https://api.service.example:8000/api/v1/payments/makepayment6", encryptedRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(addCardObserver);
        disposables.add(addCardObserver);
    }

    /**
     * Copies the card result into a status update request. When the response has no card items,
     * the payment date becomes the current local time and the result code "00", while transaction,
     * reference and source stay unset. The top-level status, message, reference ID and success
     * flag are copied unchanged before the update is sent through runOnView.
     */
    public void handleCardResponse(AddCardResponse response) {
        final UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse =
                new UpdatePaymentStatusRequestResponse();
        UpdatePaymentStatusItem updatePaymentStatusItem = new UpdatePaymentStatusItem();

        updatePaymentStatusItem.setResultMessage(response.getMessage());
        if (response != null) {
            if (response.getCardResponseItems() != null) {
                updatePaymentStatusItem.setTransactionID(response.getCardResponseItems().getTransactionID());
                updatePaymentStatusItem.setPaymentRef(response.getCardResponseItems().getPaymentRef());
                updatePaymentStatusItem.setPaymentSource(response.getCardResponseItems().getPaymentSource());
                updatePaymentStatusItem.setPaymentdate(response.getCardResponseItems().getPaymentdate());
                updatePaymentStatusItem.setResultCode(response.getCardResponseItems().getResultCode());
            } else {
                updatePaymentStatusItem.setPaymentdate(getCurrentDateTime());
                updatePaymentStatusItem.setResultCode("00");
            }
        } else {
            updatePaymentStatusItem.setPaymentdate(getCurrentDateTime());
            updatePaymentStatusItem.setResultCode("00");
        }

        updatePaymentStatusRequestResponse.setStatus(response.getStatus());
        updatePaymentStatusRequestResponse.setMessage(response.getMessage());
        updatePaymentStatusRequestResponse.setRefid(response.getRefId());
        updatePaymentStatusRequestResponse.setSuccess(response.isSuccess());
        updatePaymentStatusRequestResponse.setData(updatePaymentStatusItem);
        runOnView(view -> updatePaymentStatus(response, updatePaymentStatusRequestResponse, view));
    }

    /**
     * Formats the device's current local time as year-month-day with a 24-hour clock to the
     * second. A new SimpleDateFormat is created on each call, so no formatter is shared between
     * threads.
     */
    public static String getCurrentDateTime() {
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = dateFormat.format(date);
        return formattedDate;
    }

    /**
     * Derives a key from the constant seed string, encrypts the text, then reads the result back
     * from CryptoUtils, so the three calls depend on running in this order.
     */
    public final String encryptRequest(String plainRequest) {
        final String key = AppUtils.getConstantString();
        CryptoUtils.deriveKeyFromSeed(key);
        CryptoUtils.encrypt(plainRequest);
        // Every whitespace character is stripped, so the ciphertext is sent as one unbroken
        // string.
        final String cipherText =
                CryptoUtils.getEncryptedText()
                        .replaceAll("\\s", "")
                        .replaceAll("\\n", "")
                        .replaceAll("\\r", "");
        return cipherText;
    }

    /**
     * Links the status update to the indicator fetch, going through runOnView to get the current
     * view.
     */
    public void onTransactionIdReceived(String transactionId) {
        runOnView(view -> fetchIndicatorLevel(transactionId, view));
    }

    private void updatePaymentStatus(AddCardResponse response,
                                     UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse,
                                     AddCardView view) {
        // Call errors go to onError below, which uses showPaymentFailure. Results go to onResult,
        // which moves on only when both the card payment and the status update succeeded.
        ApiErrorSubscriber<UpdatePaymentStatusRequestResponse> updatePaymentStatusApiErrorSubscriber = new ApiErrorSubscriber<UpdatePaymentStatusRequestResponse>(view) {
            @Override
            public void onResult(UpdatePaymentStatusRequestResponse response2) {
                view.dismissDialog();
                // Both flags must be true to continue. Otherwise the message comes from the card
                // side if the update succeeded, and from the update response if it failed. For
                // example, after a transport error the card message is empty, and the fragment
                // replaces it with its default text.
                if (response2.isSuccess() && response.isSuccess()) {
                    onTransactionIdReceived(response.getCardResponseItems().getTransactionID());
                } else {
                    view.dismissDialog();
                    view.showPaymentError(response2.isSuccess() ? updatePaymentStatusRequestResponse.getMessage() : response2.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                String message = null;
                // mapError may return null or a response without a message; both fall back to an
                // empty string, which showPaymentFailure replaces with its own default.
                ApiResponse response = mapError(e);
                if (response != null && response.getMessage() != null) {
                    message = response.getMessage();
                } else {
                    message = "";
                }
                view.showPaymentFailure(message);

            }
        };
        api.updatePaymentStatus("https://api.service.example:8000/api/v1/standard/updatepaymentstatus4", updatePaymentStatusRequestResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updatePaymentStatusApiErrorSubscriber);
        disposables.add(updatePaymentStatusApiErrorSubscriber);
    }

    /**
     * Tries to read an HTTP error body as an ApiResponse, with each step catching its own failure.
     * A throwable that is not an HttpException leaves the body null, a null or unreadable body
     * gives an empty string, and a failed parse leaves the result null, so callers must handle a
     * null return.
     */
    public final ApiResponse mapError(Throwable t) {
        ApiResponse errorResponse = null;
        ResponseBody errorBody = null;

        try {
            errorBody = ((HttpException) t).response().errorBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String error = null;
        try {
            error = AppUtils.decodeUtf8(errorBody.bytes()).toString();
        } catch (Exception ex) {
            error = "";
            Timber.e(ex.getMessage());
        }

        try {
            errorResponse = new Gson().fromJson(error, ApiResponse.class);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
        return errorResponse;
    }

    private void fetchPriceDetails(AddCardView view) {
        // On success the breakdown goes through runOnView, so it reaches the view attached when
        // the response arrives, not necessarily the one passed in.
        final ResponseCallback<Response> observer =
                new ResponseCallback<Response>() {
                    @Override
                    public void onSuccess(Response data) {
                        runOnView(
                                target -> {
                                    if (data != null && data.getSettings() != null) {
                                        List<ProductsItem> productsItem = data.getSettings().getProducts();
                                        // Each non-null product overwrites amount and vatAmount,
                                        // so with several products the last non-null one sets the
                                        // price.
                                        for (int i = 0; i <= productsItem.size() - 1; i++) {
                                            if (productsItem.get(i) != null) {

                                                amount = (int) Math.round(productsItem.get(i).getPrice());
                                                vatAmount = (int) Math.round(productsItem.get(i).getVat());

                                            }
                                        }
                                        // Nothing is shown if either value is zero, including a
                                        // product with zero VAT. Example: price 99 and VAT 5 give
                                        // vat = 495 / 100.0 = 4.95, a total of 103.95 and
                                        // totalamount = round(10395.0) = 10395. That total in
                                        // hundredths is what the fragment later sends as the card
                                        // amount.
                                        if (amount != 0 && vatAmount != 0) {
                                            int vatAmounts = vatAmount;
                                            double vat = (amount * vatAmounts / 100.0);
                                            int totalAmount = amount;
                                            double totalAmountwithVat = totalAmount + vat;
                                            int totalamount = (int) Math.round(totalAmountwithVat * 100);
                                            target.showPriceBreakdown(amount, vatAmounts, vat, totalAmountwithVat, totalamount);
                                        }
                                    }
                                });
                    }
                };
        api.getSettings(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Builds the request URL by appending the transaction ID to a fixed base address and the
     * INDICATOR_LEVEL path constant.
     */
    private void fetchIndicatorLevel(String transactionId, AddCardView view) {

        ApiErrorSubscriber<IndicatorLevelResponse> indicatorAPIErrorSubscriber = new ApiErrorSubscriber<IndicatorLevelResponse>(view) {
            @Override
            public void onResult(IndicatorLevelResponse indicatorLevelResponse) {
                view.dismissDialog();
                // A null result only dismisses the dialog. A successful result with data shows
                // success with its indicator, one without data shows the low score dialog, and an
                // unsuccessful one shows its message in an error dialog.
                if (indicatorLevelResponse != null) {
                    if (indicatorLevelResponse.isSuccess()) {
                        if (indicatorLevelResponse.getData() != null) {
                            view.showPaymentSuccess(indicatorLevelResponse.getData().getIndicator());
                        } else {
                            view.showLowScoreDialog();
                        }
                    } else {
                        view.showErrorDialog(indicatorLevelResponse.getMessage());
                    }
                }
            }
        };

        api.getIndicatorLevel("https://portal.service.example" + AppConstants.Urls.INDICATOR_LEVEL + transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(indicatorAPIErrorSubscriber);
        disposables.add(indicatorAPIErrorSubscriber);
    }
}
