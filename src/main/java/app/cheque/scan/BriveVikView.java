/*
 * Lists the callbacks a cheque detail presenter can make on its screen: showing a cheque and its
 * bank list, moving between steps, turning editing and the save button on or off, opening camera,
 * gallery or picker, reporting progress and errors, and drawing charts. Chart calls come in
 * weekly, monthly, quarterly, year, yearly, date-range, summary and plain forms, each taking a
 * list of float values, and all but the summary chart also take a label.
 */
package app.cheque.scan;

import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.data.api.models.brivevik.BriveVik;

import app.ui.base.BaseView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface BriveVikView extends BaseView {

    void setFieldEnabled(String key, boolean enabled);

    void showBriveVik(BriveVik detail);

    void showSuccessScreen();

    void showWeeklyChart(String label, List<Float> values);

    void disableEditing();

    void onTotalPurchase();

    void showSaveButton();

    void clearFields();

    /**
     * Banks arrive as a list together with a separate map of string image paths looked up by
     * string keys.
     */
    void showBankList(ArrayList<BankDetail> banks, HashMap<String, String> imagePaths);

    void showImage(String uri);

    void showPicker();

    void showKeyboard();

    void showAmountAfterPointError();

    void showPreviousStep();

    void showQuarterlyChart(String label, List<Float> values);

    void showRetry();

    void showMonthlyChart(String label, List<Float> values);

    void showAlert(String message);

    void showPlaceholder();

    void showBankName(String bankName);

    void showNoInternet();

    void hideErrorMessage();

    void showYearChart(String label, List<Float> values);

    void hideSaveButton();

    void setTransactionId(String transactionId);

    void navigateToDashboard();

    void showNextStep();

    void showFinishDialog();

    void showLoadingIndicator();

    void showSummaryChart(List<Float> values);

    void showCamera();

    void showYearlyChart(String label, List<Float> values);

    void showGallery();

    void navigateBack();

    void setProgress(float percent, boolean totalComplete);

    void showDateRangeChart(String label, Date date, List<Float> values);

    void showChart(String label, List<Float> values);

    void showDiscardDialog();

    void enableEditing();
}
