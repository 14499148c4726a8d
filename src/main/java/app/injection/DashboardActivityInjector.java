package app.injection;

import com.ixmevex.ui.dashboard.view.DashboardActivity;

/**
 * Injection contract for DashboardActivity; implementations decide which members are set.
 */
public interface DashboardActivityInjector {
    void injectView(DashboardActivity view);
}
