package app.core.injection.module;

import app.savedcards.presenter.SavedCardsPresenter;
import app.savedcards.presenter.SavedCardsPresenterImpl;

/**
 * Provides the saved-cards presenter under its interface.
 */
public final class CreditCardModule {
   /**
    * Returns the given implementation as SavedCardsPresenter, unchanged.
    */
   public SavedCardsPresenter provideSavedCardsPresenter(SavedCardsPresenterImpl presenter) {
      return presenter;
   }
}
