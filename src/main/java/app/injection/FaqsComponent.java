/*
 * Gives FaqsActivity a FaqsPresenter. FaqsBuilder collects FaqsModule, the disposable module and
 * the required AppComponentDeps. initialize chains the disposable factory and FaqsProvider's API
 * into FaqsPresenterFactory, then wraps that with FaqsModule's factory behind a caching provider.
 * injectMembers forwards to injectActivity, which sets the presenter.
 */
package app.injection;

import com.ixmevex.ui.faqs.view.FaqsActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.FaqsFactory;
import app.di.provider.FaqsModule;
import app.faqs.injection.FaqsActivityInjector;
import app.faqs.presenter.FaqsPresenter;
import app.faqs.presenter.FaqsPresenterFactory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class FaqsComponent implements FaqsSubcomponent {
  public CompositeDisposableFactory contextModule;

  public FaqsProvider appProvider;

  public FaqsPresenterFactory presenterFactory;

  public Provider<FaqsPresenter> presenterProvider;

  public FaqsComponent(FaqsBuilder builder) {

    initialize(builder);
  }

  public static FaqsBuilder builder() {
    return new FaqsBuilder();
  }

  /**
   * Dependencies are assigned before the factories that capture them. DoubleCheck builds the
   * presenter once, on the first get, and then returns that instance for every injection.
   */
  public final void initialize(final FaqsBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new FaqsProvider(
            builder.component);
    this.presenterFactory =
        FaqsPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(FaqsFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void injectMembers(FaqsActivity attachActivity) {
    injectActivity(attachActivity);
  }

  public final FaqsActivity injectActivity(FaqsActivity instance) {
    // The first call here triggers construction of the presenter. The activity passed in is
    // returned as is.
    FaqsActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class FaqsProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public FaqsProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // Nothing is cached here: getAppComponent is called on each get, and null leads to
      // NullPointerException.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class FaqsBuilder {
    public CompositeDisposableModule appModule;

    public FaqsModule featureModule;

    public AppComponentDeps component;

    public FaqsBuilder() {
    }

    /**
     * A null argument throws at this point rather than during build.
     */
    public FaqsBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link FaqsSubcomponent} */
    public FaqsSubcomponent build() {
      // Absent modules receive defaults, but an absent component makes build throw
      // IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new FaqsModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new FaqsComponent(this);
    }
  }
}
