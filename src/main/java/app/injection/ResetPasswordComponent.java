/*
 * Supplies ResetPasswordActivity with a ResetPasswordPresenter through
 * ResetPasswordMembersInjector.injectPresenter. The nested builder needs an AppComponentDeps;
 * build() fills any missing CompositeDisposableModule or ResetPasswordPresenterModule with a new
 * one and constructs the component. initialize creates CompositeDisposableFactory and
 * ComponentProvider, passes them to ResetPasswordPresenterFactory, and places
 * ResetPasswordPresenterModuleFactory, made from the module and that factory, inside a DoubleCheck
 * provider. injectView reads the presenter from it.
 */
package app.injection;

import com.ixmevex.ui.resetpassword.view.ResetPasswordActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.ResetPasswordPresenterModule;
import app.di.provider.ResetPasswordPresenterModuleFactory;
import app.resetpassword.di.ResetPasswordMembersInjector;
import app.resetpassword.mvp.ResetPasswordPresenter;
import app.resetpassword.mvp.ResetPasswordPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResetPasswordComponent implements ResetPasswordActivityInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public ResetPasswordPresenterFactory presenterModule;

  /**
   * Once the first get() has produced a presenter, DoubleCheck returns that same instance for the
   * life of this component.
   */
  public Provider<ResetPasswordPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Each call goes back to appComponentDeps; a null API throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public ResetPasswordComponent(ResetPasswordComponentBuilder builder) {
    this.initialize(builder);
  }

  public static ResetPasswordComponentBuilder builder() {
    return new ResetPasswordComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ResetPasswordComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // Uses both fields assigned above, so those lines must run first; otherwise it would be handed
    // nulls.
    this.presenterModule = ResetPasswordPresenterFactory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            ResetPasswordPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(ResetPasswordActivity resetPasswordActivity) {
    injectResetPassword(resetPasswordActivity);
  }

  public final ResetPasswordActivity injectResetPassword(ResetPasswordActivity instance) {
    // Every activity injected by this component receives the one cached presenter.
    ResetPasswordMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class ResetPasswordComponentBuilder {
    public CompositeDisposableModule appModule;

    public ResetPasswordPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public ResetPasswordComponentBuilder() {}

    public ResetPasswordComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // A null argument throws NullPointerException at this point.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public ResetPasswordActivityInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // A module left null is swapped for a fresh instance; there are no setters for either
      // module.
      if (presenterModule == null) {
        this.presenterModule = new ResetPasswordPresenterModule();
      }
      // Example: build() alone throws IllegalStateException, message
      // 'app.injection.AppComponentDeps must be set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordComponent(this);
    }
  }
}
