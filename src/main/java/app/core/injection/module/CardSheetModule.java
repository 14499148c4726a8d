package app.core.injection.module;

import app.payment.cardsheet.di.CardSheetComponent;
import app.payment.cardsheet.di.CardSheetPresenterImpl;

/**
 * Provides the card sheet presenter under its interface.
 */
public final class CardSheetModule {
   /**
    * Returns the given implementation as CardSheetComponent, unchanged.
    */
   public CardSheetComponent provideCardSheetPresenter(CardSheetPresenterImpl presenter) {
      return presenter;
   }
}
