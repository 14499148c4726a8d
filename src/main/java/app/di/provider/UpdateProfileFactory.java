/*
 * Supplies an UpdateProfilePresenter on each get() call by taking an implementation from the held
 * provider and running it through UpdateProfileModule. get calls proxyProvide, which resolves the
 * provider once and passes the instance to provide. provide discards the module method's return
 * value and null-checks and casts the presenter argument itself.
 */
package app.di.provider;

import app.profile.update.UpdateProfilePresenter;
import app.profile.update.UpdateProfilePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider is implemented without a type argument, so code holding it as a plain Provider sees
 * get() as returning Object; the override here narrows that return to UpdateProfilePresenter.
 */
public final class UpdateProfileFactory implements Provider {
   public final UpdateProfileModule module;
   public final Provider<UpdateProfilePresenterImpl> provider;

   public UpdateProfileFactory(UpdateProfileModule module, Provider<UpdateProfilePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static UpdateProfileFactory create(UpdateProfileModule module, Provider<UpdateProfilePresenterImpl> provider) {
      return new UpdateProfileFactory(module, provider);
   }

   public static UpdateProfilePresenter proxyProvide(UpdateProfileModule module, Provider<UpdateProfilePresenterImpl> provider) {
      return provide(module, provider.get());
   }

   public static UpdateProfilePresenter provide(UpdateProfileModule module, UpdateProfilePresenterImpl presenter) {
      module.provideUpdateProfilePresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (UpdateProfilePresenter) presenter;
   }

   @Override
   public UpdateProfilePresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
