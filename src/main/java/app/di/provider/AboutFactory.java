/*
 * Provider of AboutPresenter: each get() takes one AboutPresenterImpl from the stored provider,
 * passes it to AboutModule and returns that same instance after a null check. It implements the
 * raw Provider type, so its element type comes only from the return type of get().
 */
package app.di.provider;

import app.about.presenter.AboutPresenter;
import app.about.presenter.AboutPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AboutPresenter by routing the provider's implementation through AboutModule.
 */
public final class AboutFactory implements Provider {
   public final AboutModule module;
   public final Provider<AboutPresenterImpl> provider;

   public AboutFactory(AboutModule module, Provider<AboutPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AboutFactory create(AboutModule module, Provider<AboutPresenterImpl> provider) {
      return new AboutFactory(module, provider);
   }

   public static AboutPresenter proxyProvide(AboutModule module, Provider<AboutPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * The module result is discarded. The same presenter is checked and returned under its
    * interface.
    */
   public static AboutPresenter provide(AboutModule module, AboutPresenterImpl presenter) {
      module.provideAboutPresenter(presenter);
      // A null from the provider throws NullPointerException with this message rather than
      // reaching the caller.
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (AboutPresenter) presenter;
   }

   @Override
   public AboutPresenter get() {
      // Whether callers share a presenter depends on the stored provider, which is read once per
      // call.
      return proxyProvide(this.module, this.provider);
   }
}
