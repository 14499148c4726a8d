package app.di.provider;

import app.ui.exitdialog.di.ExitDialogPresenter;
import app.ui.exitdialog.di.ExitDialogPresenterImpl;

public final class ExitDialogModule {
   /**
    * Returns the given ExitDialogPresenterImpl as ExitDialogPresenter, unchanged.
    */
   public ExitDialogPresenter providePresenter(ExitDialogPresenterImpl presenter) {
      return presenter;
   }
}
