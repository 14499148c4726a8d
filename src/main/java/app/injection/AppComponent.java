/*
 * Builds and holds the app-wide object graph: context, preferences, HTTP stacks, APIs, database,
 * DAOs and repositories, ending in a single IxmeVexApi. The Builder requires an AppModule and
 * fills in default data, network and database modules, then initialize wires every provider in
 * dependency order. Most providers are wrapped in DoubleCheck, so each instance is created on its
 * first get() and shared after that. Other components in this package reach the graph only through
 * the AppComponentDeps methods getAppComponent and getContext.
 */
package app.injection;

import android.content.Context;

import app.data.api.IxmeVexApi;
import app.data.api2.ApiService;
import app.data.api2.ChequeApi;
import app.data.api2.ChequeApiFacadeFactory;
import app.data.api2.TextOperationsApi;
import app.data.repository.LocalRepository;
import app.data.repository.RepositoryFactory;
import app.data.bank.BankAsyncDao;
import app.data.notification.RxNotificationDao;
import app.data.response.ResponseAsyncDao;
import app.user.db.RxUserDao;
import app.prefs.AppPreferences;
import app.prefs.AppPreferencesProvider;
import app.core.injection.module.AppModule;
import app.core.injection.module.AuthInterceptorFactory;
import app.core.injection.module.BankDaoFactory;
import app.di.provider.CacheDirFactory;
import app.core.injection.module.ChequeApiFactory;
import app.core.injection.module.ContextFactory;
import app.core.injection.module.DataManagerFactory;
import app.core.injection.module.DataModule;
import app.core.injection.module.DatabaseFactory;
import app.core.injection.module.DatabaseModule;
import app.core.injection.module.LocalRepositoryFactory;
import app.di.provider.LoggingInterceptorFactory;
import app.di.provider.NetworkModule;
import app.core.injection.module.NotificationDaoFactory;
import app.di.provider.OkHttpClientFactory;
import app.core.injection.module.OmniRetrofitFactory;
import app.core.injection.module.PreferencesFactory;
import app.core.injection.module.ResponseDaoFactory;
import app.core.injection.module.RetrofitFactory;
import app.di.provider.TextOperationsApiFactory;
import app.core.injection.module.ApiServiceFactory;
import app.core.injection.module.StethoInterceptorFactory;
import app.core.injection.module.UnsafeOkHttpClientFactory;
import app.core.injection.module.UserDaoFactory;

import com.ixmevex.App;
import com.ixmevex.data.db.MyAppDb;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Handed as AppComponentDeps to component builders such as AppUnderMaintenanceComponent and
 * LoginSettingsComponent, which read IxmeVexApi from it.
 */
public final class AppComponent implements AppComponentDeps {
  private Provider<Context> contextProvider;

  private Provider<AppPreferences> preferencesProvider;

  private Provider<Cache> cacheProvider;

  private Provider<StethoInterceptor> stethoInterceptorProvider;

  private Provider<Interceptor> authInterceptorProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<OkHttpClient> unsafeOkHttpClientProvider;

  private Provider<Retrofit> omniRetrofitProvider;

  private Provider<TextOperationsApi> textOperationsApiProvider;

  /**
   * Unlike most fields, this factory is not wrapped in DoubleCheck; it is only passed to
   * chequeApiProvider, which is.
   */
  private ChequeApiFacadeFactory appComponentModule;

  private Provider<ChequeApi> chequeApiProvider;

  private Provider<MyAppDb> databaseProvider;

  private Provider<RxUserDao> userDaoProvider;

  private Provider<BankAsyncDao> bankAsyncDaoProvider;

  private Provider<RxNotificationDao> notificationDaoProvider;

  private Provider<ResponseAsyncDao> responseAsyncDaoProvider;

  /**
   * Kept unmemoized for the same reason as appComponentModule: its only consumer,
   * localRepositoryProvider, is memoized.
   */
  private RepositoryFactory repositoryFactory;

  private Provider<LocalRepository> localRepositoryProvider;

  private app.data.api.RepositoryFactory apiRepositoryFactory;

  /**
   * End of the chain; every other provider feeds into this one directly or indirectly.
   */
  private Provider<IxmeVexApi> coreComponentProvider;

