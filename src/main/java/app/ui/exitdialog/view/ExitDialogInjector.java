package app.ui.exitdialog.view;

import app.ui.exitdialog.di.ExitDialogComponent;

public final class ExitDialogInjector {
    /**
     * Overwrites any component already on the fragment.
     */
    public static void injectComponent(ExitDialogFragment targetFragment, ExitDialogComponent component) {
        targetFragment.component = component;
    }
}
