package app.core.injection.module;

import android.content.Context;

/**
 * Application module: holds the application Context the graph hands out.
 */
public class AppModule {
   public final Context context;

   public AppModule(Context context) {
      this.context = context.getApplicationContext();
   }

   public Context provideContext() {
      return context;
   }
}
