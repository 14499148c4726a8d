/*
 * Each get pulls a CardSheetPresenterImpl from the wrapped provider, runs it through
 * CardSheetModule.provideCardSheetPresenter and rejects a null result. The class holds no state
 * beyond its two constructor arguments, so instance reuse depends on the wrapped provider.
 */
package app.core.injection.module;

import app.payment.cardsheet.di.CardSheetPresenter;
import app.payment.cardsheet.di.CardSheetPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CardSheetPresenter by passing the provider's implementation through CardSheetModule.
 */
public final class CardSheetModuleFactory implements Provider<CardSheetPresenter> {
   public final CardSheetModule module;
   public final Provider<CardSheetPresenterImpl> provider;

   public CardSheetModuleFactory(CardSheetModule module, Provider<CardSheetPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CardSheetModuleFactory create(CardSheetModule module, Provider<CardSheetPresenterImpl> provider) {
      return new CardSheetModuleFactory(module, provider);
   }

   /**
    * Static form for callers that already hold an implementation; a null result throws
    * NullPointerException.
    */
   public static CardSheetPresenter provide(CardSheetModule module, CardSheetPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideCardSheetPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public CardSheetPresenter get() {
      return provide(module, provider.get());
   }
}
