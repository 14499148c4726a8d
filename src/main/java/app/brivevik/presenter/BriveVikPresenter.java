/*
 * Contract for loading a cheque's details, with optional PDF and silent refresh, and for updating
 * a transaction.
 */
package app.brivevik.presenter;

import com.ixmevex.data.api.models.request.UpdateTransactionRequest;

import app.ui.base.Presenter;

public interface BriveVikPresenter extends Presenter<BriveVikView> {

    void loadBriveVik(String sessionToken, boolean showPDF, boolean isSilentRefresh);

    void updateTransaction(UpdateTransactionRequest request, String accessToken);
}
