/*
 * Field injection helper that assigns the given UpdateProfilePresenter to the presenter field of
 * ClearanceReminderActivity.
 */
package app.clearance.di;

import com.ixmevex.ui.clearancereminder.view.ClearanceReminderActivity;

import app.profile.update.UpdateProfilePresenter;

public final class ClearanceReminderActivityInjector {
  public static void injectPresenter(ClearanceReminderActivity instance, UpdateProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
