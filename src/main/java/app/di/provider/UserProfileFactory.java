/*
 * Supplies UserProfilePresenter instances for injection. get() passes the stored provider to
 * proxyProvide, which draws one UserProfilePresenterImpl and calls provide. provide invokes
 * UserProfileModule's method, null-checks the implementation itself and returns it under the
 * interface.
 */
package app.di.provider;

import app.userprofile.presenter.UserProfilePresenter;
import app.userprofile.presenter.UserProfilePresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a UserProfilePresenter by routing the provider's implementation through
 * UserProfileModule.
 */
public final class UserProfileFactory implements Provider {
   public final UserProfileModule module;
   public final Provider<UserProfilePresenterImpl> provider;

   public UserProfileFactory(UserProfileModule module, Provider<UserProfilePresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static UserProfileFactory create(UserProfileModule module, Provider<UserProfilePresenterImpl> provider) {
      return new UserProfileFactory(module, provider);
   }

   public static UserProfilePresenter proxyProvide(UserProfileModule module, Provider<UserProfilePresenterImpl> provider) {
      // The provider is read exactly once per call. A null value is handed to the module method
      // before provide's check throws NullPointerException.
      return provide(module, provider.get());
   }

   /**
    * provideUserProfilePresenter's return value is ignored. The presenter passed in is checked and returned
    * as its interface type.
    */
   public static UserProfilePresenter provide(UserProfileModule module, UserProfilePresenterImpl presenter) {
      module.provideUserProfilePresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (UserProfilePresenter) presenter;
   }

   @Override
   public UserProfilePresenter get() {
      // No instance is kept, so each call reflects the provider's behaviour.
      return proxyProvide(this.module, this.provider);
   }
}
