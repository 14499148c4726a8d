/*
 * Drives the add-card screen. Request bodies are turned into strings, encrypted through
 * CryptoUtils and posted to payment endpoints on an IO thread, and results are handled on the main
 * thread against the attached view. addCard sends the first request and, on success, stores the
 * returned transaction id; activateCard later copies that id into its own body, so activation
 * relies on an earlier successful addCard. loadPricing fetches settings and passes the computed
 * price, VAT and total to the view. Every subscription is added to the inherited disposables.
 */
package app.payment.addcard;

import android.content.Context;

import com.ixmevex.data.api.models.adcb.MakePayment6Response;
import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.data.api.models.settings.ProductsItem;

import app.ui.base.BasePresenter;
import app.data.response.Response;
import app.util.CryptoUtils;
import app.util.ArabicLabels;
import app.util.AppUtils;
import app.util.Validator;
import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public final class AddCardPresenterImpl extends BasePresenter<AddCardView> implements AddCardPresenter {
  /**
   * Holds "" until a successful makepayment response sets it, and activateCard sends whatever
   * value it holds at that time.
   */
  public String transactionId = "";

  /**
   * price and vat keep their last values across loadPricing calls.
   */
  public int price;

  public int vat;

  public final boolean areFieldsValid(String cardName, String cardHolderName, String cardNumber, String expYear) {
    if (Validator.isEmpty(cardHolderName))
      return false;
    if (Validator.isEmpty(cardName))
      return false;
    if (Validator.isEmpty(cardNumber))
      return false;
    if (Validator.isEmpty(expYear))
      return false;
    return true;
  }

  /**
   * Calls showSuccess(null) on the view before the request is sent. On success with data it opens
   * the 3-D Secure HTML page; on success without data it shows a confirm dialog with an empty tag.
   * On failure it picks a dialog tag by matching the message case-insensitively.
   */
  private void submitPayment(String request, AddCardView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<MakePayment6Response> s = new ApiErrorSubscriber<MakePayment6Response>(view) {
            @Override
            public void onResult(MakePayment6Response response) {
                view.dismissDialog();
                if (response.isSuccess() == true) {
                    // Saved for activateCard, which sets it on the activation body.
                    transactionId = response.getTransactionID();
                    if (null != response.getData()) {
                        Timber.d(response.toString());
                        view.showAuthPage(response.getData().getJsonMember3DSecure().getAuthenticationRedirect().getSimple().getHtmlBodyContent());
                    } else view.showConfirmDialog(response.getMessage(), response.getStatus(), "");
                } else {

                    // The third argument lets the view tell these failures apart; an unmatched
                    // message gets an empty status and an empty tag.
                    if (response.getMessage().equalsIgnoreCase("Card Details Already Configured For The User")) {
                        view.showConfirmDialog(response.getMessage(), response.getStatus(), "add_card");
                    } else if (response.getMessage().equalsIgnoreCase("Authentication Failed")) {
                        view.showConfirmDialog(response.getMessage(), response.getStatus(), "authentication_failed");
                    } else if (response.getMessage().equalsIgnoreCase("Payment declined")) {
                        view.showConfirmDialog(response.getMessage(), response.getStatus(), "payment_declined");
                    } else {
                        view.showConfirmDialog(response.getMessage(), "", "");
                    }
                }

    }
};

    dataManager.makePayment("https://api.service.example:8000/api/v1/payments/makepayment6", request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(s);
            // Registered in disposables alongside the presenter's other subscriptions.
            disposables.add(s);
  }

  /**
   * Posts the encrypted activation body to the managecards6 endpoint. On success the dialog is
   * dismissed and either a fixed authorized label or the server message is shown; on failure a
   * confirm dialog tagged "verify_amount" appears. A null response does nothing, so the dialog is
   * not dismissed.
   */
  private void verifyAmount(String request, AddCardView view) {
        ApiErrorSubscriber<AddCardResponse> s = new ApiErrorSubscriber<AddCardResponse>(view) {
            @Override
            public void onResult(AddCardResponse response) {
                if (response != null) {
                if (response.isSuccess() == true) {
                    view.dismissDialog();
                    // The match ignores case but includes the trailing space; any other success
                    // message is shown as sent.
                    if (response.getMessage().equalsIgnoreCase("user successfully authorized ")) {
                        // The Arabic label is chosen only when getUserId() equals "ar"; every
                        // other value gets the English one.
                        if (dataManager.getUserId().equals("ar")) {
                            view.showMessage(ArabicLabels.USER_AUTHORIZED_AR);
                        } else {
                            view.showMessage(ArabicLabels.USER_AUTHORIZED_EN);
                        }
                    } else {
                        view.showMessage(response.getMessage());
                    }
                } else {
                    view.dismissDialog();
                    view.showConfirmDialog(response.getMessage(), response.getStatus(), "verify_amount");
                }
                }

    }
};

    dataManager.addCardForWallet("https://api.service.example:8000/api/v1/payments/managecards6", request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(s);
            disposables.add(s);
  }







    /**
     * Derives the key the same way as encrypt, then reads the plaintext back from CryptoUtils, so
     * derive, decrypt and getDecryptedText must run in this order.
     */
    public String decrypt(String message)
    {
        CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
        CryptoUtils.decrypt(message);
        String response=CryptoUtils.getDecryptedText();
        return response;
    }
    public final String encrypt(String message) {
        // The key is derived again before each encryption. The result is read from CryptoUtils
        // through getEncryptedText rather than returned by encrypt, so that read must come after
        // the encrypt call.
        CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
        CryptoUtils.encrypt(message);
        // strip whitespace and line breaks from the encrypted output
        String request = CryptoUtils.getEncryptedText().replaceAll("\\s", "");
        request=request.replaceAll("\\n", "");
        request=request.replaceAll("\\r", "");
        return request;
    }
    private void loadProductPricing(AddCardView view) {
        ResponseCallback<Response> callback = new ResponseCallback<Response>() {
            private void applyPricing(Response response, AddCardView attachedView) {
                if (response != null && response.getSettings() != null) {
                    List<ProductsItem> productsItem = response.getSettings().getProducts();
                    // Each non-null product overwrites price and vat, rounded to int, so the last
                    // non-null entry wins; if there is none, values from an earlier load remain.
                    for (int i = 0; i <= productsItem.size() - 1; i++) {
                        if (productsItem.get(i) != null) {
                            price = (int) Math.round(productsItem.get(i).getPrice());
                            vat = (int) Math.round(productsItem.get(i).getVat());
                        }
                    }
                    // Pricing is shown only when both values are non-zero. Example: price 100 and
                    // vat 5 give vatAmount 5.0, finalPrice 105.0 and finalPriceInCents 10500.
                    if (price != 0 && vat != 0) {
                        double vatAmount = price * vat / 100.0;
                        double finalPrice = price + vatAmount;
                        int finalPriceInCents = (int) Math.round(finalPrice * 100);
                        attachedView.showPricing(price, vat, vatAmount, finalPrice, finalPriceInCents);
                    }
                }
            }

            @Override
            public void onSuccess(Response response) {
                // pricing is delivered to whichever view is attached at this point
                runOnView(attachedView -> applyPricing(response, attachedView));
            }
        };

        dataManager.getSettings(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(callback);
        disposables.add(callback);
    }

    @Override
    public void attachView(AddCardView view) {
        super.attachView(view);
        // Logs the attached view's class name at error level after the base attach.
        Timber.e(view.getClass().getSimpleName() + " attached");
    }

  @Override
  public void addCard(AddCardRequestBody request) {
    // The body's toString() output is what gets encrypted, and the encrypted string is logged
    // before it is sent.
    String encryptedRequest = encrypt(request.toString());
      Timber.e("Encrypted Request == " + encryptedRequest);
    runOnView(view -> submitPayment(encryptedRequest,view));
  }

  @Override
  public void validateCardDetails(String cardName, String cardHolderName, String cardNumber, String expYear, Context context, String secureCode, String securityCode) {
    // Only the first four strings are checked; the Context and the two code arguments play no part
    // in the result.
    runOnView(view -> validateFields(cardName, cardHolderName, cardNumber, expYear, view));
  }

  private void validateFields(String cardName, String cardHolderName, String cardNumber, String expYear, AddCardView view) {
    // Reports true only when none of the four values is empty according to Validator.isEmpty.
    if (areFieldsValid(cardName,cardHolderName,cardNumber,expYear)) {
      view.showFieldsValid(true);
    } else {
      view.showFieldsValid(false);
    }
  }

  @Override
  public void activateCard(ActivateCardRequestBody activateCardRequestBody, String transactionUrl) {
    // Replaces any id in the body with the one saved by the last successful addCard, or "" if
    // there has been none.
    activateCardRequestBody.setTransactionID(transactionId);
    String encryptedRequest = encrypt(activateCardRequestBody.toString());
      Timber.e("Encrypted Request == " + encryptedRequest);
      runOnView(view -> verifyAmount(encryptedRequest,view));
  }

  @Override
  public void loadPricing() {
    runOnView(view -> loadProductPricing(view));
  }

}
