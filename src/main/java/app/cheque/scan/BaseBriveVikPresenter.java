/*
 * Runs the cheque-scanning flow. It loads the bank list, reads bank and account codes from the
 * MICR line, picks a Form Recognizer model for the bank, polls Azure's asynchronous analyze
 * operation, and pushes each recognized field with its bounding box to the view. Later it
 * validates the entered cheque, uploads it with a Base64 copy of the image, marks the transaction
 * Submitted and fetches its indicator level, which can lead to a free payment-status update. Every
 * network call subscribes on the io scheduler, observes on the main thread and is added to
 * disposables, and most public entry points pass the current view to a private worker through
 * withView. Fields such as micrLine, micrDigits, bankCode, useAccountFormat, accountNumber and
 * briveVik are shared state that one step writes and the next reads, so submitChequeDetails must
 * run before analysis and setChequeNumber before the getters derived from it.
 */
package app.cheque.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.mserror.ResponseMSError;
import com.ixmevex.data.api.models.payment_method.Data;
import com.ixmevex.data.api.models.payment_method.UpdatePaymentStatusFree;
import com.ixmevex.data.api.models.request.CallFormRecognizerRequest;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.response.BankListResponse;
import com.ixmevex.data.api.models.response.BriveVikResponse;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.response.SaveChequeResponse;
import com.ixmevex.data.api.models.textoperations.ResponseR;
import com.ixmevex.data.api.models.textoperations.azure.DocumentFields;
import com.ixmevex.data.api.models.textoperations.azure.DocumentFieldsIBAN;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;
import com.google.gson.Gson;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.callback.ResponseCallback;
import app.data.bank.BankDetails;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.ImageScaler;
import app.util.Validator;
import app.common.util.ListUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class BaseBriveVikPresenter<V extends BriveVikView> extends BasePresenter<V> implements BriveVikPresenter<V> {
    /**
     * Account number shown for the cheque. Analysis overwrites it with the recognized digits
     * unless useAccountFormat is set, and computeAccountNumber only builds one while it is still
     * empty.
     */
    public String accountNumber = "";
    /**
     * First seven digits of micrDigits, passed to showYearChart after a bank list has loaded.
     */
    public String accountPrefix;
    /**
     * IBAN field of the last successful analysis; isNewCheque reports whether it is non-null.
     */
    public DocumentFieldsIBAN iban;
    /**
     * Base of the analyze URL, set by submitChequeDetails; startAnalysis appends the model id and
     * the analyze path to it.
     */
    public String azureEndpoint = "";
    /**
     * Replaced, not merged, by each bank-list load, local or from the server.
     */
    public ArrayList<BankDetail> bankList = new ArrayList<>();
    /**
     * Maps bank name to bank code. It is keyed by name, so when two entries share a name the later
     * one's code wins.
     */
    public HashMap<String, String> bankCodes = new HashMap<>();
    /**
     * Raw MICR text kept by submitChequeDetails; resolveBankModel reads the bank code from it
     * again when no model matches.
     */
    public String micrLine;
    /**
     * micrLine with every non-digit removed; its first seven characters become accountPrefix.
     */
    public String micrDigits;
    /**
     * Bank code read from the MICR segment; resolveBankModel can replace it with the fallback code
     * 044.
     */
    public String bankCode;
    /**
     * True when bankCode is 050, 033, 022 or 023. In that case the account number is built from
     * the MICR line, and analysis keeps it instead of the recognized account field.
     */
    public boolean useAccountFormat = false;
    /**
     * Check value from computeCheckDigits, returned by getFrontImagePath.
     */
    public String checkDigits="";
    /**
     * Exclusive bounds, in dd MMM yyyy form, that a recognized due date must fall between to be
     * shown.
     */
    public String minDate = "01 Jan 2000";
    public String maxDate = "31 Dec 2050";

    /**
     * The cheque being saved. saveBriveVik replaces it with its argument, and validateAmount
     * writes the parsed amount into it.
     */
    public BriveVik briveVik = new BriveVik();
    /**
     * setChequeNumber fills this field and the next two: characters 2 and 3 go to routingCode, 4
     * to 6 go to issuerCode, and the rest become chequeSerial.
     */
    public String chequeSerial="";
    public String routingCode="";
    /**
     * Read by computeCheckDigits, so it must be set before that call, as setChequeNumber does.
     */
    public String issuerCode="";
    /**
     * Last account number built by computeAccountNumber; it is returned unchanged whenever no new
     * one is built.
     */
    public String formattedAccountNumber="";

    /**
     * initBankCodes is final, so calling it from the constructor cannot dispatch to a subclass
     * override before the subclass is initialized.
     */
    public BaseBriveVikPresenter(){
        initBankCodes();
    }

    /**
     * Starts an asynchronous analysis of the document at filePath. A successful POST carries an
     * Operation-Location header; that URL is polled 5 seconds later through checkAnalysisStatus,
     * and checkAnalysisResult keeps polling until the job leaves the running states.
     */
    private void submitAnalyzeRequest(String filePath, String endPoint, BriveVikView view){
        CallFormRecognizerRequest callFormRecognizerRequest = new CallFormRecognizerRequest();
        callFormRecognizerRequest.setSource(filePath);
        ApiErrorSubscriber disposableObserver = new ApiErrorSubscriber<Response<Void>>(view) {
            // Runs on the main looper after the delay. It starts the status check first, then
            // disables editing while results are pending.
            private void pollAgain(
                    String operationLocation,
                    BriveVikView view) {
                checkAnalysisStatus(operationLocation);
                view.disableEditing();
            }
            @Override
            public void onResult(Response<Void> response) {
                try {
                    // Bound to the main looper, so the delayed poll runs on the UI thread, the
                    // same thread the observer reports on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // A response with no usable text is handled here; the view is reset and the
                    // body passed to handleError only when an error body is present.
                    if (response == null || response.toString() == null || response.toString().length() <= 0) {
                        if (response.errorBody() != null) {
                            view.dismissDialog();
                            view.clearFields();
                            handleError(response);
                        }
                    } else if (response.headers() != null && response.headers().get("Operation-Location") != null && (response.headers().get("Operation-Location").length() > 0)) {
                        // The header holds the URL of the pending result. Without it, neither
                        // branch runs and no view call is made.
                        String operationLocation = response.headers().get("Operation-Location");
                        // Poll the analysis result after a short delay
                        handler.postDelayed(() -> pollAgain(operationLocation,view), 5000);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response resets the fields and returns the
                    // user to the previous step.
                    view.clearFields();
                    view.dismissDialog();
                    view.showPreviousStep();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.clearFields();
                // The error body is parsed as a ResponseMSError; when that yields nothing, the
                // dialog shows an empty message.
                ResponseMSError responseMSError = parseErrorResponse(e);
                String statusMsg = "";
                if (responseMSError != null && responseMSError.getError().getMessage() != null) {
                    statusMsg = responseMSError.getError().getMessage();
                }
                view.showErrorDialog(statusMsg);
            }
        };
        // Adding the observer to disposables lets the presenter dispose of the pending request
        // along with the others.
        chequeRepository.analyzeDocument(endPoint, callFormRecognizerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * Fetches the state of an analysis job. "Succeeded" in any case shows every recognized field.
     * "running" and "notStarted", matched exactly, trigger another fetch. Any other status, or a
     * null one, ends polling with no view call.
     */
    private void checkAnalysisResult(String operationUrl,BriveVikView view){
        ApiErrorSubscriber disposableObserver = new ApiErrorSubscriber<ResponseR>(view) {
            @Override
            public void onResult(ResponseR responseRObj) {
                try {
                    if (responseRObj.getStatus() != null) {
                        if (responseRObj.getStatus().equalsIgnoreCase("Succeeded")) {
                            view.showSaveButton();
                            // Only the first document result is read. An empty result list, or an
                            // empty bounding-region list in any field below, throws and lands in
                            // the catch block.
                            DocumentFields documentFields = responseRObj.getAnalyzeAzureResult().getDocumentResults().get(0).getDocumentFields();
                            // Stored before the fields are shown, so isNewCheque reflects this
                            // result even if a later step throws.
                            iban = documentFields.getDocumentFieldsIBAN();
                            view.showKeyboard();
                            if (documentFields.getDocumentFieldsAmount() != null
                                    && documentFields.getDocumentFieldsAmount().getDocumentFieldsAmountContent() != null
                                    && !documentFields.getDocumentFieldsAmount().getDocumentFieldsAmountContent().isEmpty() ) {
                                    String amountContent = documentFields.getDocumentFieldsAmount().getDocumentFieldsAmountContent();
                                    if (!amountContent.isEmpty() && AppUtils.looksLikeAmount(amountContent)) {
                                        // Keeps only digits and dots, so "$1,250.50" becomes
                                        // "1250.50"; showAmount is skipped if nothing is left.
                                        amountContent = amountContent.replaceAll("[^\\d.]","");
                                        if (amountContent.length() != 0) {
                                            showAmount(amountContent,
                                                    documentFields.getDocumentFieldsAmount()
                                                            .getDocumentFieldsAmountBoundingRegions()
                                                            .get(0)
                                                            .getDocumentFieldsAmountBoundingRegionBoundingBox());
                                        }
                                    }
                            }

                            if (documentFields.getDocumentFieldsIssuer() != null
                                    && documentFields.getDocumentFieldsIssuer().getDocumentFieldsIssuerContent() != null
                                    && !documentFields.getDocumentFieldsIssuer().getDocumentFieldsIssuerContent().isEmpty()) {
                                String issuerName = documentFields.getDocumentFieldsIssuer().getDocumentFieldsIssuerContent();
                                // Whitespace-only names are dropped even though the content passed
                                // the isEmpty check above.
                                if (!issuerName.trim().isEmpty()) {
                                    showIssuer(issuerName,
                                            documentFields.getDocumentFieldsIssuer()
                                                    .getDocumentFieldsIssuerBoundingRegions()
                                                    .get(0)
                                                    .getDocumentFieldsIssueBoundingRegionBoundingBox());
                                }
                            }

                            if (documentFields.getDocumentFieldsReceiver() != null
                                    && documentFields.getDocumentFieldsReceiver().getDocumentFieldsReceiverContent() != null
                                    && !documentFields.getDocumentFieldsReceiver().getDocumentFieldsReceiverContent().isEmpty()) {
                                String receiverName = documentFields.getDocumentFieldsReceiver().getDocumentFieldsReceiverContent();
                                if (!receiverName.trim().isEmpty()) {
                                    showReceiverField(receiverName,
                                            documentFields.getDocumentFieldsReceiver()
                                                    .getDocumentFieldsReceiverBoundingRegions()
                                                    .get(0)
                                                    .getDocumentFieldsReceiverBoundingRegionBoundingBox());
                                }
                            }

                            if (documentFields.getDocumentFieldsMICR() != null
                                    && documentFields.getDocumentFieldsMICR().getDocumentFieldsMICRContent() != null
                                    && !documentFields.getDocumentFieldsMICR().getDocumentFieldsMICRContent().isEmpty()) {
                                // Only the MICR bounding box is passed on; the recognized MICR
                                // text is not used here.
                                showMicr(documentFields.getDocumentFieldsMICR()
                                        .getDocumentFieldsMICRBoundingRegions()
                                        .get(0)
                                        .getDocumentFieldsMICRBoundingRegionBoundingBox());
                            }
                            // With no IBAN field at all, the view's error message is hidden; an
                            // IBAN field with empty content leaves the view as it is.
                            if (documentFields.getDocumentFieldsIBAN() != null) {
                                if (documentFields.getDocumentFieldsIBAN().getDocumentFieldsIBANContent() != null &&
                                        !documentFields.getDocumentFieldsIBAN().getDocumentFieldsIBANContent().isEmpty()) {
                                    showIban(documentFields.getDocumentFieldsIBAN().getDocumentFieldsIBANContent(),
                                            documentFields.getDocumentFieldsIBAN()
                                                    .getDocumentFieldsIBANBoundingRegions()
                                                    .get(0)
                                                    .getDocumentFieldsIBANBoundingRegionBoundingBox());
                                }
                            } else {
                                view.hideErrorMessage();
                            }

                            // For account-format banks the MICR-derived accountNumber is kept, and
                            // only the recognized field's box is reused.
                            if(!useAccountFormat){
                                if (documentFields.getDocumentFieldsAccountNumber() != null
                                        && documentFields.getDocumentFieldsAccountNumber().getDocumentFieldsAccountNumberContent() != null
                                        && !documentFields.getDocumentFieldsAccountNumber().getDocumentFieldsAccountNumberContent().isEmpty()) {
                                    accountNumber = documentFields.getDocumentFieldsAccountNumber().getDocumentFieldsAccountNumberContent();
                                    // Non-digits are removed, and the result is shown only when it
                                    // has 10 to 16 digits: "0123-456789-01" gives 12 digits and is
                                    // shown. The field keeps the stripped value even when it is
                                    // out of range.
                                    accountNumber = accountNumber.replaceAll("[^\\d]","");
                                    if(!accountNumber.isEmpty() && accountNumber.length() >= 10 && accountNumber.length() <= 16){
                                        showAccountNumber(accountNumber,
                                                documentFields.getDocumentFieldsAccountNumber()
                                                        .getDocumentFieldsAccNoBoundingRegions()
                                                        .get(0)
                                                        .getDocumentFieldsAccNoBoundingRegionBoundingBox());
                                    }
                                }
                            }
                            else{
                                // Stays null when the account field or its box is missing, and the
                                // account number is then shown without a box.
                                List<Float> selectedField = null;
                                if (documentFields.getDocumentFieldsAccountNumber() != null
                                        && documentFields
                                        .getDocumentFieldsAccountNumber()
                                        .getDocumentFieldsAccNoBoundingRegions().get(0).getDocumentFieldsAccNoBoundingRegionBoundingBox() != null) {
                                    selectedField = documentFields
                                            .getDocumentFieldsAccountNumber()
                                            .getDocumentFieldsAccNoBoundingRegions()
                                            .get(0)
                                            .getDocumentFieldsAccNoBoundingRegionBoundingBox();
                                }
                                showAccountNumber(accountNumber,selectedField);
                            }
                            if (documentFields.getDocumentFieldsDate() != null
                                    && documentFields.getDocumentFieldsDate().getDocumentFieldsDateContent() != null &&
                                    !documentFields.getDocumentFieldsDate().getDocumentFieldsDateContent().isEmpty()) {
                                String dueDate = documentFields.getDocumentFieldsDate().getDocumentFieldsDateContent();
                                if (!dueDate.isEmpty()) {
                                    // Any exception from date handling is swallowed. The retry
                                    // with an empty string returns at once, so nothing is shown.
                                    try {
                                        showDueDate(
                                                dueDate,
                                                documentFields.getDocumentFieldsDate()
                                                        .getDocumentFieldsDateBoundingRegions()
                                                        .get(0)
                                                        .getDocumentFieldsDateBoundingRegionBoundingBox());
                                    } catch (Exception e) {
                                        showDueDate("",null);
                                    }
                                }
                            }
                            Validator.isEmpty(accountNumber);

                            // After the fields are pushed, the view is reset, sent back a step and
                            // shown the discard dialog; the catch block below makes the same four
                            // calls.
                            view.clearFields();
                            view.dismissDialog();
                            view.showPreviousStep();
                            view.showDiscardDialog();
                        }
                        else if (responseRObj.getStatus().equals("running")) {
                            // Requests again at once; unlike the first poll, there is no delay
                            // between these requests.
                            checkAnalysisStatus(operationUrl);
                        }
                        else if (responseRObj.getStatus().equals("notStarted")) {
                            checkAnalysisStatus(operationUrl);
                        }
                    }
                } catch (Exception e) {
                    view.clearFields();
                    view.dismissDialog();
                    view.showPreviousStep();
                    view.showDiscardDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Restores the save button before reporting the parsed error message.
                view.showSaveButton();
                view.dismissDialog();
                view.clearFields();
                ResponseMSError responseMSError = parseErrorResponse(e);
                String errorMsg = "";
                if (responseMSError != null &&
                        responseMSError.getError().getMessage() != null) {
                    errorMsg = responseMSError.getError().getMessage();
                }
                view.showErrorDialog(errorMsg);
            }
        };
        chequeRepository.getAnalysisResult(operationUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        disposables.add(disposableObserver);
    }

    /**
     * Tries the locally stored bank details first; an empty result or an error falls back to
     * loadBankListFromServer with the same arguments. After the list is shown, a cheque from
     * another bank goes on to MICR parsing and model resolution. Otherwise the cheque details are
     * fetched, unless background verification is disabled.
     */
    private void loadBankList(boolean isBackgroundVerificationDisabled, boolean isOtherBanks, String micr, String transactionId, String filePath1, String micrLine, BriveVikView view){
        // When background verification is disabled, showSuccess is called before loading and
        // dismissDialog after a non-empty list arrives.
        if(isBackgroundVerificationDisabled)
            view.showSuccess(null);
        ResponseCallback observer = new ResponseCallback<List<BankDetails>>() {
            @Override
            public void onSuccess(List<BankDetails> bankDetails) {
                if(ListUtil.isNullOrEmpty(bankDetails)){
                    loadBankListFromServer(isBackgroundVerificationDisabled,isOtherBanks,micr,transactionId,filePath1,micrLine);
                    return;
                }
                if(isBackgroundVerificationDisabled)
                    view.dismissDialog();
                bankList = new ArrayList<>();
                bankCodes = new HashMap<>();
                for(BankDetails bankDetail : bankDetails){
                    // Entries without a bank name are left out of both the list and the code map.
                    if (!TextUtils.isEmpty(bankDetail.getBankName())) {
                        BankDetail bank = new BankDetail();
                        bank.setBankCode(bankDetail.getBankCode());
                        bank.setBankName(bankDetail.getBankName());
                        bankList.add(bank);
                        bankCodes.put(bankDetail.getBankName(), bankDetail.getBankCode());
                    }
                }
                view.showBankList(bankList,bankCodes);
                if(isOtherBanks) {
                    if(!Validator.isEmpty(micr)) {
                        // Needs at least seven digits in micrDigits; with fewer, substring throws.
                        accountPrefix = micrDigits.substring(0,7);
                        // Reads the code from the first segment between U+2446 symbols. A failure
                        // gives "", which matches none of the account-format codes.
                        bankCode = extractBankCode(micrLine);
                        useAccountFormat = bankCode.equals("050") ||
                                bankCode.equals("033") ||
                                bankCode.equals("022") ||
                                bankCode.equals("023");
                        // For account-format banks the account number comes from the MICR line,
                        // not from analysis.
                        if (useAccountFormat) {
                            accountNumber = computeAccountNumber(micrLine, bankCode);
                            showAccountNumber(accountNumber, null);
                        }
                        if (accountPrefix != null && !accountPrefix.isEmpty())
                            view.showYearChart(accountPrefix, null);
                        // Chooses the recognition model for the bank and starts the analysis of
                        // filePath1.
                        resolveModel(filePath1,bankCode);
                    }
                } else {
                    // isOtherBanks is false in this branch, so fetchChequeDetails receives false
                    // as its second argument.
                    if(!isBackgroundVerificationDisabled)
                        fetchChequeDetails(transactionId,isOtherBanks);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A local read error also falls back to the server list.
                loadBankListFromServer(isBackgroundVerificationDisabled,isOtherBanks,micr,transactionId,filePath1,micrLine);
            }
        };
        chequeRepository.getBankDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
        disposables.add(observer);
    }

    public final void initBankCodes(){
        bankCodes = new HashMap<>();
    }

    /**
     * Validates only the fields of the given step. STEP2_ACTIVITY checks the issuer and then the
     * routing data; STEP3_ACTIVITY checks due date, amount and receiver. The step name is matched
     * ignoring case, any other step passes, and the first failing validator has already made its
     * view call.
     */
    @Override
    public boolean hasValidDetails(BriveVik briveVik, String activeStep) {
        if (activeStep.equalsIgnoreCase("STEP2_ACTIVITY")) {
            if (!validateIssuer(briveVik.getIssuerName())) {
                return false;
            }
            if (!validateRouting(briveVik.getChequenumber(), briveVik.getRoutingNumber(), briveVik.getChequeAccountNumber())) {
                return false;
            }
        } else if (activeStep.equalsIgnoreCase("STEP3_ACTIVITY")) {
            if (!validateDueDate(briveVik.getCheDueDate())) {
                return false;
            }
            if (!validateAmount(briveVik.getStrAmount())) {
                return false;
            }
            if (!validateReceiver(briveVik.getReceiverName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cheque number, routing number and account number must all be non-empty; otherwise the view's
     * showNextStep is called.
     */
    public final boolean validateRouting(String chequeNumber, String routingCode, String AccountNum) {
        if (Validator.isEmpty(chequeNumber) || Validator.isEmpty(routingCode) || Validator.isEmpty(AccountNum)) {
            withView(BriveVikView::showNextStep);
            return false;
        }
        return true;
    }

    /**
     * The trim check rejects names made only of spaces; showGallery is the view call for this
     * failure.
     */
    public final boolean validateIssuer(String issuer) {
        if (Validator.isEmpty(issuer) || Validator.isEmpty(issuer.trim())) {
            withView(BriveVikView::showGallery);
            return false;
        }
        return true;
    }

    /**
     * Accepts an amount with commas removed, at most one dot, up to 9 digits before it and up to 2
     * after, and a value above zero. Each kind of failure makes its own view call. Text that is
     * not a number throws NumberFormatException from parseFloat.
     */
    public final boolean validateAmount(String amount) {
        if (Validator.isEmpty(amount)) {
            withView(BriveVikView::showFinishDialog);
            return false;
        }
        if (Validator.isEmpty(amount)) {
            withView(BriveVikView::showFinishDialog);
            return false;
        }
        // Commas are treated as thousand separators: "1,234.5" becomes "1234.5".
        String strAmount = amount.replace(",", "").trim();
        int containsDotCounter = Validator.countChar(strAmount, '.');
        if (containsDotCounter > 1) {
            withView(BriveVikView::showNoInternet);
            return false;
        }
        // afterDecimal keeps the dot, so its limit of 3 allows two decimal digits: "1234.567"
        // gives ".567", length 4, and fails.
        String beforeDecimal = strAmount;
        String afterDecimal = "";
        if (strAmount.contains(".")) {
            // split drops trailing empty strings, so "5." yields one element and afterDecimal
            // becomes ".".
            String[] arr = strAmount.split("\\.");
            beforeDecimal = arr[0];
            afterDecimal = "." + (arr.length > 1 ? arr[1] : "");
        }
        // Ten or more integer digits fail, for example "1234567890".
        if (beforeDecimal.length() > 9) {
            withView(BriveVikView::showRetry);
            return false;
        }
        if (afterDecimal.length() > 3) {
            withView(BriveVikView::showAmountAfterPointError);
            return false;
        }

        // Float precision is used only for the sign test; the stored amount is parsed again as a
        // double.
        float amtValue = Float.parseFloat(strAmount);
        if (amtValue <= 0.0F) {
            withView(BriveVikView::showNoInternet);
            return false;
        }

        if (!TextUtils.isEmpty(strAmount)) {
            String formattedAmount = strAmount.trim();
            // On success the amount is also stored on this.briveVik as a double.
            briveVik.setChqAmount(Double.parseDouble(formattedAmount));
        }
        return true;
    }

    /**
     * Only emptiness is checked here; an empty date makes the view call showPlaceholder.
     */
    public final boolean validateDueDate(String dueDate) {
        if (Validator.isEmpty(dueDate)) {
            withView(BriveVikView::showPlaceholder);
            return false;
        }
        return true;
    }

    /**
     * Whitespace-only receiver names fail and make the view call navigateBack.
     */
    public final boolean validateReceiver(String receiverName) {
        if (Validator.isEmpty(receiverName) || Validator.isEmpty(receiverName.trim())) {
            withView(BriveVikView::navigateBack);
            return false;
        }
        return true;
    }

    /**
     * Inserts zeros between prefix and number so the result is 16 characters: prefix "000010" and
     * "12345" total 11, so five zeros give "0000100000012345". When the two already total 16 or
     * more, they are joined unchanged and the result can be longer than 16.
     */
    public String padAccountNumber(String accountNumberString, String accountNumber) {
        if (accountNumberString.length() + accountNumber.length() < 16) {
            char[] array = new char[16 - (accountNumberString.length() + accountNumber.length())];
            Arrays.fill(array, '0');
            accountNumberString += new String(array);
        }
        return accountNumberString + accountNumber;
    }

    /**
     * Check digits are 98 minus AppUtils.hashMod of issuerCode, the serial and a fixed suffix,
     * modulo 97. A difference of 10 or more is used as it is, 1 to 9 gets a leading zero (3
     * becomes "03"), and zero or less keeps the String.valueOf form.
     */
    public String computeCheckDigits(String chequeSerial){
        int hashResult = AppUtils.hashMod(issuerCode + chequeSerial + "101400",97);
        String chequeDigitsValue = String.valueOf(98 - hashResult);
        if(98 - hashResult > 9){
            chequeDigitsValue = "" + (98 - hashResult);
        }else if((98 - hashResult) > 0){
            chequeDigitsValue = "0" + (98 - hashResult);
        }
        return chequeDigitsValue;
    }

    /**
     * Builds a 16-digit account number from the MICR line only while accountNumber is empty. In
     * every other case, and for a code outside the four handled below, it returns
     * formattedAccountNumber unchanged, which starts as "". Example: trailing digits "00012345"
     * with code 022 become "12345" and then "0000100000012345".
     */
    public final String computeAccountNumber(String micrLine, String bankCode){
        micrLine = micrLine.replaceAll("\\s+", "");
        String accountPrefix = "";
        if(accountNumber!= null && accountNumber.isEmpty()){
            // Digits after the last MICR transit symbol
            String accNum = micrLine.substring(micrLine.lastIndexOf("\u2446") + 1);
            // If the line has no U+2446, lastIndexOf returns -1 and the whole line is taken; only
            // its digits are kept.
            accNum = accNum.replaceAll("[^\\d]","");
            accNum = AppUtils.stripLeadingZeros(accNum);
            // The local accountPrefix shadows the field; each account-format code maps to its own
            // six-character prefix.
            switch(bankCode){
                case "022":
                    accountPrefix = "000010";
                    break;
                case "023":
                    accountPrefix = "000000";
                    break;
                case "050":
                    accountPrefix = "000000";
                    break;
                case "033":
                    accountPrefix = "000001";
                    break;
            }
            if(!accountPrefix.isEmpty()){
                formattedAccountNumber = padAccountNumber(accountPrefix, accNum);
            }
        }
        return formattedAccountNumber;
    }

    /**
     * Stores the endpoint and MICR text that later steps read, then starts the bank-list load with
     * the current view. The micr argument only gates MICR parsing by being non-empty; the parsing
     * itself works on micrLine.
     */
    @Override
    public void submitChequeDetails(boolean isBackgroundVerificationDisabled,boolean isOtherBanks, String micr, String transactionId, Uri frontImagePath,String mediaType,String azureEndpoint,String credentials, String filePath1,String micrLine) {
        this.azureEndpoint = azureEndpoint;
        this.micrLine = micrLine;
        this.micrDigits=micrLine;
        this.micrDigits= micrLine.replaceAll("[^0-9]","");
        withView(targetView -> {
            loadBankList(isBackgroundVerificationDisabled,isOtherBanks,micr,transactionId,filePath1,micrLine,targetView);
        });
    }

    /**
     * isSubmitted decides whether the configuration response dismisses the dialog.
     */
    public void loadConfigurations(boolean isSubmitted){
        withView(targetView -> {
            loadConfiguration(isSubmitted, targetView);
        });
    }

    /**
     * fetchBankList takes micrLine before filePath1 and transactionId last, so the arguments are
     * reordered here.
     */
    public void loadBankListFromServer(boolean isBackgroundVerificationDisabled,boolean isOtherBanks, String micr, String transactionId, String filePath1,String micrLine){
        withView(targetView -> {
            fetchBankList(isBackgroundVerificationDisabled,isOtherBanks,micr,micrLine,filePath1,transactionId,targetView);
        });
    }

    /**
     * Forwards to fetchBriveVik, which takes the flag first.
     */
    public void fetchChequeDetails(String transactionId,  boolean isBackgroundVerificationDisabled){
        withView(targetView -> {
            fetchBriveVik(isBackgroundVerificationDisabled,transactionId, targetView);
        });
    }

    /**
     * The URL is azureEndpoint, then the model id, then the analyze path with its api-version
     * query, so azureEndpoint must end where the model id begins.
     */
    public final void startAnalysis(String filePath,String formRecognizerModelId){
        String endPoint = azureEndpoint+formRecognizerModelId+":analyze?api-version=2022-08-31";
        withView(targetView -> {
            submitAnalyzeRequest(filePath,endPoint,targetView);
        });
    }

    public void resolveModel(String filePath, String bankCode){
        withView(targetView -> {
            resolveBankModel(bankCode,filePath,targetView);
        });
    }

    /**
     * Does nothing while Config.modelIds is null. Otherwise it picks the first model
     * whose bank code matches, ignoring case. With no match, it re-derives the code from the last
     * three characters of the MICR segment and computes an account number for the account-format
     * codes. Any other code is mapped to "044", and analysis starts with that code's model if one
     * exists.
     */
    private void resolveBankModel(String bankCode, String filePath, BriveVikView view) {
        if (AppConstants.Config.modelIds != null) {
            if (AppConstants.Config.modelIds.getSuccess()) {
                boolean modelFound = false;
                // The first match stops the search, and the matched bank name is shown through
                // showIssuerName before analysis starts.
                for (int i = 0; i < AppConstants.Config.modelIds.getData().size(); i++) {
                    if (bankCode.equalsIgnoreCase(AppConstants.Config.modelIds.getData().get(i).getBankCode())) {
                        showIssuerName(AppConstants.Config.modelIds.getData().get(i).getBankName());
                        startAnalysis(filePath, AppConstants.Config.modelIds.getData().get(i).getFormRecModelId());
                        modelFound = true;
                        break;
                    }
                }
                if (!modelFound) {
                    this.bankCode = extractBankCodeFromMicr(micrLine);
                    // The same four account-format codes as in the bank-list handlers.
                    useAccountFormat = this.bankCode.equals("050") ||
                            this.bankCode.equals("033") ||
                            this.bankCode.equals("022") ||
                            this.bankCode.equals("023");
                    if (useAccountFormat) {
                        accountNumber = computeAccountNumber(micrLine, this.bankCode);
                        showAccountNumber(accountNumber, null);
                    } else {
                        this.bankCode = "044";
                    }
                    // If no model has the resulting code, no analysis starts and the view is left
                    // as it is.
                    for (int i = 0; i < AppConstants.Config.modelIds.getData().size(); i++) {
                        if (this.bankCode.equalsIgnoreCase(AppConstants.Config.modelIds.getData().get(i).getBankCode())) {
                            // modelFound is still false here, so the fallback path shows no issuer
                            // name.
                            if (modelFound)
                                showIssuerName(AppConstants.Config.modelIds.getData().get(i).getBankName());
                            startAnalysis(filePath, AppConstants.Config.modelIds.getData().get(i).getFormRecModelId());
                            break;
                        }
                    }
                }
            }
            else {
                // Config.modelIds reported failure; its message goes to showBankName and no
                // analysis starts.
                view.clearFields();
                view.dismissDialog();
                view.showBankName(AppConstants.Config.modelIds.getMessage());
            }
        }
    }

    /**
     * Splits a number such as "1234567890" into transit "12", routing "34", issuer "567" and
     * serial "890", then computes the check digits. Input shorter than seven characters throws
     * partway: the stack trace is printed and fields set before the failure keep their new values,
     * so "12345" updates routingCode only.
     */
    @Override
    public void setChequeNumber(String chequeNumber){
        try{
            String TRANSIT_CODE = chequeNumber.substring(0,2);
            routingCode = chequeNumber.substring(2,4);
            issuerCode = chequeNumber.substring(4,7);
            chequeSerial = chequeNumber.substring(7);
            checkDigits = computeCheckDigits(chequeSerial);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns checkDigits from the last setChequeNumber call.
     */
    @Override
    public String getFrontImagePath(){
        return this.checkDigits;
    }

    /**
     * Reports the repository's online state.
     */
    @Override
    public boolean isSubmitted() {
        return chequeRepository.isOnline();
    }

    /**
     * True when the last successful analysis returned an IBAN field.
     */
    @Override
    public boolean isNewCheque(){
        return iban != null;
    }

    /**
     * Returns the routing part set by setChequeNumber.
     */
    @Override
    public String getChequeNumber(){
        return this.routingCode;
    }

    /**
     * Fetches the indicator level for the transaction; updateField selects how the response is
     * shown.
     */
    @Override
    public void saveChequeDraft(String transactionId, String updateField, boolean isSubmitted,boolean isBackgroundVerificationDisabled) {
        withView(targetView -> {
            fetchIndicatorLevel(isBackgroundVerificationDisabled,updateField,isSubmitted,transactionId,targetView);
        });
    }

    /**
     * isSubmitted is carried through to the indicator fetch that follows a successful update.
     */
    @Override
    public void updateTransaction(UpdateTransactionRequest updateTransactionRequest, String transactionId, boolean isSubmitted, boolean isOtherBanks, boolean skipUpdate) {
        withView(targetView -> {
            submitTransactionUpdate(isOtherBanks,transactionId,updateTransactionRequest,isSubmitted,targetView);
        });
    }

    /**
     * Sends the update for transactionId. A success chains into saveChequeDraft with background
     * verification off, so fetchIndicatorLevel skips its own showSuccess call; a failure response
     * shows its message. Errors go to ApiErrorSubscriber's own onError.
     */
    private void submitTransactionUpdate(boolean isOtherBanks,String transactionId,UpdateTransactionRequest updateTransactionRequest, boolean isSubmitted, BriveVikView view){
        if(isOtherBanks)
            view.showSuccess(null);
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<BaseResponse>(view) {
            @Override
            public void onResult(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.isSuccess()) {
                        saveChequeDraft(transactionId, updateTransactionRequest.getUpdateField(),isSubmitted,false);
                    }else {
                        view.dismissDialog();
                        view.showBankName(baseResponse.getMessage());
                    }
                } else {
                    view.dismissDialog();
                }
            }
        };
        chequeRepository.updateTransaction("https://api.chequeservice.example"+AppConstants.apiPaths.transactionPath + transactionId, updateTransactionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * Reads the indicator level of a transaction and routes on updateField. For requestStatus, an
     * available score leads to setFreePayment when submitted and to the camera otherwise; a score
     * error shows localized details, an ICCS cheque status shows its details, and anything else
     * shows statusMessage. For paymentStatus, the indicator image is shown when present.
     */
    private void fetchIndicatorLevel(boolean isBackgroundVerificationDisabled,String updateField, boolean isSubmitted,String transactionID,BriveVikView view){
        if(isBackgroundVerificationDisabled)
            view.showSuccess(null);
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<IndicatorLevelResponse>(view) {
            @Override
            public void onResult(IndicatorLevelResponse indicatorLevelResponse) {
                if(indicatorLevelResponse != null){
                    if(indicatorLevelResponse.isSuccess() && indicatorLevelResponse.getData() != null){
                        String statusMessage;
                        // statusMessage is the score-error details, replaced by the Arabic
                        // description when getCountryCode returns "ar" and one exists; with no
                        // details it is empty.
                        if (indicatorLevelResponse.getData().getIsScoreErrordetails() != null && !"ar".equals(getCountryCode())) {
                            statusMessage = indicatorLevelResponse.getData().getIsScoreErrordetails();
                        } else if (indicatorLevelResponse.getData().getIsScoreErrordetails() != null) {
                            statusMessage = indicatorLevelResponse.getData().getIsScoreErrordetails();
                            if ("ar".equals(getCountryCode())) {
                                if (indicatorLevelResponse.getData().getScoreErrorDescriptionAr() != null) {
                                    statusMessage = indicatorLevelResponse.getData().getScoreErrorDescriptionAr();
                                }
                            }
                        } else {
                            statusMessage = "";
                        }

                        // Only requestStatus and paymentStatus are handled, ignoring case; any
                        // other non-empty value makes no view call, not even dismissDialog.
                        if (updateField != null && !TextUtils.isEmpty(updateField)) {
                            if (updateField.equalsIgnoreCase("requestStatus")) {
                                // The Available test ignores case, while NotAvailable below must
                                // match exactly.
                                if (indicatorLevelResponse.getData().getIsScoreAvailable() != null &&
                                        indicatorLevelResponse.getData().getIsScoreAvailable().equalsIgnoreCase("Available") && isSubmitted) {
                                    // The indicator value is passed on as the image path that
                                    // updatePaymentStatus shows after a successful update.
                                    setFreePayment(transactionID, indicatorLevelResponse.getData().getIndicator());
                                } else if (indicatorLevelResponse.getData().getIsScoreAvailable() != null &&
                                        indicatorLevelResponse.getData().getIsScoreAvailable().equalsIgnoreCase("Available") && !isSubmitted) {
                                    view.dismissDialog();
                                    view.showCamera();
                                } else if ("NotAvailable".equals(indicatorLevelResponse.getData().getIsScoreAvailable()) && indicatorLevelResponse.getData().isScoreError()) {
                                    // The language here comes from the device locale, not from
                                    // getCountryCode; any language other than en takes the Arabic
                                    // texts.
                                    String language = Locale.getDefault().getLanguage();
                                    if (language.equals("en")) {
                                        view.dismissDialog();
                                        view.setFieldEnabled(indicatorLevelResponse.getData().getIsScoreErrordetails() + "<br>" + "<br>" + indicatorLevelResponse.getData().getMessage(), true);
                                    } else {
                                        view.dismissDialog();
                                        // Without Arabic details the message starts with the two
                                        // breaks alone.
                                        if (indicatorLevelResponse.getData().getIsScoreErrordetailsinarabic() != null)
                                            view.setFieldEnabled(indicatorLevelResponse.getData().getIsScoreErrordetailsinarabic() + "<br>" + "<br>" + indicatorLevelResponse.getData().getMessageAr(), true);
                                        else
                                            view.setFieldEnabled("<br>" + "<br>" + indicatorLevelResponse.getData().getMessageAr(), true);
                                    }
                                } else if (indicatorLevelResponse.getData().isIccsChequeStatus() != null) {
                                    view.dismissDialog();
                                    // This branch joins the texts with newlines, while the
                                    // score-error branch joins them with br tags.
                                    String iccsMessage = indicatorLevelResponse.getData().getIsScoreErrordetails() + "\n\n" + indicatorLevelResponse.getData().getMessage();
                                    view.setFieldEnabled(iccsMessage, true);
                                } else {
                                    view.dismissDialog();
                                    view.setFieldEnabled(statusMessage, false);
                                }
                            } else if (updateField.equalsIgnoreCase("paymentStatus")) {
                                // Dismisses first, then shows the indicator image or, without one,
                                // statusMessage.
                                view.dismissDialog();
                                if (!TextUtils.isEmpty(indicatorLevelResponse.getData().getIndicator())) {
                                    view.showImage(indicatorLevelResponse.getData().getIndicator());
                                } else {
                                    view.dismissDialog();
                                    view.setFieldEnabled(statusMessage, false);
                                }
                            }
                        } else {
                            // A null or empty updateField only dismisses the dialog.
                            view.dismissDialog();
                        }
                    }else {
                        view.dismissDialog();
                        view.showBankName(indicatorLevelResponse.getMessage());
                    }
                }
                else {
                    view.dismissDialog();
                }
            }
        };
        chequeRepository.getIndicatorLevel("https://api.chequeservice.example"+AppConstants.apiPaths.indicatorPath + transactionID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * Marks the transaction as paid with source Free; imagePath is forwarded only to be shown once
     * the update succeeds.
     */
    public final void setFreePayment(String transactionID, String imagePath){
        UpdatePaymentStatusFree updatePaymentStatusFree = new UpdatePaymentStatusFree();
        Data data = new Data();
        data.setPaymentSource("Free");
        data.setTransactionID(transactionID);
        updatePaymentStatusFree.setData(data);
        withView(targetView -> {
            updatePaymentStatus(imagePath, updatePaymentStatusFree, targetView);
        });
    }

    /**
     * Loads the saved cheque. The transaction id goes through AppUtils.hashWithKeyAlt and is
     * URL-encoded before it is appended to the path. loadConfigurations runs next with the same
     * flag after any result, but not after an error.
     */
    private void fetchBriveVik(boolean isBackgroundVerificationDisabled,String transactionId, BriveVikView view){
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<BriveVikResponse>(view) {
            @Override
            public void onResult(BriveVikResponse chequeResponse) {
                // With the flag false, the dialog is dismissed here and again by the configuration
                // load; with it true, neither dismisses it.
                if(!isBackgroundVerificationDisabled) {
                    view.dismissDialog();
                    view.clearFields();
                }
                Log.d("KP", "getBriveVik: "+chequeResponse);
                if(chequeResponse != null){
                    if(chequeResponse.isSuccess() && chequeResponse.getData() != null){
                        // The server date in yyyy-MM-dd is re-rendered as dd/MM/yyyy for the view,
                        // and the parsed Date is kept as well. Server field values are copied into
                        // the setters the view reads.
                        Date dt = AppUtils.parseDate(chequeResponse.getData().getDuedate(), "yyyy-MM-dd");
                        chequeResponse.getData().setCheDueDate(AppUtils.formatDate(dt, "dd/MM/yyyy"));
                        chequeResponse.getData().setChqAmount(chequeResponse.getData().getChequeAmout());
                        chequeResponse.getData().setChequenumber(chequeResponse.getData().getChequeNumber());
                        chequeResponse.getData().setDueDate(dt);
                        chequeResponse.getData().setAreYouIssuer(chequeResponse.getData().getAreyouissuer());
                        view.showBriveVik(chequeResponse.getData());
                    }else {
                        view.showBankName(chequeResponse.getMessage());
                    }
                }
                loadConfigurations(isBackgroundVerificationDisabled);
            }

            @Override
            public void onError(Throwable e) {
                // Runs the default error handling, then clears the fields; no configuration load
                // follows.
                super.onError(e);
                view.clearFields();
            }
        };
        chequeRepository.getBriveVik("https://api.chequeservice.example"+ AppConstants.apiPaths.briveVikPath + AppUtils.urlEncode(AppUtils.hashWithKeyAlt(transactionId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * On success, passes the terms-and-conditions version number and the app-free flag to
     * setProgress.
     */
    private void loadConfiguration(boolean isSubmitted,BriveVikView view){
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
            @Override
            public void onResult(ConfigurationsResponse configurationsResponse) {
                if(!isSubmitted) {
                    view.dismissDialog();
                }
                if(configurationsResponse != null ){
                    if(configurationsResponse.isSuccess()){
                        boolean isFree = configurationsResponse.getData().isIsAppFree();
                        view.setProgress(configurationsResponse.getData().getTermsAndConditions().getVersionNumber(),isFree);

                    }else {
                        view.showBankName(configurationsResponse.getMessage());
                    }
                }
            }
        };
        chequeRepository.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * Server source for the bank list. Unlike the local path, every returned entry is added to
     * bankList, including those without a name; only the code map skips them. The MICR and model
     * steps after it run on any result, even a failure or null, and only onError stops them.
     */
    private void fetchBankList(boolean isBackgroundVerificationDisable,boolean isOtherBanks, String micr, String micrLine, String filePath1, String transactionId, BriveVikView view){
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<BankListResponse>(view) {
            @Override
            public void onResult(BankListResponse bankListResponse) {
                if(bankListResponse != null ){
                    if(bankListResponse.isSuccess()){
                        if(isBackgroundVerificationDisable)
                            view.dismissDialog();
                        // An empty or missing list keeps the previous bankList and bankCodes.
                        if(bankListResponse.getData() != null && !ListUtil.isNullOrEmpty(bankListResponse.getData().getBankList())){
                            bankList = new ArrayList<>();
                            bankList.addAll(bankListResponse.getData().getBankList());
                            bankCodes = new HashMap<>();
                            for(BankDetail bankDetail : bankListResponse.getData().getBankList()){
                                if (!TextUtils.isEmpty(bankDetail.getBankName())) {
                                    bankCodes.put(bankDetail.getBankName(), bankDetail.getBankCode());
                                }
                            }
                            view.showBankList(bankList,bankCodes);
                        }
                    }else {
                        view.showBankName(bankListResponse.getMessage());
                    }
                }
                // The same MICR handling as in loadBankList: prefix from the first seven digits,
                // bank code from the MICR segment, a MICR-built account number for account-format
                // codes, then model resolution.
                if(isOtherBanks) {
                    if(!Validator.isEmpty(micr)) {
                        accountPrefix = micrDigits.substring(0,7);
                        bankCode = extractBankCode(micrLine);
                        useAccountFormat = bankCode.equals("050") ||
                                bankCode.equals("033") ||
                                bankCode.equals("022") ||
                                bankCode.equals("023");
                        if (useAccountFormat) {
                            accountNumber = computeAccountNumber(micrLine, bankCode);
                            showAccountNumber(accountNumber, null);
                        }
                        if (accountPrefix != null && !accountPrefix.isEmpty())
                            view.showYearChart(accountPrefix, null);
                        resolveModel(filePath1,bankCode);
                    }
                } else {
                    // isOtherBanks is false here, so fetchChequeDetails gets false as its second
                    // argument.
                    if(!isBackgroundVerificationDisable)
                        fetchChequeDetails(transactionId,isOtherBanks);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.clearFields();
            }
        };
        chequeRepository.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * Posts the free payment-status update. Success shows the success screen, reports the purchase
     * to the view and shows the image at imagePath; a failure response or an error only dismisses
     * the dialog.
     */
    private void updatePaymentStatus(String imagePath, UpdatePaymentStatusFree updatePaymentStatusFree, BriveVikView view){
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<UpdatePaymentStatusRequestResponse>(view) {
            @Override
            public void onResult(UpdatePaymentStatusRequestResponse updateTransactionResponse) {
                view.dismissDialog();
                if(updateTransactionResponse.isSuccess()){
                    view.showSuccessScreen();
                    view.onTotalPurchase();
                    view.showImage(imagePath);
                }else {
                    view.dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
            }
        };
        chequeRepository.updatePaymentStatusFree("https://payments.chequeservice.example:8000/api/v1/standard/updatepaymentstatus4", updatePaymentStatusFree)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    /**
     * Takes the text between the first and second U+2446 and returns its characters 1 to 3,
     * skipping the first. For a segment "5022101" that is "022". Fewer than two separators, or a
     * segment shorter than four characters, give "".
     */
    public String extractBankCode(String micrString) {
        String withoutPrefix;
        String bankCode;
        try {
           withoutPrefix = micrString.substring(micrString.indexOf("\u2446") + 1);
           bankCode = withoutPrefix.substring(0, withoutPrefix.indexOf("\u2446"));
           bankCode = bankCode.substring(1,4);
        } catch(Exception e) {
            return "";
        }
        return bankCode;
    }

    /**
     * Uses the same segment as extractBankCode but returns its last three characters, so "5022101"
     * gives "101". Fewer than two separators, or a segment under three characters, give "".
     */
    public String extractBankCodeFromMicr(String micrString) {
        String withoutPrefix;
        String bankCode;
        try {
            withoutPrefix = micrString.substring(micrString.indexOf("\u2446") + 1);
            bankCode = withoutPrefix.substring(0, withoutPrefix.indexOf("\u2446"));
            bankCode = bankCode.substring(bankCode.length() - 3);
        } catch(Exception e) {
            return "";
        }
        return bankCode;
    }

    /**
     * Each show helper passes recognized text and its bounding box to the view through withView,
     * and each field has its own view method.
     */
    public void showAmount(String amount, List<Float> boundingBox){
        withView(targetView -> {
            targetView.showWeeklyChart(amount, boundingBox);
        });
    }

    /**
     * Reads the error body from response.errorBody(). Decode or parse failures leave the message empty,
     * and the error dialog is still shown with that empty message.
     */
    public final void handleError(Response<Void> response) {
        String errorMsg;
        try {
            // bytes() reads the whole error body, and an OkHttp response body can be read only
            // once.
            errorMsg = AppUtils.decodeUtf8(response.errorBody().bytes()).toString();
        } catch (Exception e) {
            errorMsg = "";
            Timber.e(e.getMessage());
        }
        ResponseMSError responseMSError = null;
        try {
            responseMSError = new Gson().fromJson(errorMsg, ResponseMSError.class);
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        String statusMsg = "";
        if (responseMSError != null && responseMSError.getError().getMessage() != null) {
            statusMsg = responseMSError.getError().getMessage();
        }
        // The copy is needed because statusMsg is reassigned, and a lambda may capture only
        // effectively final locals.
        String newstatusMsg = statusMsg;
        withView(targetView -> {
            targetView.showErrorDialog(newstatusMsg);
        });
    }

    /**
     * Looks up the view again for every poll instead of reusing the one from the first request.
     */
    public final void checkAnalysisStatus(String operationUrl) {
        withView(targetView -> {
            checkAnalysisResult(operationUrl,targetView);
        });
    }

    public void showMicr(List<Float> boundingBox){
        withView(targetView -> {
            targetView.showSummaryChart(boundingBox);
        });
    }

    public void showIssuer(String nameWithPrefix, List<Float> boundingBox){
        withView(targetView -> {
            targetView.showYearlyChart(nameWithPrefix, boundingBox);
        });
    }

    public final void showIssuerName(String bankName){
        withView(targetView -> {
            targetView.showAlert(bankName);
        });
    }

    public void showIban(String iban, List<Float> boundingBox){
        withView(targetView -> {
            targetView.showMonthlyChart(iban, boundingBox);
        });
    }

    /**
     * Only digits reach the view, and a value with no digits shows nothing.
     */
    public void showAccountNumber(String accountNum, List<Float> boundingBox){
        withView(targetView -> {
            String cleanAccountNum = accountNum.replaceAll("[^0-9]","");
            if(!cleanAccountNum.isEmpty())
                targetView.showChart(cleanAccountNum, boundingBox);
        });
    }

    /**
     * Shows a recognized date only when AppUtils.findMappedValue yields a pattern for the
     * normalized text, the text parses with that pattern, and the result lies strictly between
     * minDate and maxDate. A date on minDate's own day is rejected, since after() is strict.
     */
    public void showDueDate(String date, List<Float> boundingBox){
        if (Validator.isEmpty(date)) {
            return;
        }
        String normalizedDate = AppUtils.normalizeDateText(date);
        if (!Validator.isEmpty(AppUtils.findMappedValue(normalizedDate))) {
            Date mDueDate = AppUtils.parseDate(normalizedDate, AppUtils.findMappedValue(normalizedDate));
            if (mDueDate != null) {
                // Formatting to dd MMM yyyy and parsing again drops the time of day, so the
                // comparison with the bounds is by day.
                String formattedDate = AppUtils.formatDate(mDueDate, "dd MMM yyyy");
                if (!Validator.isEmpty(formattedDate)) {
                    try {
                        Date minAllowedDate = AppUtils.parseDate(minDate, "dd MMM yyyy");
                        Date maxAllowedDate = AppUtils.parseDate(maxDate, "dd MMM yyyy");
                        Date parsedDueDate = AppUtils.parseDate(formattedDate, "dd MMM yyyy");
                        if (parsedDueDate.after(minAllowedDate) && parsedDueDate.before(maxAllowedDate)) {
                            withView(targetView -> {
                                targetView.showDateRangeChart(formattedDate, mDueDate, boundingBox);
                            });
                        }
                    } catch (Exception e) {
                        // Parse failures of the bounds or of the date are printed, and nothing is
                        // shown.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void showReceiverField(String receiverName, List<Float> boundingBox){
        withView(targetView -> {
            targetView.showQuarterlyChart(receiverName, boundingBox);
        });
    }

    /**
     * The full check before saving, in this order: issuer, amount, due date, issuer bank name,
     * receiver, routing data. It stops at the first failure, whose view call has been made, and a
     * valid amount is also written to this.briveVik.
     */
    @Override
    public boolean isChequeValid(BriveVik briveVik) {
        if (!validateIssuer(briveVik.getIssuerName())) {
            return false;
        }
        if (!validateAmount(briveVik.getStrAmount())) {
            return false;
        }
        if (!validateDueDate(briveVik.getCheDueDate())) {
            return false;
        }
        if (Validator.isEmpty(briveVik.getIssuerBankName())) {
            // A missing issuer bank name makes the view call showLoadingIndicator.
            withView(BriveVikView::showLoadingIndicator);
            return false;
        }
        if (!validateReceiver(briveVik.getReceiverName())) {
            return false;
        }
        if (!validateRouting(briveVik.getChequenumber(), briveVik.getRoutingNumber(), briveVik.getChequeAccountNumber())) {
            return false;
        }
        return true;
    }

    /**
     * Each step is caught on its own. If e is not an HttpException, or the body cannot be read, errorMsg
     * stays "". Gson returns null for empty input, so callers must handle a null result.
     */
    public final ResponseMSError parseErrorResponse(Throwable e){
        ResponseBody responseBody = null;
        String errorMsg = "";
        ResponseMSError responseMSError = null;
        try{
           responseBody =  ((HttpException) e).response().errorBody();
        }catch(Exception ex){
           ex.printStackTrace();
        }
        try {
           errorMsg = AppUtils.decodeUtf8(responseBody.bytes()).toString();
        }
        catch (Exception ex) {
           Timber.e(ex.getMessage());
        }
        try {
           responseMSError = new Gson().fromJson(errorMsg, ResponseMSError.class);
        }
        catch (Exception ex) {
           Timber.e(ex.getMessage());
        }
        return responseMSError;
    }

    @Override
    public void saveTransactionDetails(BriveVik briveVik,UpdateTransactionRequest updateTransactionRequest,String id,  boolean isBackgroundVerificationDisabled,boolean isModelExists,String countryCode) {
        // Arguments map by position. id is used as the image path,
        // isBackgroundVerificationDisabled as isSave, and isModelExists as saveBriveVik's
        // isBackgroundVerificationDisabled.
        withView(targetView -> {
            saveBriveVik(briveVik,id, isBackgroundVerificationDisabled, updateTransactionRequest, isModelExists, targetView);
        });
    }
    /**
     * Validates and uploads a cheque; invalid data stops here after the validator's view call.
     * With an image path, the file is scaled, read back and embedded as Base64 JPEG text with its
     * MIME type and name before saveCheque posts the cheque. On success with isSave and a returned
     * transaction id, the request is marked Submitted and sent through updateTransaction.
     */
    private void saveBriveVik(BriveVik briveVik,String imagePath,boolean isSave,UpdateTransactionRequest updateTransactionRequest, boolean isBackgroundVerificationDisabled, BriveVikView view){
        // Assigned before validation because validateAmount writes the parsed amount into
        // this.briveVik. This way the amount lands on the object being saved.
        this.briveVik = briveVik;
        boolean isChequeValid = isChequeValid(briveVik);
        if(!isChequeValid)
            return;
        view.showSuccess(null);
        if (!TextUtils.isEmpty(imagePath)) {
            final int REQUEST_WIDTH = 1280;
            final int REQUEST_HEIGHT = 1280;
            final int COMPRESS_QUALITY = 80;
            // The file is passed to ImageScaler.saveScaled with a 1280 by 1280 request and quality
            // 80 before it is decoded from the same path.
            ImageScaler.saveScaled(imagePath, REQUEST_WIDTH, REQUEST_HEIGHT, COMPRESS_QUALITY);
            // decodeFile returns null when the path cannot be decoded, and compress would then
            // throw.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Re-encoded at quality 100; Base64.DEFAULT inserts line breaks into the encoded text.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
            briveVik.setImageContent(encoded);
            File file = new File(imagePath);
            String mimeType = FileUtils.getMimeType(file);
            briveVik.setMimetype(mimeType);
            briveVik.setImageName(file.getName());
        }
        ApiErrorSubscriber apiErrorSubscriber = new ApiErrorSubscriber<SaveChequeResponse>(view) {
            @Override
            public void onResult(SaveChequeResponse saveChequeResponse) {
                if(saveChequeResponse != null){
                    // Either success flag counts, since the response exposes both isSuccess and
                    // isSucess.
                    if(saveChequeResponse.isSuccess() || saveChequeResponse.isSucess()){
                        view.showPicker();
                        if (isSave) {
                            view.enableEditing();
                            if(saveChequeResponse.getData() != null && !TextUtils.isEmpty(saveChequeResponse.getData().getTransactionID())){
                                view.setTransactionId(saveChequeResponse.getData().getTransactionID());
                                // The returned id becomes the view's transaction id, and the
                                // update request is set to requestStatus Submitted before it is
                                // sent.
                                updateTransactionRequest.setUpdateField("requestStatus");
                                updateTransactionRequest.setUpdateValue("Submitted");
                                // The isBackgroundVerificationDisabled value here (isModelExists
                                // from saveTransactionDetails) becomes updateTransaction's
                                // isSubmitted, which later decides between setFreePayment and
                                // showCamera.
                                updateTransaction(updateTransactionRequest,saveChequeResponse.getData().getTransactionID(), isBackgroundVerificationDisabled,false,false);
                            }else {
                                view.dismissDialog();
                                view.showErrorDialog(saveChequeResponse.getMessage());
                            }
                        } else {
                            // Without isSave, the message is shown and the view goes to the
                            // dashboard.
                            view.hideSaveButton();
                            view.dismissDialog();
                            view.showErrorDialog(saveChequeResponse.getMessage());
                            view.navigateToDashboard();
                        }
                    } else {
                        view.dismissDialog();
                        view.showErrorDialog(saveChequeResponse.getMessage());
                    }
                } else {
                    view.dismissDialog();
                }
            }
        };
        chequeRepository.saveCheque(briveVik)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(apiErrorSubscriber);
        disposables.add(apiErrorSubscriber);
    }

    @Override
    public String getCountryCode(){
        // The app language, as the filter's date pickers take it; getLanguage reads the device id.
        return chequeRepository.getAmountText();
    }

}
