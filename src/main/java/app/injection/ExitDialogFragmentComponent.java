/*
 * Builds an injector for ExitDialogFragment. ExitDialogFragmentBuilder requires an
 * AppComponentDeps and may also take the disposable and dialog modules. ExitDialogFragmentProvider
 * turns that dependency into the API that the presenter factory consumes alongside the disposable
 * factory. A call to injectMembers passes through injectActivity to ExitDialogInjector, which sets
 * the presenter on the fragment.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.ExitDialogModule_ProvidePresenterFactory;
import app.di.provider.ExitDialogModule;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.ui.exitdialog.di.ExitDialogPresenter;
import app.ui.exitdialog.di.ExitDialogPresenterFactory;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.ui.exitdialog.view.ExitDialogInjector;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

/**
 * Injects ExitDialogFragment. The memoised provider yields ExitDialogPresenter, built by
 * ExitDialogPresenterFactory through ExitDialogModule_ProvidePresenterFactory with the ExitDialogModule.
 */
public final class ExitDialogFragmentComponent implements ExitDialogFragmentInjector {
  public CompositeDisposableFactory contextModule;

  /**
   * This is the source of the API for presenterFactory. It resolves through AppComponentDeps each
   * time it is asked rather than holding a value.
   */
  public ExitDialogFragmentProvider appProvider;

  public ExitDialogPresenterFactory presenterFactory;

  public Provider<ExitDialogPresenter> presenterProvider;

  public ExitDialogFragmentComponent(ExitDialogFragmentBuilder builder) {

    initialize(builder);
  }

  public static ExitDialogFragmentBuilder builder() {
    return new ExitDialogFragmentBuilder();
  }

  /**
   * contextModule and appProvider are created before presenterFactory because it captures both,
   * and presenterFactory before the module-level factory that wraps it. Because of DoubleCheck,
   * the same presenter goes to every fragment injected by this component.
   */
  public final void initialize(final ExitDialogFragmentBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new ExitDialogFragmentProvider(
            builder.component);
    this.presenterFactory =
        ExitDialogPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(ExitDialogModule_ProvidePresenterFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void injectMembers(ExitDialogFragment attachActivity) {
    injectActivity(attachActivity);
  }

  public final ExitDialogFragment injectActivity(ExitDialogFragment instance) {
    // The presenter is built here on the first call and reused afterwards. The fragment is
    // returned unchanged.
    ExitDialogInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class ExitDialogFragmentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public ExitDialogFragmentProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // Each get asks the dependency again. A null result is turned into a NullPointerException
      // with this message.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ExitDialogFragmentBuilder {
    public CompositeDisposableModule appModule;

    public ExitDialogModule featureModule;

    public AppComponentDeps component;

    public ExitDialogFragmentBuilder() {
    }

    /**
     * A null argument is rejected immediately by checkNotNull.
     */
    public ExitDialogFragmentBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link ExitDialogFragmentInjector} */
    public ExitDialogFragmentInjector build() {
      // The two modules default to fresh instances when unset. The dependency cannot be defaulted,
      // so its absence throws IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new ExitDialogModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new ExitDialogFragmentComponent(this);
    }
  }
}
