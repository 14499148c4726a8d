/*
 * Assembles the add-card fragment's presenter graph. The builder takes the app dependency, and
 * build() defaults the two modules. The private constructor's initialize() links a disposable
 * factory and an API provider into the presenter factory, which AddCardModuleFactory wraps.
 * inject() then binds the presenter through AddCardPresenterBinder, creating it on the first call.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.core.injection.module.AddCardModule;
import app.core.injection.module.AddCardModuleFactory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.payment.addcard.AddCardPresenter;
import app.payment.addcard.AddCardPresenterFactory;
import addcard.view.AddCardFragment;
import addcard.view.AddCardPresenterBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects AddCardFragment, but callers only see it as an AddCardComponent.
 */
public final class DaggerAddCardComponent implements AddCardComponent {
  private CompositeDisposableFactory coreModule;

  private CoreProvider coreProvider;

  private AddCardPresenterFactory injector;

  private Provider<AddCardPresenter> presenterProvider;

  private DaggerAddCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: the disposable factory and the API provider must exist before
    // AddCardPresenterFactory captures them two lines below.
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = AddCardPresenterFactory.create(coreModule, coreProvider);
    // DoubleCheck memoizes the presenter, so repeated inject calls on this component share one
    // AddCardPresenter.
    this.presenterProvider = DoubleCheck.provider(AddCardModuleFactory.create(builder.addCardModule, injector));
  }

  @Override
  public void inject(AddCardFragment ascendingFragment) {
    // Delegates to injectActivity and discards the fragment it returns.
    injectActivity(ascendingFragment);
  }

  private AddCardFragment injectActivity(AddCardFragment instance) {
    // The first call builds the presenter, so failures in its construction appear here rather than
    // in build().
    AddCardPresenterBinder.bindPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Looks the API up on every call. A null from the app dependency throws NullPointerException
      // rather than reaching the presenter.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private CompositeDisposableModule compositeDisposableModule;

    private AddCardModule addCardModule;

    private AppComponentDeps appComponentDeps;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException. Calling this twice keeps the last
     * value.
     */
    public Builder appComponentDeps(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponentDeps was never set. The other two modules have
     * no setters and always get defaults.
     */
    public AddCardComponent build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (addCardModule == null) {
        this.addCardModule = new AddCardModule();
      }
      // Checked after the defaults, so the builder keeps its default modules even when this
      // throws.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddCardComponent(this);
    }
  }
}
