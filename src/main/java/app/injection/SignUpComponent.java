/*
 * Wires SignUpActivity to an AuthPresenter. SignUpBuilder gathers SignUpModule, the disposable
 * module and the required AppComponentDeps. initialize feeds the disposable factory and
 * SignUpProvider's API into AuthPresenterImpl_Factory, and SignUpModule's factory turns that into
 * the cached AuthPresenter provider. On inject, the presenter is set on the activity.
 */
package app.injection;

import com.ixmevex.ui.signup.view.SignUpActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.SignUpFactory;
import app.di.provider.SignUpModule;
import app.signup.di.SignUpActivityInjector;
import app.auth.AuthPresenter;
import app.auth.AuthPresenterImpl_Factory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class SignUpComponent implements SignUpInjector {
  public CompositeDisposableFactory contextModule;

  public SignUpProvider appProvider;

  public AuthPresenterImpl_Factory presenterFactory;

  public Provider<AuthPresenter> presenterProvider;

  public SignUpComponent(SignUpBuilder builder) {

    initialize(builder);
  }

  public static SignUpBuilder builder() {
    return new SignUpBuilder();
  }

  /**
   * presenterFactory needs contextModule and appProvider already in place, and the module factory
   * needs presenterFactory. DoubleCheck then makes the first presenter the only one this component
   * hands out.
   */
  public final void initialize(final SignUpBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new SignUpProvider(
            builder.component);
    this.presenterFactory =
        AuthPresenterImpl_Factory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(SignUpFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(SignUpActivity activity) {
    injectActivity(activity);
  }

  public final SignUpActivity injectActivity(SignUpActivity instance) {
    // Unlike the other components, the setter used here is injectModel. The first get is what
    // creates the presenter.
    SignUpActivityInjector.injectModel(instance, presenterProvider.get());
    return instance;
  }

  public static class SignUpProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public SignUpProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // The API is re-read from the dependency on every get. A null result throws
      // NullPointerException.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SignUpBuilder {
    public CompositeDisposableModule appModule;

    public SignUpModule featureModule;

    public AppComponentDeps component;

    public SignUpBuilder() {
    }

    /**
     * A null argument is caught here, before build runs.
     */
    public SignUpBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link SignUpInjector} */
    public SignUpInjector build() {
      // Defaults are supplied for modules left unset. Without a component, build throws
      // IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new SignUpModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new SignUpComponent(this);
    }
  }
}
