/*
 * Supplies SplashActivity with a UserInsertPresenter. SplashBuilder collects SplashModule, the
 * disposable module and the required AppComponentDeps. initialize passes the disposable factory
 * and SplashProvider's API into UserInsertPresenterFactory, which SplashModule's factory wraps
 * behind a caching provider. inject forwards to injectActivity.
 */
package app.injection;

import com.ixmevex.ui.splash.view.SplashActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.SplashFactory;
import app.di.provider.SplashModule;
import app.userinsert.presenter.UserInsertPresenter;
import app.userinsert.presenter.UserInsertPresenterFactory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class SplashComponent implements SplashInjector {
  public CompositeDisposableFactory contextModule;

  public SplashProvider appProvider;

  public UserInsertPresenterFactory presenterFactory;

  public Provider<UserInsertPresenter> presenterProvider;

  public SplashComponent(SplashBuilder builder) {

    initialize(builder);
  }

  public static SplashBuilder builder() {
    return new SplashBuilder();
  }

  /**
   * Fields are set in dependency order, because each factory captures the ones assigned before it.
   * DoubleCheck keeps a single presenter after the first get.
   */
  public final void initialize(final SplashBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new SplashProvider(
            builder.component);
    this.presenterFactory =
        UserInsertPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(SplashFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectActivity(activity);
  }

  public final SplashActivity injectActivity(SplashActivity instance) {
    // The name is fully qualified because the simple name SplashInjector is already the interface
    // this class implements in this package. The presenter is first built on this call.
    app.splash.injection.SplashInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class SplashProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public SplashProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // Nothing is stored here: each get calls getAppComponent, and null becomes a
      // NullPointerException.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SplashBuilder {
    public CompositeDisposableModule appModule;

    public SplashModule featureModule;

    public AppComponentDeps component;

    public SplashBuilder() {
    }

    /**
     * A null argument is rejected immediately.
     */
    public SplashBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link SplashInjector} */
    public SplashInjector build() {
      // Unset modules are defaulted. A missing dependency is the only condition that makes build
      // throw IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new SplashModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new SplashComponent(this);
    }
  }
}