  /**
   * Private, so Builder.build is the only way to create a component.
   */
  private AppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order of these assignments matters: each provider field is read when the next line runs,
    // so moving a line above the one that sets its input would pass null (for example,
    // cacheProvider needs contextProvider already set).
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    // AppPreferencesProvider.getInstance() is passed straight in here and again to the auth
    // interceptor, rather than going through preferencesProvider.
    this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.dataModule, AppPreferencesProvider.getInstance()));
    this.cacheProvider = DoubleCheck.provider(CacheDirFactory.create(builder.networkModule, contextProvider));
    this.stethoInterceptorProvider = DoubleCheck.provider(StethoInterceptorFactory.create(builder.networkModule));
    this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(builder.networkModule, AppPreferencesProvider.getInstance()));
    this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.networkModule));
    // The main client combines the shared cache with the Stetho, auth and logging interceptors;
    // retrofitProvider and apiServiceProvider sit on top of it.
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, cacheProvider, stethoInterceptorProvider, authInterceptorProvider, loggingInterceptorProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpClientProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));
    // A second client built from the same four inputs by a separate factory; it feeds only
    // omniRetrofitProvider and TextOperationsApi.
    this.unsafeOkHttpClientProvider = DoubleCheck.provider(UnsafeOkHttpClientFactory.create(builder.networkModule, cacheProvider, stethoInterceptorProvider, authInterceptorProvider, loggingInterceptorProvider));
    this.omniRetrofitProvider = DoubleCheck.provider(OmniRetrofitFactory.create(builder.networkModule, unsafeOkHttpClientProvider));
    this.textOperationsApiProvider = DoubleCheck.provider(TextOperationsApiFactory.create(builder.networkModule, omniRetrofitProvider));
    // The cheque facade combines ApiService from the main Retrofit with TextOperationsApi from the
    // omni Retrofit, so ChequeApi reaches both HTTP stacks.
    this.appComponentModule = ChequeApiFacadeFactory.create(apiServiceProvider, textOperationsApiProvider);
    this.chequeApiProvider = DoubleCheck.provider(ChequeApiFactory.create(builder.dataModule, appComponentModule));
    // Memoized, so all four DAO providers below share one MyAppDb instance.
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(builder.databaseModule, contextProvider));
    this.userDaoProvider = DoubleCheck.provider(UserDaoFactory.create(builder.databaseModule, databaseProvider));
    this.bankAsyncDaoProvider = DoubleCheck.provider(BankDaoFactory.create(builder.databaseModule, databaseProvider));
    this.notificationDaoProvider = DoubleCheck.provider(NotificationDaoFactory.create(builder.databaseModule, databaseProvider));
    this.responseAsyncDaoProvider = DoubleCheck.provider(ResponseDaoFactory.create(builder.databaseModule, databaseProvider));
    this.repositoryFactory = RepositoryFactory.create(userDaoProvider, bankAsyncDaoProvider, notificationDaoProvider, responseAsyncDaoProvider);
    this.localRepositoryProvider = DoubleCheck.provider(LocalRepositoryFactory.create(builder.dataModule, repositoryFactory));
    // Joins preferences, the cheque API and the local repository; this is where the network and
    // local storage sides meet before the data manager.
    this.apiRepositoryFactory = app.data.api.RepositoryFactory.create(preferencesProvider, chequeApiProvider, localRepositoryProvider);
    this.coreComponentProvider = DoubleCheck.provider(DataManagerFactory.create(builder.dataModule, apiRepositoryFactory));
  }

  /**
   * The body is empty, so calling this sets nothing on App.
   */
  @Override
  public void injectApp(App app) {

  }

  /**
   * Each call returns the same IxmeVexApi; the first call creates it together with whatever it
   * depends on.
   */
  @Override
  public IxmeVexApi getAppComponent() {
    return coreComponentProvider.get();
  }

  /**
   * Returns the memoized Context from the AppModule given to the Builder.
   */
  @Override
  public android.content.Context getContext() {
    return contextProvider.get();
  }

  /**
   * Only appModule has a setter; the other three modules are always created with defaults in
   * build.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException right away instead of failing later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Calling AppComponent.builder().build() without appModule throws IllegalStateException naming
     * AppModule.
     */
    public AppComponentDeps build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // No setter exists for these modules, so these branches always run.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new AppComponent(this);
    }
  }
}
