package app.adcb.webview.di;

import app.data.api.ApiRepository;
import app.ui.base.BasePresenter;

/**
 * Keeps the repository it was constructed with in a public field.
 */
public class WebviewComponentImpl extends BasePresenter<Object> implements WebviewComponent {
    public ApiRepository repository;



    public WebviewComponentImpl(ApiRepository repository)
    {
        this.repository=repository;
    }
}
