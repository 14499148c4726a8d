package app.injection;

import app.ui.reminder.ReminderSettingsDialog;

/**
 * Single injection point for a ReminderSettingsDialog; implementations choose what to set.
 */
public interface ReminderSettingsDialogInjector {
    void injectView(ReminderSettingsDialog view);
}
