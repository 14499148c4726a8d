package app.di.provider;

import e.a.b_2;

import g.a.a;

/**
 * Supplies the logging interceptor built by NetworkModule.
 */
public final class LoggingInterceptorFactory implements a {
   public final NetworkModule module;

   public LoggingInterceptorFactory(NetworkModule module) {
      this.module = module;
   }

   public static LoggingInterceptorFactory create(NetworkModule module) {
      return new LoggingInterceptorFactory(module);
   }

   public static l.i0.a proxyProvide(NetworkModule module) {
      return provide(module);
   }

   public static l.i0.a provide(NetworkModule module) {
      l.i0.a loggingInterceptor = module.provideLoggingInterceptor();
      b_2.b(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
      return loggingInterceptor;
   }

   @Override
   public l.i0.a get() {
      return proxyProvide(this.module);
   }
}
