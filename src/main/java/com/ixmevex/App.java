package com.ixmevex;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tumblr.remember.Remember;

import app.core.injection.module.AppModule;
import app.data.api.IxmeVexApi;
import app.injection.AppComponent;
import app.injection.AppComponentDeps;
import app.util.NotificationHelper;

import timber.log.Timber;

/**
 * The application: sets up the preferences, the logger, Stetho and the application graph, and
 * gives the screens, presenters and services their way to the graph and to analytics.
 */
public class App extends Application {

    /**
     * The running application, set when it is created.
     */
    public static App instance;

    /**
     * Static access to the data layer for code that holds no graph.
     */
    public static final Companion Companion = new Companion();

    private AppComponentDeps appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Remember.init(this, getPackageName());
        Timber.plant(new Timber.DebugTree());
        Stetho.initializeWithDefaults(this);
        appComponent = AppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.injectApp(this);
        new NotificationHelper(this);
    }

    /**
     * The running application.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * The application context.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The application graph the screens build their components on.
     */
    public AppComponentDeps getAppComponent() {
        return appComponent;
    }

    /**
     * The data layer.
     */
    public IxmeVexApi getDataManager() {
        return appComponent.getAppComponent();
    }

    /**
     * The data layer, under the name the messaging service uses.
     */
    public IxmeVexApi getRepository() {
        return appComponent.getAppComponent();
    }

    /**
     * Logs an analytics event.
     */
    public void logEvent(String name, Bundle params) {
        getAnalytics().logEvent(name, params);
    }

    /**
     * The analytics logger.
     */
    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(instance);
    }

    /**
     * Static access to the data layer.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The data layer of the running application.
         */
        public IxmeVexApi getApi() {
            return instance.getDataManager();
        }
    }
}
