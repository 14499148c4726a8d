/*
 * Creates the DalneVioActivity presenter. The disposable factory and an API provider built from
 * AppComponentDeps go into DalneVioPresenterFactory, and DoubleCheck caches its first result.
 * inject hands that cached presenter to the activity through DalneVioMembersInjector. The builder
 * insists on AppComponentDeps and defaults the module.
 */
package app.core.injection.component;

import app.dalnevio.di.DalneVioMembersInjector;
import app.dalnevio.mvp.DalneVioPresenterContract;
import app.dalnevio.mvp.DalneVioPresenterFactory;
import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.injection.AppComponentDeps;
import app.injection.DalneVioInjector;
import com.ixmevex.ui.dalnevio.view.DalneVioActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DalneVioActivity (manual entry) presenter. One presenter per component instance, built on first injection.
 */
public final class DalneVioComponent implements DalneVioInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public DalneVioPresenterFactory presenterFactory;

  /**
   * Set once in initialize; its get returns the same presenter on every call after the first.
   */
  public Provider<? extends DalneVioPresenterContract> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Calls getAppComponent each time; a null result throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public DalneVioComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Dependency order: the presenter factory is built from appModule and componentProvider, so
   * those assignments come first.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appModule = CompositeDisposableFactory.create(builder.appModule);
    this.componentProvider = new ComponentProvider(builder.appComponentDeps);
    this.presenterFactory = DalneVioPresenterFactory.create(appModule, componentProvider);
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(DalneVioActivity dalneVioActivity) {
    // Repeated injections receive the one cached presenter, not new ones.
    DalneVioMembersInjector.injectPresenter(dalneVioActivity, presenterProvider.get());
  }

  public static final class Builder {
    /**
     * No setter exists for it, so build() fills in a new CompositeDisposableModule while it is
     * null.
     */
    public CompositeDisposableModule appModule;

    public AppComponentDeps appComponentDeps;

    public Builder() {}

    /**
     * A null argument throws NullPointerException immediately.
     */
    public Builder module(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * The disposable module defaults when unset; a missing appComponentDeps throws
     * IllegalStateException.
     */
    public DalneVioComponent build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DalneVioComponent(this);
    }
  }
}
