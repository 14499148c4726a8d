/*
 * Supplies the HTTP logging interceptor by asking NetworkModule for one on each get() call. The
 * only dependency is the module, so proxyProvide just forwards to provide, which rejects a null
 * result.
 */
package app.di.provider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
   public final NetworkModule module;

   public LoggingInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   public static LoggingInterceptorFactory create(NetworkModule module) {
      return new LoggingInterceptorFactory(module);
   }

   public static HttpLoggingInterceptor proxyProvide(NetworkModule module) {
      return provide(module);
   }

   public static HttpLoggingInterceptor provide(NetworkModule module) {
      // Each call builds a new interceptor, which NetworkModule sets to level NONE.
      HttpLoggingInterceptor loggingInterceptor = module.provideLoggingInterceptor();
      Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
      return loggingInterceptor;
   }

   @Override
   public HttpLoggingInterceptor get() {
      return proxyProvide(this.module);
   }
}
