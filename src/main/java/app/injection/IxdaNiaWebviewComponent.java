/*
 * Injects IxdaNiaWebviewActivity with an IxdaNiaWebviewPresenter. The builder supplies the web
 * view module, the disposable module and the required AppComponentDeps. initialize first wraps the
 * dependency in a provider, then creates the disposable factory, and passes both to
 * IxdaNiaWebviewPresenterFactory, whose result the module factory wraps behind a caching provider.
 */
package app.injection;

import com.ixmevex.ui.edirhamwebview.view.IxdaNiaWebviewActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.IxdaNiaWebviewFactory;
import app.di.provider.IxdaNiaWebviewModule;
import app.ixdania.di.IxdaNiaWebviewMembersInjector;
import app.ixdania.presenter.IxdaNiaWebviewPresenter;
import app.ixdania.presenter.IxdaNiaWebviewPresenterFactory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

/**
 * Injects IxdaNiaWebviewActivity. Here the field named component holds the ApiService provider,
 * and the AppComponentDeps sits inside that provider.
 */
public final class IxdaNiaWebviewComponent implements IxdaNiaWebviewInjector {
  public IxdaNiaWebviewProvider component;

  public CompositeDisposableFactory contextModule;

  public IxdaNiaWebviewPresenterFactory presenterFactory;

  public Provider<IxdaNiaWebviewPresenter> presenterProvider;

  public IxdaNiaWebviewComponent(IxdaNiaWebviewBuilder builder) {

    initialize(builder);
  }

  public static IxdaNiaWebviewBuilder builder() {
    return new IxdaNiaWebviewBuilder();
  }

  /**
   * The provider is built first here, but only presenterFactory depends on order: component and
   * contextModule must both exist before it. The factory takes them in the order component then
   * contextModule, the reverse of the disposable-first order used elsewhere.
   */
  public final void initialize(final IxdaNiaWebviewBuilder builder) {
    this.component =
            new IxdaNiaWebviewProvider(
            builder.component);
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.presenterFactory =
        IxdaNiaWebviewPresenterFactory.create(
            component, contextModule);
    // DoubleCheck builds the presenter on the first get and returns that same object on every
    // later injection.
    this.presenterProvider = DoubleCheck.provider(IxdaNiaWebviewFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(IxdaNiaWebviewActivity activity) {
    injectActivity(activity);
  }

  public final IxdaNiaWebviewActivity injectActivity(IxdaNiaWebviewActivity instance) {
    // The activity gets the cached presenter and is handed back unchanged.
    IxdaNiaWebviewMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class IxdaNiaWebviewProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public IxdaNiaWebviewProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // On each call the API is resolved anew through the dependency. A null value ends in a
      // NullPointerException with this message.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class IxdaNiaWebviewBuilder {
    public CompositeDisposableModule appModule;

    public IxdaNiaWebviewModule featureModule;

    public AppComponentDeps component;

    public IxdaNiaWebviewBuilder() {
    }

    /**
     * Null is refused here right away.
     */
    public IxdaNiaWebviewBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link IxdaNiaWebviewInjector} */
    public IxdaNiaWebviewInjector build() {
      // Unset modules become no-argument defaults. Only a missing dependency makes the build fail,
      // with IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new IxdaNiaWebviewModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new IxdaNiaWebviewComponent(this);
    }
  }
}
