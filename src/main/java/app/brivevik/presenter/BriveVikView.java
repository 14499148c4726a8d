/*
 * Callbacks the cheque-details presenter drives on the main thread: the reworked details, the
 * decoded PDF text, cheque-bounce statistics, the indicator level, transaction-update success,
 * errors and the loading state.
 */
package app.brivevik.presenter;

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.brivevik.CourtCases;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;

import app.ui.base.BaseView;

import java.util.ArrayList;

public interface BriveVikView extends BaseView {

    void showBriveVik(BriveVik response);

    /**
     * isViewPdf carries the showPDF flag given to loadBriveVik.
     */
    void showPdf(String data, boolean isViewPdf);

    void showError(String error, boolean isViewPdf);

    void onTransactionUpdated();

    void setLoading(boolean isLoading);

    void showChequeBounceStats(
            String sessionToken,
            String bouncedRate,
            Double percentageofbouncedcheques,Double percentageofbouncedchequesamount
           ,ArrayList<CourtCases> courtCasesList,String chequeStatus);

    void showIndicator(
            String sessionToken, boolean isAccountClose, String ServiceType, String riskIndicator, IndicatorLevelResponse indicatorLevelResponse
    );
}
