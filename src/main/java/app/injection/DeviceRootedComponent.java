/*
 * Wires DeviceRootedActivity to a DeviceRootedPresenter. DeviceRootedBuilder holds two optional
 * modules and the mandatory AppComponentDeps. initialize turns them into a provider chain:
 * DeviceRootedPresenterFactory reads the disposable factory and DeviceRootedProvider for the API,
 * and DeviceRootedModule's factory sits on top. inject then hands the activity the presenter from
 * that chain.
 */
package app.injection;

import com.ixmevex.ui.devicerooted.view.DeviceRootedActivity;

import app.data.api.IxmeVexApi;
import app.devicerooted.di.DeviceRootedMembersInjector;
import app.devicerooted.presenter.DeviceRootedPresenter;
import app.devicerooted.presenter.DeviceRootedPresenterFactory;
import app.di.provider.DeviceRootedFactory;
import app.di.provider.DeviceRootedModule;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class DeviceRootedComponent implements DeviceRootedInjector {
  public CompositeDisposableFactory contextModule;

  public DeviceRootedProvider appProvider;

  public DeviceRootedPresenterFactory presenterFactory;

  public Provider<DeviceRootedPresenter> presenterProvider;

  public DeviceRootedComponent(DeviceRootedBuilder builder) {

    initialize(builder);
  }

  public static DeviceRootedBuilder builder() {
    return new DeviceRootedBuilder();
  }

  /**
   * presenterFactory reads contextModule and appProvider, so both are set first. Wrapping the
   * module factory in DoubleCheck means the presenter is built on the first get and shared by each
   * later inject on this component.
   */
  public final void initialize(final DeviceRootedBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new DeviceRootedProvider(
            builder.component);
    this.presenterFactory =
        DeviceRootedPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(DeviceRootedFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(DeviceRootedActivity activity) {
    injectActivity(activity);
  }

  public final DeviceRootedActivity injectActivity(DeviceRootedActivity instance) {
    // This get is the point where the presenter is first created. The instance passed in is
    // returned unchanged.
    DeviceRootedMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class DeviceRootedProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public DeviceRootedProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // No caching happens here: each get calls getAppComponent again, and checkNotNull throws
      // NullPointerException if it yields null.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class DeviceRootedBuilder {
    public CompositeDisposableModule appModule;

    public DeviceRootedModule featureModule;

    public AppComponentDeps component;

    public DeviceRootedBuilder() {
    }

    /**
     * A null argument is rejected here at once, not later in build.
     */
    public DeviceRootedBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link DeviceRootedInjector} */
    public DeviceRootedInjector build() {
      // Missing modules are created with no-argument constructors, whereas a missing component
      // stops the build with IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new DeviceRootedModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DeviceRootedComponent(this);
    }
  }
}
