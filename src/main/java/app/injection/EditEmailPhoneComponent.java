/*
 * Supplies EditEmailPhoneActivity with a UserProfilePresenter. The builder collects
 * UserProfileModule, the disposable module and the required AppComponentDeps. initialize links
 * them so that UserProfilePresenterFactory takes the disposable factory and the API from
 * EditEmailPhoneProvider, with UserProfileModule's factory on top. On inject, the presenter is
 * drawn from a memoised provider and set on the activity.
 */
package app.injection;

import com.ixmevex.ui.editemailphone.view.EditEmailPhoneActivity;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.UserProfileFactory;
import app.di.provider.UserProfileModule;
import app.userprofile.presenter.UserProfilePresenter;
import app.userprofile.presenter.UserProfilePresenterFactory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

public final class EditEmailPhoneComponent implements EditEmailPhoneInjector {
  public CompositeDisposableFactory contextModule;

  public EditEmailPhoneProvider appProvider;

  public UserProfilePresenterFactory presenterFactory;

  public Provider<UserProfilePresenter> presenterProvider;

  public EditEmailPhoneComponent(EditEmailPhoneBuilder builder) {

    initialize(builder);
  }

  public static EditEmailPhoneBuilder builder() {
    return new EditEmailPhoneBuilder();
  }

  /**
   * Assignment order follows the dependencies. contextModule and appProvider feed
   * presenterFactory, which feeds the module factory. DoubleCheck keeps the first presenter, so
   * all injections on this component share it.
   */
  public final void initialize(final EditEmailPhoneBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new EditEmailPhoneProvider(
            builder.component);
    this.presenterFactory =
        UserProfilePresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(UserProfileFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void inject(EditEmailPhoneActivity activity) {
    injectActivity(activity);
  }

  public final EditEmailPhoneActivity injectActivity(EditEmailPhoneActivity instance) {
    // The name is fully qualified because the simple name EditEmailPhoneInjector already refers to
    // the interface this class implements in the same package.
    app.ui.editemailphone.injection.EditEmailPhoneInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class EditEmailPhoneProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public EditEmailPhoneProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // The API is fetched through the dependency on every call; a null answer raises
      // NullPointerException with the message shown.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class EditEmailPhoneBuilder {
    public CompositeDisposableModule appModule;

    public UserProfileModule featureModule;

    public AppComponentDeps component;

    public EditEmailPhoneBuilder() {
    }

    /**
     * A null argument fails here immediately instead of at build time.
     */
    public EditEmailPhoneBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link EditEmailPhoneInjector} */
    public EditEmailPhoneInjector build() {
      // Defaults replace any unset module. A component that was never set is the one condition
      // that aborts the build.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new UserProfileModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new EditEmailPhoneComponent(this);
    }
  }
}
