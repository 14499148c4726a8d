/*
 * Makes TermsDialogModule usable as a javax.inject Provider of TermsDialogContract, with
 * TermsDialogPresenter as the implementation type. get() draws one from the stored provider, and
 * provide passes it through the module's providePresenter, rejecting a null result.
 */
package app.di.provider;

import app.termsdialog.mvp.TermsDialogContract;
import app.termsdialog.mvp.TermsDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a TermsDialogContract by routing the provider's implementation through TermsDialogModule.
 */
public final class TermsDialogModule_ProvidePresenterFactory implements Provider<TermsDialogContract> {
   public final TermsDialogModule module;
   public final Provider<TermsDialogPresenter> provider;

   public TermsDialogModule_ProvidePresenterFactory(TermsDialogModule module, Provider<TermsDialogPresenter> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static TermsDialogModule_ProvidePresenterFactory create(TermsDialogModule module, Provider<TermsDialogPresenter> provider) {
      return new TermsDialogModule_ProvidePresenterFactory(module, provider);
   }

   public static TermsDialogContract provide(TermsDialogModule module, TermsDialogPresenter presenter) {
      // The checked value is the module's return, so a null from either the provider or the module
      // throws NullPointerException with this message.
      return Preconditions.checkNotNull(module.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public TermsDialogContract get() {
      return provide(this.module, this.provider.get());
   }
}
