/*
 * Lists the screen operations the dashboard presenter can call. These cover showing the cheque and
 * card lists with their visibility flags and texts, the counts and status level, progress, empty,
 * no-internet, retry and login states, a user's card and messages. getDashboardState exposes a
 * LifecycleOwner.
 */
package app.dashboard.mvp;

import androidx.lifecycle.LifecycleOwner;

import com.ixmevex.data.api.models.dashboard.DashboardData;

import app.user.db.User;
import app.ui.base.BaseView;

import java.util.List;

public interface DashboardView extends BaseView {
    /**
     * Each list comes with its own show flag, so the view can hide the cheque section or the card
     * section on its own.
     */
    void showDashboardData(List<DashboardData> chequeList, boolean showCheque, List<DashboardData> cardList, boolean showCard, String bounceText, String clearText);

    void showCounts(int year, int ifrs, int floor);

    void showStatus(int level);

    void showProgress();

    void hideProgress();

    void showNoInternet();

    void showEmptyState(boolean showCheque);

    void hideEmptyState();

    void showLogin();

    void showRetry();

    void showCard(User user);

    LifecycleOwner getDashboardState();

    void showMessage(String cropForBetterImageQualityDescription, String cropForBetterImageQualityDescription1);
}
