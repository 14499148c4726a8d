/*
 * Presenter for a purchase screen: most public entry points pass the view obtained through
 * runWithView to a private method, which starts one request on the io scheduler, receives the
 * result on the Android main thread in an ApiErrorSubscriber, and registers that subscriber in the
 * shared subscriptions container. The inquiry flows chain several calls. An inquiry result is
 * copied into an UpdatePaymentStatusRequestResponse and posted as a status update. When both that
 * update and the payment succeed, an indicator-level lookup follows and its value goes to the
 * view. Loading the configuration also stores the settings and leaves one product's price and vat
 * in public fields.
 */
package app.payment.presenter;

import android.util.Log;
import android.util.Pair;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.ixdania.fetchServiceBasedOnServiceId.FetchServiceBasedOnServiceId;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.FeelInquiryService;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.InputInquiryService;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InquiryResponse;
import com.ixmevex.data.api.models.ixdania.listAllServices.ListAllServices;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInquiryResponse;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseRequest;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseResponse;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseResponse;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.payment_method.CreditCardList;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.data.api.models.settings.ConfigurationData;
import com.ixmevex.data.api.models.settings.ProductsItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;
import com.google.gson.Gson;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.data.response.Response;
import app.util.AppUtils;
import app.util.CryptoUtils;
import app.callback.ResponseCallback;


import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import timber.log.Timber;


