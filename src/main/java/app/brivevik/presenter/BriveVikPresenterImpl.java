/*
 * Fetches a cheque's details and then its indicator level, and pushes both to a BriveVikView; it
 * also sends transaction updates. loadBriveVik hashes and URL-encodes the cheque number into the
 * request path. It hands the result to updateBriveVik, which reworks some fields, shows the
 * details and any PDF, and then starts loadIndicator with the raw cheque number whatever the
 * response held. Each request runs on the IO scheduler, delivers on the main thread through an
 * ApiErrorSubscriber, and is added to the shared compositeDisposable. Of these methods, only
 * loadIndicator's result handler turns the loading state off.
 */
package app.brivevik.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.response.BriveVikResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.util.AppUtils;
import app.util.Validator;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class BriveVikPresenterImpl extends BasePresenter<BriveVikView> implements BriveVikPresenter {

    @Override
    public void loadBriveVik(String chequeNumber, boolean showPDF, boolean isSilentRefresh) {
        ifViewAttached(view -> {
            if (isSilentRefresh) {
                view.showSuccess(null);
            } else {
                view.setLoading(true);
            }
            ApiErrorSubscriber<BriveVikResponse> subscriber = new ApiErrorSubscriber<BriveVikResponse>(view) {
                @Override
                public void onResult(BriveVikResponse result) {

                    // updateBriveVik runs before the null checks below, so a null or data-less
                    // response still reaches it and still triggers the indicator lookup.
                    updateBriveVik(result, chequeNumber, showPDF);
                    if (result == null || result.getData() == null) {
                        return;
                    }
                    // Bounce statistics are shown only when the issuer type equals Individual or
                    // Company, ignoring case; an empty or any other type shows none. The session
                    // token comes from the API client, not from the argument.
                    if (!Validator.isEmpty(result.getData().getChequeIssuerType())) {
                        if (result.getData().getChequeIssuerType().equalsIgnoreCase("Individual")) {
                            view.showChequeBounceStats(
                                    ixmeVexApi.getSessionToken(),
                                    result.getData().getChequeBouncedRate(),
                                    result.getData().getPercentageofbouncedcheques(),
                                    result.getData().getPercentageofbouncedchequesamount(),
                                    result.getData().getCourtCasesList(),
                                    result.getData().getChequeStatus()
                            );
                        } else if (result.getData().getChequeIssuerType().equalsIgnoreCase("Company")) {
                            view.showChequeBounceStats(
                                    ixmeVexApi.getSessionToken(),
                                    result.getData().getChequeBouncedRate(),
                                    result.getData().getPercentageofbouncedcheques(),
                                    result.getData().getPercentageofbouncedchequesamount(),
                                    result.getData().getCourtCasesList(),
                                    result.getData().getChequeStatus()
                            );
                        }

                    }

                }
            };
            // The cheque number is hashed with AppUtils.hashWithKeyAlt and URL-encoded before it
            // is appended to the request path.
            ixmeVexApi.getBriveVik("https://service.example" + AppConstants.APIRequest.CHEQUE_DETAIL + AppUtils.urlEncode(AppUtils.hashWithKeyAlt(chequeNumber)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(subscriber);
            // Keeping the subscriber in compositeDisposable lets it be disposed together with the
            // presenter's other pending requests.
            compositeDisposable.add(subscriber);
        });
    }


    @Override
    public void updateTransaction(UpdateTransactionRequest request, String transactionId) {
        ifViewAttached(view -> {
            view.showSuccess(null);
            ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {
                @Override
                public void onResult(BaseResponse result) {

                    view.dismissDialog();

                    if (result != null && result.isSuccess()) {
                        view.onTransactionUpdated();
                    }
                }
            };
            ixmeVexApi.updateTransaction(
                    "https://service.example" + AppConstants.APIRequest.UPDATE_TRANSACTION + transactionId, request
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(subscriber);
            compositeDisposable.add(subscriber);
        });
    }


    /**
     * Reworks a successful response in place before showing it, then asks for the indicator. The
     * due date is parsed as year-month-day and rewritten as day/month/year with a fixed 12:00:00
     * suffix.
     */
    public final void updateBriveVik(BriveVikResponse response, String sessionToken, boolean showPdf) {
        ifViewAttached(view -> {
            if (response != null) {
                if (response.isSuccess() && response.getData() != null) {
                    final Date date = AppUtils.parseDate(response.getData().getDuedate(), "yyyy-MM-dd");
                    response.getData().setCheDueDate(AppUtils.formatDate(date, "dd/MM/yyyy") + " 12:00:00");
                    // Copies the server's amount and number into the fields the view reads. These
                    // must be set before showBriveVik.
                    response.getData().setChqAmount(response.getData().getChequeAmout());
                    response.getData().setChequenumber(response.getData().getChequeNumber());
                    view.showBriveVik(response.getData());

                    // The PDF report arrives Base64-encoded
                    if (!TextUtils.isEmpty(response.getData().getPdf())) {
                        final byte[] data = Base64.decode(
                            response.getData().getPdf().getBytes(),
                                Base64.DEFAULT
                        );
                        // The decoded bytes are read back as a UTF-8 string and passed to the view
                        // with the caller's showPdf flag; an empty or missing pdf field skips this
                        // step.
                        view.showPdf(new String(data, StandardCharsets.UTF_8), showPdf);
                    }

                } else {
                    // Reached both for an unsuccessful response and for a successful one with no
                    // data; a null response shows nothing here.
                    view.showErrorDialog(response.getMessage());
                }
            }

            // The indicator lookup is keyed by the same value passed to updateBriveVik.
            loadIndicator(sessionToken);

        });
    }

    @Override
    public void attachView(BriveVikView view) {
        super.attachView(view);
    }

    /**
     * Token is appended to the URL unencoded. This request ends the loading state started by
     * loadBriveVik.
     */
    public void loadIndicator(String Token) {
        ifViewAttached(view -> {
            ApiErrorSubscriber<IndicatorLevelResponse> subscriber = new ApiErrorSubscriber<IndicatorLevelResponse>(view) {
                @Override
                public void onResult(IndicatorLevelResponse result) {

                    // The dialog and loading state are cleared before the result is inspected, so
                    // they end even for a null or failed response.
                    view.dismissDialog();
                    view.setLoading(false);

                    if (result != null) {
                        if (result.isSuccess()) {
                            String riskIndicator = "";
                            String ServiceType = "";
                            String sessionToken = "";
                            boolean isAccountClose = false;

                            // Without data the view still gets showIndicator, with empty strings
                            // and false as defaults.
                            if (result.getData() != null) {

                                riskIndicator = result.getData().getIndicator();
                                isAccountClose = result.getData().isAccountClosed();
                                sessionToken = result.getData().getMessage();
                                ServiceType = result.getData().getIsScoreErrordetails();

                            }
                            // Arguments go by position: the indicator first, the account-closed
                            // flag second, the data's message third and its score-error details
                            // fourth.
                            view.showIndicator(riskIndicator, isAccountClose, sessionToken, ServiceType, result);
                        } else {
                            // false is passed as the isViewPdf argument.
                            view.showError(result.getMessage(), false);
                        }
                    }
                }
            };
            ixmeVexApi.getIndicatorLevel("https://service.example" + AppConstants.APIRequest.MV + Token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(subscriber);
            compositeDisposable.add(subscriber);
        });
    }

}
