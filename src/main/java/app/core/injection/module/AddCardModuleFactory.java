/*
 * Adapts AddCardModule into a Provider. Each get takes an AddCardPresenterImpl from the wrapped
 * provider, passes it through provideAddCardPresenter and checks the result for null. Nothing is
 * cached, so whether presenters are shared depends only on the wrapped provider.
 */
package app.core.injection.module;

import app.payment.addcard.AddCardPresenter;
import app.payment.addcard.AddCardPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AddCardPresenter by passing the provider's implementation through AddCardModule.
 */
public final class AddCardModuleFactory implements Provider<AddCardPresenter> {
   public final AddCardModule module;
   public final Provider<AddCardPresenterImpl> provider;

   public AddCardModuleFactory(AddCardModule module, Provider<AddCardPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AddCardModuleFactory create(AddCardModule module, Provider<AddCardPresenterImpl> provider) {
      return new AddCardModuleFactory(module, provider);
   }

   /**
    * Static, so code already holding an implementation can use it without a factory instance; a
    * null result throws NullPointerException.
    */
   public static AddCardPresenter provide(AddCardModule module, AddCardPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideAddCardPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AddCardPresenter get() {
      return provide(module, provider.get());
   }
}
