/*
 * Wires the card webview screen's presenter from an app-level API source and a disposable factory.
 * The caller sets the app dependency on the builder, calls build(), then inject(). initialize()
 * runs inside the private constructor, so every field is set before inject() can run, but the
 * presenter itself is only created on the first inject().
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.PresenterModule;
import app.core.injection.module.PresenterModuleFactory;
import app.adcb.webview.di.AdcbCardWebviewPresenter;
import app.adcb.webview.di.AdcbCardWebviewPresenterFactory;
import app.adcb.webview.inject.WebviewInjector;

import com.ixmevex.ui.adcbwebview.view.AdcbCardWebviewActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for one AdcbCardWebviewActivity graph. Each instance keeps its own cached
 * AdcbCardWebviewPresenter, so separate components never share one.
 */
public final class DaggerAdcbCardWebviewComponent implements AdcbCardWebviewComponent {
  /**
   * Resolves the API from the app dependency on demand and holds no API itself.
   */
  private CoreProvider coreProvider;

  /**
   * Despite its name, this holds the disposable factory built from the builder's
   * CompositeDisposableModule; the builder's PresenterModule is a separate field.
   */
  private CompositeDisposableFactory presenterModule;

  private AdcbCardWebviewPresenterFactory injector;

  private Provider<AdcbCardWebviewPresenter> presenterProvider;

  private DaggerAdcbCardWebviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.presenterModule =
        CompositeDisposableFactory.create(builder.compositeDisposableModule);
    // Arguments go API provider first, disposable factory second. Both fields are assigned above
    // because the factory captures them as given.
    this.injector = AdcbCardWebviewPresenterFactory.create(coreProvider, presenterModule);
    // DoubleCheck caches the first result, so every inject call on this component gets the same
    // AdcbCardWebviewPresenter.
    this.presenterProvider = DoubleCheck.provider(PresenterModuleFactory.create(builder.presenterModule, injector));
  }

  @Override
  public void inject(AdcbCardWebviewActivity netWorthActivity) {
    injectActivity(netWorthActivity);
  }

  private AdcbCardWebviewActivity injectActivity(AdcbCardWebviewActivity instance) {
    // The presenter is created on this first get(), not in build(), so any error in constructing
    // it surfaces here.
    WebviewInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Asks the app dependency again on each call. A null API throws NullPointerException with
      // this message instead of being handed on.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private CompositeDisposableModule compositeDisposableModule;

    private PresenterModule presenterModule;

    private AppComponentDeps appComponentDeps;

    private Builder() {
    }

    /**
     * Required before build(). Because a null argument throws NullPointerException here, build()
     * only has to catch the never-set case.
     */
    public Builder appComponentDeps(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * Only appComponentDeps is required. The two modules have no setters, so they are always
     * default instances created here.
     */
    public AdcbCardWebviewComponent build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // The modules are defaulted before this check, so a failed build still leaves them set on
      // the builder.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdcbCardWebviewComponent(this);
    }
  }
}
