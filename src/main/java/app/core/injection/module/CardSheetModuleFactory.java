package app.core.injection.module;

import app.payment.cardsheet.di.CardSheetComponent;
import app.payment.cardsheet.di.CardSheetComponentImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CardSheetComponent by passing the provider's implementation through CardSheetModule.
 */
public final class CardSheetModuleFactory implements Provider<CardSheetComponent> {
   public final CardSheetModule module;
   public final Provider<CardSheetComponentImpl> provider;

   public CardSheetModuleFactory(CardSheetModule module, Provider<CardSheetComponentImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CardSheetModuleFactory create(CardSheetModule module, Provider<CardSheetComponentImpl> provider) {
      return new CardSheetModuleFactory(module, provider);
   }

   public static CardSheetComponent provide(CardSheetModule module, CardSheetComponentImpl presenter) {
      return Preconditions.checkNotNull(module.provideCardSheetPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public CardSheetComponent get() {
      return provide(module, provider.get());
   }
}
