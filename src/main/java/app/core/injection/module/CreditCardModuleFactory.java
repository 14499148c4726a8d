/*
 * Turns a Provider of SavedCardsPresenterImpl into a Provider of the SavedCardsPresenter
 * interface. Each get() asks the wrapped provider for a value and hands it to provide, which runs
 * it through CreditCardModule and rejects a null result.
 */
package app.core.injection.module;

import app.savedcards.presenter.SavedCardsPresenter;
import app.savedcards.presenter.SavedCardsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SavedCardsPresenter by passing the provider's implementation through CreditCardModule.
 */
public final class CreditCardModuleFactory implements Provider<SavedCardsPresenter> {
   /**
    * Module whose provideSavedCardsPresenter does the mapping; it is stored without a null check,
    * so a null module fails only when get() runs.
    */
   public final CreditCardModule module;
   public final Provider<SavedCardsPresenterImpl> provider;

   public CreditCardModuleFactory(CreditCardModule module, Provider<SavedCardsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CreditCardModuleFactory create(CreditCardModule module, Provider<SavedCardsPresenterImpl> provider) {
      return new CreditCardModuleFactory(module, provider);
   }

   /**
    * CreditCardModule returns its argument unchanged, so a null presenter ends here as a
    * NullPointerException carrying the fixed message.
    */
   public static SavedCardsPresenter provide(CreditCardModule module, SavedCardsPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideSavedCardsPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public SavedCardsPresenter get() {
      return provide(module, provider.get());
   }
}
