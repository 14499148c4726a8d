/*
 * Defines what the dashboard presenter does for DashboardView. It loads and refreshes dashboard
 * data, holds the loading, refreshing and session state, keeps the mobile number and token, and
 * tracks the touch-ID setting. It also sends transaction and biometric updates with the user's
 * mobile number, records changes in item position, and reports whether guides are pending.
 */
package app.dashboard.mvp;

import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;

import app.ui.base.Presenter;

public interface DashboardPresenter extends Presenter<DashboardView> {
    void loadDashboard();
    void refreshData();
    boolean hasData();
    void setLoading(boolean isLoading);
    void updateTransaction(UpdateTransactionRequest transactionRequest, String mobileNo);
    void setRefreshing(boolean refreshing);
    void setMobileNo(String mobileNo);
    String getToken();
    String getMobileNo();
    boolean isDefault();
    boolean isTouchIdEnabled();
    void setTouchIdEnabled(boolean touchIdEnabled);
    void setEnabled(boolean touchIdEnabled);
    void updateBiometric(UpdateBiometricRequest biometricRequest, String mobileNo);
    void setCardsVisible(boolean isCardVisible);

    void updatePosition(int sourcePosition, int targetPosition);

    boolean isSessionActive();

    boolean isStatusGuidePending();

    boolean isRequestGuidePending();

}
