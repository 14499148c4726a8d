/*
 * Creates a LoginPresenter for RegisterActivity and sets it via the injectPresenter of
 * app.ui.register.injection.RegisterActivityInjector. RegisterComponentBuilder takes an
 * AppComponentDeps; build() defaults the CompositeDisposableModule and LoginModule if unset and
 * returns the concrete RegisterComponent. Its initialize runs once: CompositeDisposableFactory and
 * ComponentProvider feed RegisterPresenterFactory, and LoginFactory combines that factory with the
 * LoginModule under a DoubleCheck provider, which injectView reads.
 */
package app.injection;

import com.ixmevex.ui.register.view.RegisterActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.LoginFactory;
import app.di.provider.LoginModule;
import app.di.register.providers.LoginPresenter;
import app.di.register.providers.RegisterPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterComponent implements RegisterActivityInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public RegisterPresenterFactory presenterModule;

  /**
   * DoubleCheck caches the first LoginPresenter, so every injection through this component gets
   * that one object.
   */
  public Provider<LoginPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Queries appComponentDeps anew on each get(); a null return throws NullPointerException
      // with this message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public RegisterComponent(RegisterComponentBuilder builder) {
    this.initialize(builder);
  }

  public static RegisterComponentBuilder builder() {
    return new RegisterComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final RegisterComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // Needs appModule and componentProvider already assigned, hence the order; before those lines
    // both fields are null.
    this.presenterModule = RegisterPresenterFactory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            LoginFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(RegisterActivity registerActivity) {
    injectRegister(registerActivity);
  }

  public final RegisterActivity injectRegister(RegisterActivity instance) {
    // Fully qualified because RegisterActivityInjector alone names the app.injection interface
    // this class implements.
    app.ui.register.injection.RegisterActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class RegisterComponentBuilder {
    public CompositeDisposableModule appModule;

    public LoginModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public RegisterComponentBuilder() {}

    public RegisterComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Rejects null right away with NullPointerException.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * Returns the concrete type, so callers also reach injectRegister and the public provider
     * fields.
     */
    public RegisterComponent build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // A null LoginModule is replaced by a new one; only appComponentDeps has no default.
      if (presenterModule == null) {
        this.presenterModule = new LoginModule();
      }
      // Without it, build() throws IllegalStateException: 'app.injection.AppComponentDeps must be
      // set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new RegisterComponent(this);
    }
  }
}
