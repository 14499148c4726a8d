package app.ui.exitdialog.view;

import app.ui.exitdialog.di.ExitDialogPresenter;

public final class ExitDialogInjector {
    /**
     * Overwrites any presenter already on the fragment.
     */
    public static void injectPresenter(ExitDialogFragment targetFragment, ExitDialogPresenter presenter) {
        targetFragment.presenter = presenter;
    }
}
