/*
 * Builds the object graph that gives SettingsActivity its ProfileSettingsPresenter.
 * SettingsBuilder gathers two optional modules and the required AppComponentDeps. The constructor
 * passes the builder to initialize, which chains providers: the presenter factory draws on the
 * disposable factory and on SettingsProvider for the API, and SettingsModule's factory wraps that.
 * The presenter is only made on the first inject and is then kept for the life of this object.
 */
package app.injection;

import com.ixmevex.ui.settings.view.SettingsActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.SettingsFactory;
import app.di.provider.SettingsModule;
import app.profile.presenter.ProfileSettingsPresenter;
import app.profile.presenter.ProfileSettingsPresenterFactory;
import app.settings.di.SettingsActivityInjector;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class DaggerSettingsInjector implements SettingsInjector {
  public CompositeDisposableFactory contextModule;

  public SettingsProvider appProvider;

  public ProfileSettingsPresenterFactory presenterFactory;

  public Provider<ProfileSettingsPresenter> presenterProvider;

  public DaggerSettingsInjector(SettingsBuilder builder) {

    initialize(builder);
  }

  public static SettingsBuilder builder() {
    return new SettingsBuilder();
  }

  /**
   * Order matters here: presenterFactory captures contextModule and appProvider, so both must be
   * assigned first, and presenterFactory must exist before the module factory wraps it.
   * DoubleCheck caches the first presenter, so every later inject through this object receives
   * that same instance.
   */
  public final void initialize(final SettingsBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new SettingsProvider(
            builder.component);
    this.presenterFactory =
        ProfileSettingsPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(SettingsFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectActivity(activity);
  }

  /**
   * The first presenterProvider.get() is what actually builds the presenter. The activity passed
   * in is returned unchanged so callers can chain.
   */
  public final SettingsActivity injectActivity(SettingsActivity instance) {
    SettingsActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class SettingsProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public SettingsProvider(AppComponentDeps component) {
      this.component = component;
    }

    /**
     * The API is looked up again on each call and never stored. A null result becomes a
     * NullPointerException carrying the message below.
     */
    @Override
    public IxmeVexApi get() {
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SettingsBuilder {
    public CompositeDisposableModule appModule;

    public SettingsModule featureModule;

    public AppComponentDeps component;

    public SettingsBuilder() {
    }

    public SettingsBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link SettingsInjector} */
    public SettingsInjector build() {
      // The modules have no setters and fall back to no-argument defaults unless the public fields
      // were assigned directly. Only the component is mandatory.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new SettingsModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsInjector(this);
    }
  }
}
