package app.listener;

import com.ixmevex.data.api.models.dashboard.DashboardData;

import app.dashboard.adapter.DashboardAdapter;

/**
 * Host of the dashboard's cheque cards: receives a card's toggle and the status picked on it.
 */
public interface DashboardItemListener {

    /**
     * The card's switch was pressed; {@code checked} is the state asked for.
     */
    void onToggle(DashboardAdapter.ItemViewHolder holder, int position, DashboardData data, boolean checked);

    /**
     * One of the card's status icons was tapped.
     */
    void onStatusSelected(DashboardAdapter.ItemViewHolder holder, int position, DashboardData data, boolean selected,
                          String status);
}
