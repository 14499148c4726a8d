package app.core.injection.module;

import app.payment.cardsheet.di.CardSheetComponent;
import app.payment.cardsheet.di.CardSheetComponentImpl;

/**
 * Provides the card sheet presenter under its interface.
 */
public final class CardSheetModule {
   /**
    * Returns the given implementation as CardSheetComponent, unchanged.
    */
   public CardSheetComponent provideCardSheetPresenter(CardSheetComponentImpl presenter) {
      return presenter;
   }
}
