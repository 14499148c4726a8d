/*
 * Turns a provider of FaqsPresenterImpl into a provider of FaqsPresenter. Each get() runs
 * proxyProvide, which reads the provider once, then provide, which passes the instance through
 * FaqsModule.provideFaqs.
 */
package app.di.provider;

import app.faqs.presenter.FaqsPresenter;
import app.faqs.presenter.FaqsPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FaqsPresenter by passing the provider's implementation through FaqsModule.
 */
public final class FaqsFactory implements Provider<FaqsPresenter> {
   public final FaqsModule module;
   public final Provider<FaqsPresenterImpl> provider;

   public FaqsFactory(FaqsModule module, Provider<FaqsPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static FaqsFactory create(FaqsModule module, Provider<FaqsPresenterImpl> provider) {
      return new FaqsFactory(module, provider);
   }

   public static FaqsPresenter proxyProvide(FaqsModule module, Provider<FaqsPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static FaqsPresenter provide(FaqsModule module, FaqsPresenterImpl presenter) {
      FaqsPresenter instance = module.provideFaqs(presenter);
      // Throws NullPointerException with this message if provideFaqs returned null, so the
      // presenter handed out is non-null.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
      return instance;
   }

   @Override
   public FaqsPresenter get() {
      // No instance is cached here, and each call asks the provider again.
      return proxyProvide(this.module, this.provider);
   }
}
