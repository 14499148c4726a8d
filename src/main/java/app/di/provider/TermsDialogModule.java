package app.di.provider;

import app.termsdialog.mvp.TermsDialogContract;
import app.termsdialog.mvp.TermsDialogPresenter;

/**
 * Presenter module of the terms sheet.
 */
public final class TermsDialogModule {
   /**
    * Returns the given implementation as TermsDialogContract, unchanged.
    */
   public TermsDialogContract providePresenter(TermsDialogPresenter presenter) {
      return presenter;
   }
}
