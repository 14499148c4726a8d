package app.di.provider;

import app.ui.exitdialog.di.ExitDialogComponent;
import app.ui.exitdialog.di.ExitDialogPresenter;

public final class ExitDialogModule {
   /**
    * Returns the given ExitDialogPresenter as ExitDialogComponent, unchanged.
    */
   public ExitDialogComponent providePresenter(ExitDialogPresenter presenter) {
      return presenter;
   }
}
