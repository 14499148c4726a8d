package app.core.injection.module;

import app.payment.cardsheet.di.CardSheetPresenter;
import app.payment.cardsheet.di.CardSheetPresenterImpl;

/**
 * Provides the card sheet presenter under its interface.
 */
public final class CardSheetModule {
   /**
    * Returns the given implementation as CardSheetPresenter, unchanged.
    */
   public CardSheetPresenter provideCardSheetPresenter(CardSheetPresenterImpl presenter) {
      return presenter;
   }
}
