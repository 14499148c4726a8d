package app.ui.exitdialog.view;

import app.ui.exitdialog.di.ExitDialogPresenter;

public final class ExitDialogInjector {
    /**
     * Overwrites any component already on the fragment.
     */
    public static void injectComponent(ExitDialogFragment targetFragment, ExitDialogPresenter component) {
        targetFragment.component = component;
    }
}
