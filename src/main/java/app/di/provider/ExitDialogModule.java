package app.di.provider;

import app.ui.exitdialog.di.ExitDialogComponent;
import app.ui.exitdialog.di.ExitDialogPresenterImpl;

public final class ExitDialogModule {
   /**
    * Returns the given ExitDialogPresenterImpl as ExitDialogComponent, unchanged.
    */
   public ExitDialogComponent providePresenter(ExitDialogPresenterImpl presenter) {
      return presenter;
   }
}
