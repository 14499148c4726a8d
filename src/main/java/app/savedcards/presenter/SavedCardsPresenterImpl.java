/*
 * Presents the saved cards screen. Loading downloads an encrypted body from a fixed endpoint,
 * decodes it as UTF-8, decrypts it with a key derived from AppUtils.getConstantString, parses the
 * JSON into a CreditCardList with Gson, and shows the cards with the default one moved to the
 * front. Deleting encrypts the request body's toString() and posts it, and a success reloads the
 * list. Requests run on the io scheduler, deliver on the main thread and join the inherited
 * disposables.
 */
package app.savedcards.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.payment_method.CreditCardList;
import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.google.gson.Gson;

import app.data.api.IxmeVexApi;
import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import app.util.AppUtils;
import app.util.CryptoUtils;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SavedCardsPresenterImpl extends BasePresenter<SavedCardsView>
        implements SavedCardsPresenter {

    public IxmeVexApi apiService;
    /**
     * Index of the default card in the most recently loaded list; it is reset to 0 on each load
     * and stays 0 when no card is flagged.
     */
    public int defaultCardIndex = 0;

    public SavedCardsPresenterImpl(IxmeVexApi apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadSavedCards() {
        ifViewAttached(view -> fetchSavedCards(view));
    }

    @Override
    public void deleteCard(DeleteCardRequestBody requestBody) {
        String encryptedRequest = encrypt(requestBody.toString());
        Timber.e("Encrypted Request == " + encryptedRequest);
        ifViewAttached(view -> deleteCardRequest(encryptedRequest, view));
    }

    private void deleteCardRequest(String encryptedRequest, SavedCardsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<BaseResponse> apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse response) {
                view.dismissDialog();
                if (response != null) {
                    // The server message is shown for every non-null response, but only a success
                    // notifies the view and refetches the cards.
                    view.showWarning(response.getMessage());
                    if (response.isSuccess()) {
                        view.onCardOperationSuccess();
                        loadSavedCards();
                    }
                }
            }
        };
        apiService.addCardForPayment("https://payments.example:8000/api/v1/payments/managecards6", encryptedRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }

    private void fetchSavedCards(SavedCardsView view) {
        view.showSuccess(null);
        ApiErrorSubscriber<ResponseBody> apiErrorSubscriber = new ApiErrorSubscriber<ResponseBody>(view) {
            @Override
            public void onResult(ResponseBody result) {

                // the emitted item is read as the raw response body
                final ResponseBody body = (ResponseBody) (Object) result;
                try {
                    // bytes() reads the whole body into memory; an IOException here goes to the
                    // catch block below.
                    StringBuilder buffer = decodeBytes(body.bytes());
                    String cipherText = buffer.toString();
                    CryptoUtils crypto = null;
                    AppUtils appUtils = null;
                    // Decryption mirrors encrypt: the same constant seed is used, and the
                    // plaintext is read back with getDecryptedText after decrypt.
                    String key = appUtils.getConstantString();
                    crypto.deriveKeyFromSeed(key);
                    crypto.decrypt(cipherText);
                    String jsonString = crypto.getDecryptedText();
                    Gson gson = new Gson();
                    CreditCardList creditCardList = gson.fromJson(jsonString, CreditCardList.class);
                    view.dismissDialog();
                    // Cards are copied into a new list, so the swap below leaves the
                    // CreditCardList's own list in its original order.
                    List<SaveCardData> list = new ArrayList<>();
                    if (!creditCardList.getcreditCardDataList().isEmpty()) {
                        list.addAll(creditCardList.getcreditCardDataList());
                    }
                    defaultCardIndex = 0;
                    for (SaveCardData data : list) {
                        // Each card flagged "yes", in any case, overwrites the index, so the last
                        // flagged card wins; flags no, YES, yes give index 2.
                        if (data.getPymtCardIsDefault().equalsIgnoreCase("yes")) {
                            defaultCardIndex = list.indexOf(data);
                        }
                    }
                    // move the default card to the top
                    if (list.size() > 1) {
                        // This is a swap, not a shift: for cards A, B, C with C as the default,
                        // the order becomes C, B, A. The swap is skipped for zero or one card,
                        // because swap(0, 0) on an empty list would throw.
                        Collections.swap(list, 0, defaultCardIndex);
                    }
                    view.showSavedCards(list);
                } catch (IOException e) {
                    // A failure while reading the body is logged, the dialog is dismissed, and the
                    // message is shown as a warning.
                    Timber.e(e.getMessage());
                    view.dismissDialog();
                    view.showWarning(e.getMessage());
                }

            }
        };
        apiService.downloadFile("https://payments.example:8000/api/v1/payments/getcards6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);

        disposables.add(apiErrorSubscriber);
    }


    //Encryption Helper Methods
    public final String encrypt(String data) {
        // Key derivation, encryption and getEncryptedText work through CryptoUtils in sequence, so
        // they must run in this order.
        String key = AppUtils.getConstantString();
        CryptoUtils.deriveKeyFromSeed(key);

        CryptoUtils.encrypt(data);

        // \s already covers newlines and carriage returns, so the returned ciphertext has all
        // whitespace removed.
        return CryptoUtils.getEncryptedText().replaceAll("\\s", "")
                .replaceAll("\\n", "").replaceAll("\\r", "");
    }

    //Decode Response
    public final StringBuilder decodeBytes(byte[] buffer) {
        Charset charsetUTF8 = Charset.forName("UTF-8");
        // A decoder from newDecoder reports malformed UTF-8 as CharacterCodingException instead of
        // inserting replacement characters, and that exception is logged here.
        CharsetDecoder charsetDecoderUTF8 = charsetUTF8.newDecoder();
        ByteBuffer buff = ByteBuffer.wrap(buffer);
        CharBuffer charBuffer = null;
        try {
            charBuffer = charsetDecoderUTF8.decode(buff);
        } catch (CharacterCodingException e) {
            Timber.e(e.getMessage());
        }
        return new StringBuilder(charBuffer);
    }
}
