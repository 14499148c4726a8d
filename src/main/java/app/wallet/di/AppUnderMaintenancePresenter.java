package app.wallet.di;

import app.ui.base.Presenter;

/**
 * Presenter contract for the app-under-maintenance screen; adds nothing to Presenter<Object>.
 */
public interface AppUnderMaintenancePresenter extends Presenter<Object> {
}
