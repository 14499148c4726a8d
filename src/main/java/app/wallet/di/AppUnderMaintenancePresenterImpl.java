package app.wallet.di;

import app.ui.base.BasePresenter;

/**
 * Has no behaviour of its own; AppUnderMaintenancePresenterFactory sets its dependencies after construction.
 */
public class AppUnderMaintenancePresenterImpl extends BasePresenter<Object>
        implements AppUnderMaintenancePresenter {
}
