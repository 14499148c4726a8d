/*
 * Serves as the base RxJava observer for API calls: each emitted item goes straight to the
 * subclass's onResult, and onError turns a failure into a call on the BaseView. For an
 * HttpException it reads the error body once and parses it with Gson into the ApiResponse kept in
 * lastResponse. It then looks the status up among the application codes of the stored settings
 * through findApplicationCode, and shows session-expired, a localized code message, maintenance or
 * an error dialog. Network exceptions map to request, timeout or generic errors. Crashlytics
 * custom keys are set along the way, and the throwable is recorded at the end unless a branch
 * returned first.
 */
package app.network;

import android.text.TextUtils;

import app.callback.ResponseCallback;
import app.data.response.Response;
import app.ui.base.BaseView;
import app.util.AppUtils;
import app.util.ArabicLabels;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.settings.ApplicationCodesItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class ApiErrorSubscriber<T> extends DisposableObserver<T> {

    /**
     * May be null; onError then shows nothing but still sets the Crashlytics keys and records the
     * exception.
     */
    private final BaseView view;
    public ApiResponse lastResponse = null;

    public ApiErrorSubscriber(BaseView view) {
        this.view = view;
    }


    /**
     * Blocks the calling thread until getSettings(1) terminates: subscribeOn moves the work to the
     * io scheduler, but blockingSubscribe delivers onSuccess back on this thread. The
     * single-element array lets the callback store a result the method can return. The loop does
     * not stop at a match, so with duplicate codes the last one wins. With no match or no
     * settings, the fresh ApplicationCodesItem created here is returned, so the result is never
     * null.
     */
    public final ApplicationCodesItem findApplicationCode(String code) {

        ApplicationCodesItem[] applicationCodesItem = new ApplicationCodesItem[]{new ApplicationCodesItem()};

        // look the code up among the application codes of the stored settings
        App.Companion.getApi()
                .getSettings(1)
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(
                        new ResponseCallback<Response>() {
                            @Override
                            public void onSuccess(final Response resp) {
                                // resp is already typed Response, so this instanceof test is false
                                // only for null.
                                if (resp instanceof Response) {
                                    if (resp.getSettings() != null
                                            && resp.getSettings().getApplicationCodes() != null) {

                                        for (ApplicationCodesItem item : resp.getSettings().getApplicationCodes()) {
                                            try {
                                                if (item.getCode().equals(code)) {
                                                    applicationCodesItem[0] = item;
                                                }
                                            } catch (NumberFormatException e) {
                                                Timber.e(e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                        });

        return applicationCodesItem[0];
    }

    /**
     * Completion needs no handling; subclasses receive items only through onResult.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        // Fetched before the view check, so logging runs even when there is no view.
        FirebaseCrashlytics domainLogger = FirebaseCrashlytics.getInstance();
        domainLogger.setCustomKey("Domain", AppConstants.ERROR_DOMAIN);


        if (view != null) {
            view.dismissDialog();


            // Response Returned but error status code
            if (t instanceof HttpException) {
                int statusCode = ((HttpException) t).code();
                // An error body can be read only once and bytes() consumes it, so err is the only
                // copy; later checks read it back through lastResponse.getError().
                ResponseBody responseBody = ((HttpException) t).response().errorBody();
                String err = null;
                try {
                    err = AppUtils.decodeUtf8(responseBody.bytes()).toString();  // first read the response body
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
                try {
                    // If reading failed, err is null and Gson returns null for it. setError then
                    // throws a NullPointerException that the catch swallows, which leaves
                    // lastResponse null and skips the code lookup below.
                    lastResponse = new Gson()
                            .fromJson(err, ApiResponse.class);
                    lastResponse.setError(err);
                    if (lastResponse!=null && lastResponse.getMessage() != null) {
                        domainLogger.setCustomKey("Message", lastResponse.message);
                        domainLogger.setCustomKey("nserror-code", ((HttpException) t).code());
                        domainLogger.setCustomKey("nserror-domain", "API Error");
                        domainLogger.setCustomKey("Status Code", lastResponse.status);
                    }


                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }


                try {
                    // && binds tighter than ||, so this fires for status 209 with message invalid
                    // session token, or for a message equal to SESSION_EXPIRED_ERROR whatever the
                    // status. It does not return, so the branches below still run and can show a
                    // second dialog.
                    if (lastResponse!=null && lastResponse.getMessage() != null && ("209".equalsIgnoreCase(lastResponse.getStatus()) && lastResponse.getMessage().equalsIgnoreCase("invalid session token") || lastResponse.getMessage().equalsIgnoreCase(ArabicLabels.SESSION_EXPIRED_ERROR))) {
                        view.showSessionExpired();
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

                ApplicationCodesItem applicationCodesItem = null;

                if (lastResponse != null) {
                    // This blocking lookup runs on whatever thread delivered onError.
                    applicationCodesItem = findApplicationCode(lastResponse.status);
                }
                // checking for for application codes

                if (statusCode == 401) {
                    view.showSessionExpired();

                } else if (applicationCodesItem != null) {
                    // applicationCodesItem is null only when lastResponse is, because
                    // findApplicationCode never returns null. Its default item for no match is
                    // told apart from a real match only through getCode().
                    if (applicationCodesItem.getCode() != null) {


                        // Any default locale whose language is ar shows messageAr; every other
                        // language gets messageEn.
                        if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {

                            view.showDialog("", applicationCodesItem.getMessageAr(), "OK", null, null);

                        } else {
                            view.showDialog("", applicationCodesItem.getMessageEn(), "OK", null, null);

                        }
                    } else {

                        // Statuses 400 to 499 show the server's message; for example, a 404 whose
                        // body is {"message":"Not found"} shows Not found. This return, like the
                        // others in this block, skips the recordException call at the end of
                        // onError, so these errors only set custom keys.
                        if (statusCode >= 400 && statusCode <= 499) {
                            view.showErrorDialog(lastResponse.getMessage());
                            return;
                        } else if (statusCode == 500 && lastResponse.getError().contains(ArabicLabels.MAINTENANCE_ERROR)) {
                            view.navigateToMaintenance();
                            return;
                        } else if (statusCode == 500 && lastResponse.getError().contains(ArabicLabels.SESSION_EXPIRED_ERROR)) {
                            view.showSessionExpired();
                            return;

                        } else if (statusCode == 500) {
                            view.showErrorDialog(lastResponse.getMessage());
                            return;

                        } else if (statusCode >= 501 && statusCode <= 599) {


                            // For 501 to 599, a non-empty body with status add or 209 (any case)
                            // and success false counts as an expired session. Anything else, or an
                            // exception during the check, shows t.toString().
                            try {
                                if (!TextUtils.isEmpty(err)) {
                                    if (!TextUtils.isEmpty(lastResponse.getStatus()) && (lastResponse.getStatus().equalsIgnoreCase("add") || lastResponse.getStatus().equalsIgnoreCase("209")) && !lastResponse.isSuccess()) {
                                        view.showSessionExpired();
                                    } else {
                                        view.showErrorDialog(t.toString());
                                    }
                                } else {
                                    view.showErrorDialog(t.toString());
                                }
                            } catch (Exception e) {
                                Timber.e(e.getMessage());
                                view.showErrorDialog(t.toString());
                            }
                            return;

                        } else {
                            // Codes outside 400 to 599, such as a 3xx, show t.toString() and still
                            // reach the recordException call.
                            view.showErrorDialog(t.toString());
                        }
                    }
                } else {
                    view.showErrorDialog(t.toString());
                }

            } else if (t instanceof ConnectException) {
                // ConnectException is a SocketException, so it must be tested first to get its own
                // key. SocketTimeoutException and SSLHandshakeException are IOExceptions, so both
                // must precede the IOException branch.
                domainLogger.setCustomKey("Message", "Connection Exception");

                view.showRequestError(t.toString());
            } else if (t instanceof SocketException) {
                domainLogger.setCustomKey("Message", "Socket Exception");

                view.showRequestError(t.toString());
            } else if (t instanceof SocketTimeoutException) {
                domainLogger.setCustomKey("Message", "SocketTimeoutException");

                view.showTimeoutError();
            } else if (t instanceof SSLHandshakeException) {
                domainLogger.setCustomKey("Message", "SSLHandshakeException");

                Timber.d("throwable code== " + t.getMessage());
                try {
                    view.showRequestError(t.getMessage());
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

            } else if (t instanceof IOException) {
                domainLogger.setCustomKey("Message", "IOException");

                Timber.d("throwable code== " + t.getMessage());

                try {
                    // A "Read error" message means maintenance; a null message shows the error.
                    if (t.getMessage() != null && t.getMessage().contains("Read error")) {
                        view.navigateToMaintenance();
                    } else {
                        view.showErrorMessage(t.toString());
                    }
                } catch (Exception e2) {
                    Timber.e(e2.getMessage());
                }
            } else {
                domainLogger.setCustomKey("Message", "Unknown Error");

                view.showError(t.toString());
            }
        }

        // Wrapping keeps t as the cause under the ERROR_DOMAIN message, so the original stack
        // trace reaches Crashlytics.
        Exception exception = new Exception(AppConstants.ERROR_DOMAIN,t);
        domainLogger.recordException(exception);
    }

    @Override
    public void onNext(T o) {

        // Each item goes to onResult unchanged; an exception thrown there is not caught in this
        // class.
        onResult(o);
    }

    public abstract void onResult(T result);
}
