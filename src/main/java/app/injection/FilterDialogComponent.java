/*
 * Supplies a FilterDialog with an AmountPresenter, set through
 * AmountPresenterInjector.injectPresenter. FilterDialogComponentBuilder collects an
 * AppComponentDeps and optional modules; build() defaults the modules and constructs the
 * component, which runs initialize. There, CompositeDisposableFactory and ComponentProvider are
 * combined by AmountPresenterFactory, and AmountPresenterModuleFactory pairs that factory with the
 * builder's AmountPresenterModule behind a DoubleCheck provider. injectView pulls the presenter
 * from that provider.
 */
package app.injection;

import app.amount.di.AmountPresenterInjector;
import app.amount.di.FilterDialog;
import app.amount.presenter.AmountPresenter;
import app.amount.presenter.AmountPresenterFactory;
import app.data.api.IxmeVexApi;
import app.di.provider.AmountPresenterModule;
import app.di.provider.AmountPresenterModuleFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterDialogComponent implements FilterDialogInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public AmountPresenterFactory presenterModule;

  /**
   * Memoized by DoubleCheck: the first get() builds the presenter and each later get() on this
   * component returns it again.
   */
  public Provider<AmountPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Nothing is cached here; a null from getAppComponent throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public FilterDialogComponent(FilterDialogComponentBuilder builder) {
    this.initialize(builder);
  }

  public static FilterDialogComponentBuilder builder() {
    return new FilterDialogComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final FilterDialogComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // Depends on the two fields set just above; run before them it would receive nulls.
    this.presenterModule = AmountPresenterFactory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            AmountPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(FilterDialog filterDialog) {
    injectFilterDialog(filterDialog);
  }

  public final FilterDialog injectFilterDialog(FilterDialog instance) {
    // Injecting two dialogs through one component gives both the same AmountPresenter.
    AmountPresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class FilterDialogComponentBuilder {
    public CompositeDisposableModule appModule;

    public AmountPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public FilterDialogComponentBuilder() {}

    public FilterDialogComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Null is rejected here with NullPointerException.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public FilterDialogInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // Missing modules are replaced by new instances, so only appComponentDeps has to be
      // supplied.
      if (presenterModule == null) {
        this.presenterModule = new AmountPresenterModule();
      }
      // Fails with 'app.injection.AppComponentDeps must be set' if the setter was never called.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new FilterDialogComponent(this);
    }
  }
}
