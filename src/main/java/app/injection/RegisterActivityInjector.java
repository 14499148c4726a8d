package app.injection;

import com.ixmevex.ui.register.view.RegisterActivity;

/**
 * Fills the injected members of the RegisterActivity passed to injectView.
 */
public interface RegisterActivityInjector {
    void injectView(RegisterActivity view);
}
