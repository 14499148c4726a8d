/*
 * Supplies LoginSettingsActivity with a ProfileEditPresenter built from the parent's IxmeVexApi
 * and a CompositeDisposable. The Builder requires an AppComponentDeps, and initialize passes a
 * CoreProvider over it, together with the disposable factory, into ProfileEditPresenter_Factory,
 * wrapped by the login settings module factory. inject gets the memoized presenter and sets it on
 * the activity.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.LoginSettingsModule;
import app.core.injection.module.LoginSettingsModuleFactory;
import app.profileedit.presenter.ProfileEditPresenter;
import app.profileedit.presenter.ProfileEditPresenter_Factory;

import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Login settings component, injects the login settings screen.
 */
public final class LoginSettingsComponent implements LoginSettingsInjector {
  /**
   * Not memoized; it reaches the presenter only through ProfileEditPresenter_Factory.
   */
  private CompositeDisposableFactory coreModule;

  private CoreProvider coreProvider;

  /**
   * The login settings screen reuses the profile edit presenter type instead of having its own.
   */
  private ProfileEditPresenter_Factory injector;

  private Provider<ProfileEditPresenter> presenterProvider;

  private LoginSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = ProfileEditPresenter_Factory.create(coreModule, coreProvider);
    // DoubleCheck makes every inject call on this component receive the same ProfileEditPresenter.
    this.presenterProvider = DoubleCheck.provider(LoginSettingsModuleFactory.create(builder.loginSettingsModule, injector));
  }

  @Override
  public void inject(LoginSettingsActivity loginSettingsActivity) {
    // The return value of injectActivity is ignored here.
    injectActivity(loginSettingsActivity);
  }

  private LoginSettingsActivity injectActivity(LoginSettingsActivity instance) {
    // Fully qualified because the simple name LoginSettingsInjector here means the app.injection
    // interface this class implements.
    app.injection.loginsettings.LoginSettingsInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Adapts the parent to Provider; it caches nothing and calls getAppComponent on every get.
   */
  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // A null from the parent throws NullPointerException here rather than reaching the
      // presenter.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private CompositeDisposableModule compositeDisposableModule;

    private LoginSettingsModule loginSettingsModule;

    private AppComponentDeps appComponentDeps;

    private Builder() {
    }

    public Builder appComponentDeps(AppComponentDeps appComponentDeps) {
      // A null argument fails right away with NullPointerException.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * appComponentDeps is the only required input and is checked here. compositeDisposableModule and
     * loginSettingsModule have no setters and are always new defaults.
     */
    public LoginSettingsInjector build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (loginSettingsModule == null) {
        this.loginSettingsModule = new LoginSettingsModule();
      }
      // This runs after the defaults are filled, so leaving appComponentDeps unset is the only way
      // build can fail.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new LoginSettingsComponent(this);
    }
  }
}
