/*
 * Gives PdfReportActivity a BriveVikPresenter through PdfReportInjector.injectPresenter. The
 * builder needs an AppComponentDeps; build() creates a CompositeDisposableModule and a
 * BriveVikModule when none were set, then constructs the component. initialize feeds
 * CompositeDisposableFactory and ComponentProvider into BriveVikPresenterImpl_Factory, and feeds
 * that factory plus the BriveVikModule into BriveVikModuleFactory, wrapped by DoubleCheck.
 * injectView draws the presenter from that wrapped provider.
 */
package app.injection;

import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import app.brivevik.presenter.BriveVikPresenter;
import app.brivevik.presenter.BriveVikPresenterImpl_Factory;
import app.data.api.IxmeVexApi;
import app.di.pdfreport.PdfReportInjector;
import app.di.provider.BriveVikModule;
import app.di.provider.BriveVikModuleFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PdfReportComponent implements PdfReportActivityInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public BriveVikPresenterImpl_Factory presenterModule;

  /**
   * Holds on to the first BriveVikPresenter it produces; later get() calls on this component
   * return that object.
   */
  public Provider<BriveVikPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Delegates to appComponentDeps on each call; if that returns null, NullPointerException is
      // thrown with this message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public PdfReportComponent(PdfReportComponentBuilder builder) {
    this.initialize(builder);
  }

  public static PdfReportComponentBuilder builder() {
    return new PdfReportComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final PdfReportComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // appModule and componentProvider are its arguments, so they are assigned first; swapping the
    // order would pass nulls.
    this.presenterModule = BriveVikPresenterImpl_Factory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            BriveVikModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(PdfReportActivity pdfReportActivity) {
    injectPdfReport(pdfReportActivity);
  }

  public final PdfReportActivity injectPdfReport(PdfReportActivity instance) {
    // Two activities injected by one component therefore share one presenter.
    PdfReportInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class PdfReportComponentBuilder {
    public CompositeDisposableModule appModule;

    public BriveVikModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public PdfReportComponentBuilder() {}

    public PdfReportComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Null fails here with NullPointerException, before build() is reached.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public PdfReportActivityInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // A module left null becomes a new instance, so appComponentDeps is the only required input.
      if (presenterModule == null) {
        this.presenterModule = new BriveVikModule();
      }
      // Throws IllegalStateException with 'app.injection.AppComponentDeps must be set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new PdfReportComponent(this);
    }
  }
}