public final class PaymentPresenter extends BasePresenter<PurchaseView>
    implements PurchasePresenter {

  /**
   * Rounded price of the last non-null product in the latest configuration response. It is written
   * on the main thread by fetchConfigurations and keeps its previous value when the product list
   * has no non-null entries.
   */
  public int price;
  /**
   * Rounded VAT percentage, taken from the same product as price. For example, vat 5 with price
   * 100 gives a VAT amount of 5.0 and a total of 105.0 in fetchConfigurations.
   */
  public int vat;
  /**
   * Position of the default card in the last parsed card list. It is reset to 0 before each
   * parse.
   */
  public int defaultCardIndex = 0;

  /**
   * Runs fetchUserProfile, so the view receives a user profile response through showUserProfile,
   * not a list of services.
   */
  @Override
  public void loadServiceList() {
    runWithView(this::fetchUserProfile);
  }

  /**
   * The arguments are reordered on the way through: serviceId goes first, followed by amount,
   * paymentMethod and refNo, which are the positions fetchServiceById reads.
   */
  @Override
  public void submitPayment(String amount, String paymentMethod, String refNo, String serviceId) {
    runWithView(view -> fetchServiceById(serviceId, amount, paymentMethod, refNo, view));
  }

  @Override
  public void verifyInquiry(String amount, String refId, String indicator) {
    runWithView(view -> fetchAllServices(amount, refId, indicator, view));
  }

  /**
   * Runs fetchNotificationSettings, which shows the user's preferred payment method and language
   * in a dialog.
   */
  @Override
  public void loadAllServices() {
    runWithView(this::fetchNotificationSettings);
  }

  @Override
  public void submitPurchase(String token, PurchaseRequest request) {
    runWithView(view -> purchaseService(token, request, view));
  }

  public void inquireFeel(
      String token, String paymentId, String amount, InputInquiryService inputtoInquire) {
    runWithView(view -> inquireFeelService(token, paymentId, amount, inputtoInquire, view));
  }

  @Override
  public void submitMagnatiPurchase(String token, MagnatiPurchaseRequest request) {
    runWithView(view -> sendMagnatiPurchase(token, request, view));
  }

  @Override
  public void submitMagnatiInquiry(String token, MagnatiInputInquiryRequest request) {
    runWithView(view -> sendMagnatiInquiry(token, request, view));
  }

  @Override
  public void submitInquiry(
      String token, String paymentId, String productId, InputInquiryRequest request) {
    runWithView(view -> sendInquiry(token, paymentId, productId, request, view));
  }

  @Override
  public void loadUserProfile() {
    // Runs fetchConfigurations, which saves the settings and may show the price breakdown. It does
    // not fetch the user profile.
    runWithView(this::fetchConfigurations);
  }

  /**
   * Called from inside sendMagnatiInquiry's result callback. It goes through runWithView again so
   * that handleMagnatiPayment receives a view for the status-update step.
   */
  public void handleMagnatiResult(
      UpdatePaymentStatusRequestResponse paymentStatus, MagnatiInquiryResponse magnatiResponse) {
    runWithView(view -> handleMagnatiPayment(paymentStatus, magnatiResponse, view));
  }

  public void handleInquiryResult(
      UpdatePaymentStatusRequestResponse paymentStatus, InquiryResponse inquiryResponse) {
    runWithView(view -> handleInquiryPayment(paymentStatus, inquiryResponse, view));
  }

  @Override
  public void loadPaymentMethods() {
    // Runs fetchSavedCards, which downloads and decrypts the card list before anything reaches the
    // view.
    runWithView(this::fetchSavedCards);
  }

  @Override
  public void attachView(PurchaseView view) {
    super.attachView(view);
  }

  /**
   * showSuccess(null) is called before the request starts, and the ListAllServices response is
   * passed to showServices as received, with no success check in between.
   */
  private void fetchAllServices(String amount, String refId, String indicator, PurchaseView view) {
    view.showSuccess(null);
    ApiErrorSubscriber<ListAllServices> subscriber =
        new ApiErrorSubscriber<ListAllServices>(view) {
          @Override
          public void onResult(ListAllServices listAllServices) {
            view.showServices(listAllServices);
          }
        };
    ixmeVexApi
        .listAllServices(amount, refId, indicator)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
    subscriptions.add(subscriber);
  }

  private void fetchNotificationSettings(PurchaseView view) {
    ApiErrorSubscriber<NewNotification> subscriber =
        new ApiErrorSubscriber<NewNotification>(view) {
          @Override
          public void onResult(NewNotification newNotification) {
            // A null body and a body whose success flag is false both end in the same generic
            // error dialog.
            if (newNotification != null && newNotification.isSuccess()) {
              String lang_code = String.valueOf(newNotification.getData().getPreferredLanguage());
              String payment_option =
                  String.valueOf(newNotification.getData().getPreferredPaymentMethod());
              // The dialog receives the payment option first and the language code second.
              view.showDialog(payment_option, lang_code);
            } else {
              view.showErrorDialog("Something went wrong...");
            }
          }
        };
    ixmeVexApi
        .getNotifications()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
    subscriptions.add(subscriber);
  }

  /**
   * Posts the inquiry with the given token, then converts the response into a status-update
   * request and hands it to handleMagnatiResult. The status update is posted whether the inquiry
   * succeeded or not.
   */
  private void sendMagnatiInquiry(
      String token1, MagnatiInputInquiryRequest magnatiRequest, PurchaseView view) {
    view.showSuccess(null);
    ApiErrorSubscriber<MagnatiInquiryResponse> subscriber =
        new ApiErrorSubscriber<MagnatiInquiryResponse>(view) {
          @Override
          public void onResult(MagnatiInquiryResponse purchaseResponse) {
            MagnatiInquiryResponse response = purchaseResponse;
            // Both branches copy the same six fields of the inquiry data plus message, ref id,
            // status and success flag. The success flag copied here is what handleMagnatiPayment
            // later checks to decide whether to look up the indicator.
            if (response != null && response.getSuccess()) {
              UpdatePaymentStatusRequestResponse paymentStatus =
                  new UpdatePaymentStatusRequestResponse();
              UpdatePaymentStatusItem paymentStatusData = new UpdatePaymentStatusItem();
              paymentStatusData.setTransactionID(
                  response.getMagnatiInquiryResponseData().getTransactionID());
              paymentStatusData.setPaymentdate(
                  response.getMagnatiInquiryResponseData().getPaymentdate());
              paymentStatusData.setPaymentRef(
                  response.getMagnatiInquiryResponseData().getPaymentRef());
              paymentStatusData.setPaymentSource(
                  response.getMagnatiInquiryResponseData().getPaymentSource());
              paymentStatusData.setResultMessage(
                  response.getMagnatiInquiryResponseData().getResultMessage());
              paymentStatusData.setResultCode(
                  response.getMagnatiInquiryResponseData().getResultCode());
              paymentStatus.setMessage(response.getMessage());
              paymentStatus.setRefid(response.getRefId());
              paymentStatus.setStatus(response.getStatus());
              paymentStatus.setSuccess(response.getSuccess());
              paymentStatus.setData(paymentStatusData);

              // The status object and the original response are passed on together, because the
              // indicator lookup later reads the transaction id from the original response.
              handleMagnatiResult(paymentStatus, response);
            } else {
              UpdatePaymentStatusRequestResponse paymentStatus =
                  new UpdatePaymentStatusRequestResponse();
              UpdatePaymentStatusItem paymentStatusData = new UpdatePaymentStatusItem();
              paymentStatusData.setTransactionID(
                  response.getMagnatiInquiryResponseData().getTransactionID());
              paymentStatusData.setPaymentdate(
                  response.getMagnatiInquiryResponseData().getPaymentdate());
              paymentStatusData.setPaymentRef(
                  response.getMagnatiInquiryResponseData().getPaymentRef());
              paymentStatusData.setPaymentSource(
                  response.getMagnatiInquiryResponseData().getPaymentSource());
              paymentStatusData.setResultMessage(
                  response.getMagnatiInquiryResponseData().getResultMessage());
              paymentStatusData.setResultCode(
                  response.getMagnatiInquiryResponseData().getResultCode());
              paymentStatus.setMessage(response.getMessage());
              paymentStatus.setRefid(response.getRefId());
              paymentStatus.setStatus(response.getStatus());
              paymentStatus.setSuccess(response.getSuccess());
              paymentStatus.setData(paymentStatusData);

              handleMagnatiResult(paymentStatus, response);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        };
    ixmeVexApi
        .magnatiInquiry(token1, magnatiRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);

    subscriptions.add(subscriber);
  }

  /**
   * The ref number is appended directly after the indicator-level endpoint path to form the
   * request address, so it must already be in a form that can go into a path.
   */
  private void fetchIndicatorLevel(String refNo, PurchaseView view) {
    ApiErrorSubscriber<IndicatorLevelResponse> subscriber =
        new ApiErrorSubscriber<IndicatorLevelResponse>(view) {
          @Override
          public void onResult(IndicatorLevelResponse indicatorLevelResponse) {
            // The dialog is dismissed as soon as any result arrives. After that, a null body shows
            // nothing more, and a successful body without data also shows nothing.
            view.dismissDialog();
            if (indicatorLevelResponse != null) {
              if (indicatorLevelResponse.isSuccess()) {
                if (indicatorLevelResponse.getData() != null) {
                  Log.d("Indicator : ", indicatorLevelResponse.getData().getIndicator());
                  // The indicator value is logged and then handed to showError4.
                  view.showError4(indicatorLevelResponse.getData().getIndicator());
                }
              } else {
                // An unsuccessful body shows the server's own message, not the generic text.
                view.showErrorDialog(indicatorLevelResponse.getMessage());
              }
            }
          }
        };

    ixmeVexApi
        .getIndicatorLevel("https://portal.example" + AppConstants.Endpoints.INDICATOR_LEVEL + refNo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);

    subscriptions.add(subscriber);
  }

  /**
   * After dismissing the dialog, passes the purchase response to showMagnatiPurchaseResult as
   * received. Deciding what success or failure means is left to the view.
   */
  private void sendMagnatiPurchase(
      String token, MagnatiPurchaseRequest feelInquiryService, PurchaseView view) {
    view.showSuccess(null);
    ApiErrorSubscriber<MagnatiPurchaseResponse> subscriber =
        new ApiErrorSubscriber<MagnatiPurchaseResponse>(view) {
          @Override
          public void onResult(MagnatiPurchaseResponse purchaseResponse) {
            view.dismissDialog();
            MagnatiPurchaseResponse response = purchaseResponse;
            view.showMagnatiPurchaseResult(response);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        };
    ixmeVexApi
        .magnatiPurchase(token, feelInquiryService)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);

    subscriptions.add(subscriber);
  }

  /**
   * Same shape as sendMagnatiPurchase: showSuccess(null), then a dismissed dialog and
   * showPurchaseResult with the raw response.
   */
  private void purchaseService(String token, PurchaseRequest purchaseRequest, PurchaseView view) {
    view.showSuccess(null);
    ApiErrorSubscriber<PurchaseResponse> subscriber =
        new ApiErrorSubscriber<PurchaseResponse>(view) {
          @Override
          public void onResult(PurchaseResponse purchaseResponse) {
            view.dismissDialog();
            PurchaseResponse response = (PurchaseResponse) purchaseResponse;
            view.showPurchaseResult(response);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        };
    ixmeVexApi
        .purchaseService(token, purchaseRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);

    subscriptions.add(subscriber);
  }

  /**
   * Unlike the other request methods here, it does not call showSuccess(null) first. It only
   * dismisses the dialog when the result arrives and then shows the inquiry result.
   */
  private void inquireFeelService(
      String token,
      String paymentID,
      String amount,
      InputInquiryService feelInquiryService,
      PurchaseView view) {
    ApiErrorSubscriber<FeelInquiryService> subscriber =
        new ApiErrorSubscriber<FeelInquiryService>(view) {
          @Override
          public void onResult(FeelInquiryService feelInquiryService) {
            view.dismissDialog();
            FeelInquiryService response = (FeelInquiryService) feelInquiryService;
            view.showInquiryResult(response);
          }
        };
    ixmeVexApi
        .feelInquiry(token, paymentID, amount, feelInquiryService)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
    subscriptions.add(subscriber);
  }

  /**
   * Same mapping as sendMagnatiInquiry, but it reads getInquiryResponseData and continues through
   * handleInquiryResult and handleInquiryPayment.
   */
  private void sendInquiry(
          String token1, String paymentId1, String productId1, InputInquiryRequest inputInquiry, PurchaseView view) {
    view.showSuccess(null);
    ApiErrorSubscriber<InquiryResponse> subscriber =
            new ApiErrorSubscriber<InquiryResponse>(view) {
              @Override
              public void onResult(InquiryResponse inquiryResponse) {
                // Both branches build identical status objects. Only the copied success flag
                // differs, and that flag selects the branch taken in handleInquiryPayment.
                if (inquiryResponse != null && inquiryResponse.getSuccess()) {

                  UpdatePaymentStatusRequestResponse paymentStatus =
                          new UpdatePaymentStatusRequestResponse();
                  UpdatePaymentStatusItem paymentStatusData = new UpdatePaymentStatusItem();
                  paymentStatusData.setTransactionID(
                          inquiryResponse.getInquiryResponseData().getTransactionID());
                  paymentStatusData.setPaymentdate(
                          inquiryResponse.getInquiryResponseData().getPaymentdate());
                  paymentStatusData.setPaymentRef(
                          inquiryResponse.getInquiryResponseData().getPaymentRef());
                  paymentStatusData.setPaymentSource(
                          inquiryResponse.getInquiryResponseData().getPaymentSource());
                  paymentStatusData.setResultMessage(
                          inquiryResponse.getInquiryResponseData().getResultMessage());
                  paymentStatusData.setResultCode(
                          inquiryResponse.getInquiryResponseData().getResultCode());
                  paymentStatus.setMessage(inquiryResponse.getMessage());
                  paymentStatus.setRefid(inquiryResponse.getRefId());
                  paymentStatus.setStatus(inquiryResponse.getStatus());
                  paymentStatus.setSuccess(inquiryResponse.getSuccess());
                  paymentStatus.setData(paymentStatusData);

                  handleInquiryResult(paymentStatus, inquiryResponse);
                } else {
                  UpdatePaymentStatusRequestResponse paymentStatus =
                          new UpdatePaymentStatusRequestResponse();
                  UpdatePaymentStatusItem paymentStatusData = new UpdatePaymentStatusItem();
                  paymentStatusData.setTransactionID(
                          inquiryResponse.getInquiryResponseData().getTransactionID());
                  paymentStatusData.setPaymentdate(
                          inquiryResponse.getInquiryResponseData().getPaymentdate());
                  paymentStatusData.setPaymentRef(
                          inquiryResponse.getInquiryResponseData().getPaymentRef());
                  paymentStatusData.setPaymentSource(
                          inquiryResponse.getInquiryResponseData().getPaymentSource());
                  paymentStatusData.setResultMessage(
                          inquiryResponse.getInquiryResponseData().getResultMessage());
                  paymentStatusData.setResultCode(
                          inquiryResponse.getInquiryResponseData().getResultCode());
                  paymentStatus.setMessage(inquiryResponse.getMessage());
                  paymentStatus.setRefid(inquiryResponse.getRefId());
                  paymentStatus.setStatus(inquiryResponse.getStatus());
                  paymentStatus.setSuccess(inquiryResponse.getSuccess());
                  paymentStatus.setData(paymentStatusData);

                  handleInquiryResult(paymentStatus, inquiryResponse);
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                // Runs after the base error handling in super.onError. The confirm dialog gets an
                // empty third argument.
                view.showConfirmDialog("Something went wrong..", "Ok", "");
              }
            };
    ixmeVexApi
            .inquire(token1, paymentId1, productId1, inputInquiry)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber);

    subscriptions.add(subscriber);
  }

  /**
   * Posts the status object to the status-update endpoint. An indicator lookup follows only when
   * both the update call and the payment itself succeeded, and it is keyed by the inquiry's
   * transaction id. In that case the dialog stays open until fetchIndicatorLevel dismisses it.
   * Every other path dismisses the dialog here.
   */
  private void handleInquiryPayment(
      final UpdatePaymentStatusRequestResponse paymentStatus,
      InquiryResponse inquiryResponse,
      final PurchaseView view) {
    ApiErrorSubscriber<UpdatePaymentStatusRequestResponse> updateStatusSubscriber =
        new ApiErrorSubscriber<UpdatePaymentStatusRequestResponse>(view) {
          @Override
          public void onResult(UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse) {
            UpdatePaymentStatusRequestResponse response =
                (UpdatePaymentStatusRequestResponse) updatePaymentStatusRequestResponse;
            if (response.isSuccess()) {
              if (paymentStatus.isSuccess()) {
                fetchIndicator(inquiryResponse.getInquiryResponseData().getTransactionID());
              } else {
                view.dismissDialog();
                // The result message is compared by exact, case-sensitive equality with two fixed
                // texts. The decline text hides progress, the cancel text shows the payment
                // options, and any other message only dismisses the dialog. getData and
                // getResultMessage must be non-null, since equals is called on the message.
                if (paymentStatus
                    .getData()
                    .getResultMessage()
                    .equals("Your payment has been declined. Please check with your bank")) {
                  view.hideProgress();
                } else if (paymentStatus
                    .getData()
                    .getResultMessage()
                    .equals("Your payment is cancelled as per your request")) {
                  view.showPaymentOptions();
                }
              }
            } else {
              view.dismissDialog();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            view.dismissDialog();
          }
        };
    ixmeVexApi
        .updatePaymentStatus(
            "https://payments.example:8000/api/v1/standard/updatepaymentstatus4", paymentStatus)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(updateStatusSubscriber);
    subscriptions.add(updateStatusSubscriber);
  }

  /**
   * Same flow as handleInquiryPayment, with two differences in the code: the dialog is dismissed
   * as soon as any result arrives, and the decline message calls showProgress instead of
   * hideProgress.
   */
  private void handleMagnatiPayment(
      final UpdatePaymentStatusRequestResponse paymentStatus,
      MagnatiInquiryResponse magnatiInquiryResponse,
      final PurchaseView view) {
    ApiErrorSubscriber<UpdatePaymentStatusRequestResponse> updateStatusSubscriber =
        new ApiErrorSubscriber<UpdatePaymentStatusRequestResponse>(view) {
          @Override
          public void onResult(UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse) {
            view.dismissDialog();
            UpdatePaymentStatusRequestResponse response =
                (UpdatePaymentStatusRequestResponse) updatePaymentStatusRequestResponse;
            if (response.isSuccess()) {
              if (paymentStatus.isSuccess()) {
                // The transaction id comes from the original inquiry response, not from the
                // status-update reply.
                fetchIndicator(magnatiInquiryResponse.getMagnatiInquiryResponseData().getTransactionID());
              } else {
                view.dismissDialog();
                if (paymentStatus
                    .getData()
                    .getResultMessage()
                    .equals("Your payment has been declined. Please check with your bank")) {
                  view.showProgress();
                } else if (paymentStatus
                    .getData()
                    .getResultMessage()
                    .equals("Your payment is cancelled as per your request")) {
                  view.showPaymentOptions();
                }
              }
            } else {
              view.dismissDialog();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // A failed status update dismisses the dialog after the base error handling and writes
            // a debug log line.
            view.dismissDialog();
            Log.d("RB :", "Payment has Failed");
          }
        };
    ixmeVexApi
        .updatePaymentStatus(
            "https://payments.example:8000/api/v1/standard/updatepaymentstatus4", paymentStatus)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(updateStatusSubscriber);
    subscriptions.add(updateStatusSubscriber);
  }

  /**
   * Public so that the status-update callbacks can re-enter through runWithView with the
   * transaction id.
   */
  public void fetchIndicator(String refNo) {
    runWithView(view -> fetchIndicatorLevel(refNo, view));
  }

  /**
   * Parameters are positional. submitPayment supplies serviceId, amount, paymentMethod and refNo
   * in that order. The first value is passed last to fetchService and is also set as the service
   * id of the inquiry. The other three go first to fetchService and then, unchanged and in the
   * same order, to inquireFeel as token, payment id and amount.
   */
  private void fetchServiceById(
      String amount, String userName, String password, String refNo, PurchaseView view) {
    ApiErrorSubscriber<FetchServiceBasedOnServiceId> subscriber =
        new ApiErrorSubscriber<FetchServiceBasedOnServiceId>(view) {
          @Override
          public void onResult(FetchServiceBasedOnServiceId fetchServiceBasedOnServiceId) {
            FetchServiceBasedOnServiceId fetchServiceResponse =
                (FetchServiceBasedOnServiceId) fetchServiceBasedOnServiceId;
            if (fetchServiceResponse != null && fetchServiceResponse.getSuccess()) {
              InputInquiryService input = new InputInquiryService();
              input.setServiceId(amount);
              // Each inquiry asks for a quantity of one and carries a fresh id from
              // generateUniqueId(15).
              input.setQuantity("1");
              input.setUniqueId(
                  AppConstants.generateUniqueId(15));
              inquireFeel(userName, password, refNo, input);
            } else {
              // On failure the dialog is dismissed before the generic error is shown, so the two
              // dialogs do not stack.
              view.dismissDialog();
              view.showErrorDialog("Something went wrong...");
            }
          }
        };
    ixmeVexApi
        .fetchService(userName, password, refNo, amount)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
    subscriptions.add(subscriber);
  }

  /**
   * Uses a strict UTF-8 decoder, which reports malformed input instead of replacing it. The
   * exception is only logged, so cBuffer stays null and the StringBuilder constructor then throws.
   * parseCreditCards catches that and returns its empty pair.
   */
  public final StringBuilder decodeUtf8(byte[] bytes) {
    Charset UTF8_CHARSET = Charset.forName("UTF-8");
    CharsetDecoder decoder = UTF8_CHARSET.newDecoder();
    CharBuffer cBuffer = null;

    try {
      cBuffer = decoder.decode(ByteBuffer.wrap(bytes));
    } catch (CharacterCodingException e1) {
      Timber.e(e1.getMessage());
    }
    return new StringBuilder(cBuffer);
  }

  // Decrypts the saved card list and moves the default card to the front.
  private Pair<List<SaveCardData>, CreditCardList> parseCreditCards(ResponseBody result) {
    List<SaveCardData> savedCardDataList;
    CreditCardList creditCardList;
    try {
      Timber.e("initial response:: %s", result.toString());
      // The body is read in full and decoded. Then the key is derived, decrypt runs, and the
      // plaintext is read back from CryptoUtils with getDecryptedText, so these three calls must
      // keep this order.
      String updatedResult = decodeUtf8(result.bytes()).toString();
      CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
      CryptoUtils.decrypt(updatedResult);
      String creditCardString = CryptoUtils.getDecryptedText();
      Gson creditCardGson = new Gson();
      creditCardList = creditCardGson.fromJson(creditCardString, CreditCardList.class);
      savedCardDataList = new ArrayList<>();
      // Gson gives null for empty input, and getcreditCardDataList must be non-null. Either case
      // throws and ends in the empty pair.
      if (!creditCardList.getcreditCardDataList().isEmpty()) {
        savedCardDataList.addAll(creditCardList.getcreditCardDataList());
      }
      // The default flag is compared case-insensitively. If several cards say yes, the last one
      // wins; if none does, defaultCardIndex stays 0. A null flag throws and ends
      // in the empty pair.
      defaultCardIndex = 0;
      for (SaveCardData card : savedCardDataList) {
        if (card.getPymtCardIsDefault().equalsIgnoreCase("yes")) {
          defaultCardIndex = savedCardDataList.indexOf(card);
        }
      }

      // The swap puts the default card first. With cards [A, B, C] and the default at index 2, the
      // result is [C, B, A]. With zero or one card nothing moves, and defaultCardIndex still
      // reports the card's original position.
      if (savedCardDataList.size() > 1) {
        Collections.swap(savedCardDataList, 0, defaultCardIndex);
      }
      Timber.e("returning pair:: %s %s", savedCardDataList.size(), creditCardList.getcreditCardDataList().size());
      // savedCardDataList is a separate ArrayList filled with addAll, so the swap leaves the list
      // inside creditCardList in server order.
      return new Pair<>(savedCardDataList, creditCardList);
    } catch (Exception e) {
      Timber.e(e.getMessage());
      Timber.e("returning empty pair");
      // A null second element tells fetchSavedCards that parsing failed, so it will not call
      // showSavedCards.
      return new Pair<>(Collections.emptyList(), null);
    }
  }

  /**
   * Downloads the raw body, then decrypts and parses it on the io scheduler inside map, and only
   * afterwards switches to the main thread. That keeps decryption off the UI thread.
   */
  private void fetchSavedCards(PurchaseView view) {
    view.showSuccess(null);
    Observable<Pair<List<SaveCardData>, CreditCardList>> observable =
        ixmeVexApi
            .downloadFile("https://payments.example:8000/api/v1/payments/getcards6")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(
                cardResponse -> {
                  return parseCreditCards(cardResponse);
                })
            .observeOn(AndroidSchedulers.mainThread());

    ApiErrorSubscriber<Pair<List<SaveCardData>, CreditCardList>> html =
        new ApiErrorSubscriber<Pair<List<SaveCardData>, CreditCardList>>(view) {
      @Override
      public void onResult(Pair<List<SaveCardData>, CreditCardList> cards) {
        Timber.e("final response:: %s", cards.first != null ? cards.first.size() : 0);
        view.dismissDialog();
        // Only a parse that produced a card list reaches the view. On the empty pair the dialog is
        // dismissed and nothing else is shown.
        if (cards.second != null) {
          view.showSavedCards(cards.first != null ? cards.first : new ArrayList<>());
        }
      }
    };
    observable.subscribeWith(html);
    subscriptions.add(html);
  }

  private void fetchConfigurations(PurchaseView view) {
    ApiErrorSubscriber<ConfigurationsResponse> configurationsResponseApiErrorSubscriber =
        new ApiErrorSubscriber<ConfigurationsResponse>(view) {
          @Override
          public void onResult(ConfigurationsResponse style) {

            ConfigurationsResponse response = (ConfigurationsResponse) style;
            if (response != null && response.isSuccess()) {
              // The settings are saved before the products are read, and the insert runs as its
              // own request.
              applyConfiguration(PaymentPresenter.this, response.getData());
              List<ProductsItem> products = response.getData().getProducts();
              ProductsItem serviceProduct = null;
              // serviceProduct is the first non-null product, while price and vat are overwritten
              // by every non-null product. Both can therefore come from a different product than
              // serviceProduct.
              for (int i = 0; i <= products.size() - 1; i++) {
                if (products.get(i) != null) {
                  if (serviceProduct == null) {
                    serviceProduct = products.get(i);
                  }
                  // Math.round rounds to the nearest whole number before the cast; for example,
                  // 99.5 becomes 100.
                  price = (int) Math.round(products.get(i).getPrice());
                  vat = (int) Math.round(products.get(i).getVat());
                }
              }

              // A zero price or zero vat skips the view update entirely. For price 200 and vat 5,
              // price * vat is the int 1000, and dividing by 100.0 gives calculatedVat 10.0 and a
              // total of 210.0.
              if (price != 0 && vat != 0) {
                double calculatedVat = (price * vat / 100.0);
                view.showMerchantLocation(
                    price,
                    vat,
                    calculatedVat,
                    price + calculatedVat,
                    serviceProduct.getMagnatiServiceCode());
              }
            } else {
              view.showErrorDialog(response.getMessage());
            }
          }
        };

    ixmeVexApi
        .getConfigurations()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(configurationsResponseApiErrorSubscriber);
    subscriptions.add(configurationsResponseApiErrorSubscriber);
  }

  /**
   * Static helper that the anonymous subscriber calls with PaymentPresenter.this to reach
   * saveConfiguration on the outer presenter.
   */
  public static void applyConfiguration(PaymentPresenter presenter, ConfigurationData config) {
    presenter.saveConfiguration(config);
  }

  /**
   * Wraps the configuration in a Response, with the constant 1 as the first argument, and inserts
   * it. The success callback ignores the returned Long, and the subscription is tracked like any
   * other request.
   */
  public final void saveConfiguration(ConfigurationData configuration) {
    Response response = new Response(1, configuration);

    ResponseCallback<Long> apiCallback =
        new ResponseCallback<Long>() {
          @Override
          public void onSuccess(Long result) {
          }
        };

    ixmeVexApi
        .insertSettings(response)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(apiCallback);
    subscriptions.add(apiCallback);
  }

  private void fetchUserProfile(PurchaseView view) {
    ApiErrorSubscriber<UserProfileForEditResponse> subscriber =
        new ApiErrorSubscriber<UserProfileForEditResponse>(view) {
          @Override
          public void onResult(UserProfileForEditResponse userProfileForEditResponse) {
            UserProfileForEditResponse response = (UserProfileForEditResponse) userProfileForEditResponse;
            if (response.isSuccess() && response != null) {
              view.showUserProfile(response);
            } else {
              // An unsuccessful response shows its own message in the error dialog.
              view.showErrorDialog(response.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        };

    ixmeVexApi
        .getUserProfileForEdit()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(subscriber);
    subscriptions.add(subscriber);
  }

}
