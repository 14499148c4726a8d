/*
 * Declares what a cheque detail screen asks of its presenter: checking details and cheque
 * validity, saving drafts, submitting and updating transactions, and reading back the front image
 * path, cheque number, country code and submission state. Implementations bind to one BriveVikView
 * subtype through the type parameter, as BriveVikPresentation does with BriveVikScreen.
 */
package app.cheque.scan;

import android.net.Uri;

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;

import app.ui.base.Presenter;

/**
 * Shared contract for cheque detail screens. It is generic over the view so each screen can bind
 * its own BriveVikView subtype.
 */
public interface BriveVikPresenter<V extends BriveVikView> extends Presenter<V> {
    void saveTransactionDetails(BriveVik briveVik, UpdateTransactionRequest updateTransactionRequest, String chequeNumber, boolean isEdit, boolean isDraft, String taskId);

    String getFrontImagePath();

    String getChequeNumber();

    void saveChequeDraft(String chequeNumber, String chequeDate, boolean isEdit, boolean isDraft);

    void setChequeNumber(String chequeNumber);

    boolean hasValidDetails(BriveVik detail, String chequeNum);

    String getCountryCode();

    /**
     * The validity flag is passed in as the first argument, so the caller settles validity before
     * calling.
     */
    void submitChequeDetails(boolean valid, boolean isEdit, String chequeNumber, String chequeDate,
                             Uri uri, String country, String subCountry, String bankName,
                             String bankID, String userTaskID);

    void updateTransaction(UpdateTransactionRequest updateTransactionRequest, String chequeNumber,
                           boolean isEdit, boolean isDraft, boolean isSubmit);

    boolean isSubmitted();

    boolean isChequeValid(BriveVik briveVik);

    boolean isNewCheque();
}
