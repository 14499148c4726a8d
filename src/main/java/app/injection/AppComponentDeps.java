/*
 * Contract for injecting an App and supplying an IxmeVexApi and Context.
 */
package app.injection;

import android.content.Context;

import com.ixmevex.App;

import app.data.api.IxmeVexApi;

public interface AppComponentDeps {

    void injectApp(App app);

    IxmeVexApi getAppComponent();

    Context getContext();
}
