/*
 * Provides a SelectBankPresenter to SelectBankDialog via
 * SelectBankDialogMembersInjector.injectPresenter. SelectBankDialogComponentBuilder takes an
 * AppComponentDeps; build() substitutes new CompositeDisposableModule and
 * SelectBankPresenterModule objects for unset ones, checks the deps, and constructs the component.
 * initialize joins CompositeDisposableFactory and ComponentProvider in SelectBankPresenterFactory
 * and wraps SelectBankPresenterModuleFactory, built from the builder's module and that factory, in
 * DoubleCheck. inject reads the presenter from that wrapper.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.SelectBankPresenterModule;
import app.di.provider.SelectBankPresenterModuleFactory;
import app.selectbank.mvp.SelectBankPresenter;
import app.selectbank.mvp.SelectBankPresenterFactory;
import app.selectbank.ui.SelectBankDialog;
import app.selectbank.ui.SelectBankDialogMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SelectBankDialogComponent implements SelectBankDialogInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public SelectBankPresenterFactory presenterModule;

  /**
   * Memoized: the first get() creates the SelectBankPresenter and later calls on this component
   * return the same one.
   */
  public Provider<SelectBankPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Fetches from appComponentDeps on every call; null becomes a NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Runs initialize right away, so all providers exist before any inject call.
   */
  public SelectBankDialogComponent(SelectBankDialogComponentBuilder builder) {
    this.initialize(builder);
  }

  public static SelectBankDialogComponentBuilder builder() {
    return new SelectBankDialogComponentBuilder();
  }

  /**
   * appModule and componentProvider are created first because SelectBankPresenterFactory.create takes
   * both.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final SelectBankDialogComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    this.presenterModule = SelectBankPresenterFactory.create(appModule, componentProvider);

    // Assigned last since it wraps presenterModule; DoubleCheck then caches whatever the module
    // factory first returns.
    this.presenterProvider =
        DoubleCheck.provider(
            SelectBankPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void inject(SelectBankDialog selectBankDialog) {
    injectSelectBankDialog(selectBankDialog);
  }

  public final SelectBankDialog injectSelectBankDialog(SelectBankDialog instance) {
    // Repeat injections through one component all receive the same cached presenter.
    SelectBankDialogMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class SelectBankDialogComponentBuilder {
    public CompositeDisposableModule appModule;

    public SelectBankPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public SelectBankDialogComponentBuilder() {}

    public SelectBankDialogComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Null is refused immediately with NullPointerException.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public SelectBankDialogInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // With no setter for either module, an unset one becomes a new default, so only
      // appComponentDeps is required.
      if (presenterModule == null) {
        this.presenterModule = new SelectBankPresenterModule();
      }
      // Missing deps give IllegalStateException: 'app.injection.AppComponentDeps must be set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new SelectBankDialogComponent(this);
    }
  }
}
