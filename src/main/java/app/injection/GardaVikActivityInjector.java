package app.injection;

import com.ixmevex.ui.gardavik.view.GardaVikActivity;

/**
 * Fills the injected members of the GardaVikActivity passed to injectView.
 */
public interface GardaVikActivityInjector {
    void injectView(GardaVikActivity view);
}
