/*
 * Builds the presenter for BriveVikActivityStep2 from a required AppComponentDeps and a
 * CompositeDisposableModule. It wires a disposable factory and an API provider into
 * BriveVikPresenterFactory and caches that factory's output with DoubleCheck. inject takes the
 * cached presenter and stores it on the activity through BriveVikActivityStep2Injector. Builder
 * configuration must be finished before build(), because initialize reads the builder only once.
 */
package app.core.injection.component;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.injection.AppComponentDeps;
import app.injection.BriveVikStep2Injector;
import brivevik.binding.BriveVikActivityStep2Injector;
import brivevik.presenter.BriveVikPresentation;
import brivevik.presenter.BriveVikPresenterFactory;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the BriveVikActivityStep2 (cheque details) presenter. One presenter per component instance, built on first injection.
 */
public final class BriveVikStep2Component implements BriveVikStep2Injector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public BriveVikPresenterFactory presenterFactory;

  /**
   * Typed with a wildcard, so it yields some BriveVikPresentation subtype; it returns one object
   * for the life of the component.
   */
  public Provider<? extends BriveVikPresentation> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Each get re-reads getAppComponent; a null result throws NullPointerException with the
      // message below.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Expects a builder already prepared by build(), which is how builder().build() reaches this
   * constructor.
   */
  public BriveVikStep2Component(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: appModule and componentProvider are assigned first because the presenter
   * factory is created from them.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appModule = CompositeDisposableFactory.create(builder.appModule);
    this.componentProvider = new ComponentProvider(builder.appComponentDeps);
    this.presenterFactory = BriveVikPresenterFactory.create(appModule, componentProvider);
    this.presenterProvider = DoubleCheck.provider(presenterFactory);
  }

  @Override
  public void inject(BriveVikActivityStep2 briveVikActivityStep2) {
    // Every call passes the same cached presenter, so two activities injected from one component
    // share it.
    BriveVikActivityStep2Injector.injectPresenter(briveVikActivityStep2, presenterProvider.get());
  }

  public static final class Builder {
    /**
     * No builder method sets this, so unless the public field is assigned directly, build()
     * supplies a new CompositeDisposableModule.
     */
    public CompositeDisposableModule appModule;

    public AppComponentDeps appComponentDeps;

    public Builder() {}

    /**
     * A null argument fails here with NullPointerException rather than later in build().
     */
    public Builder setModule(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * The disposable module defaults when unset; a missing appComponentDeps throws
     * IllegalStateException.
     */
    public BriveVikStep2Component build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new BriveVikStep2Component(this);
    }
  }
}
