/*
 * Webview presenter. It keeps the repository passed to its constructor in a public field and
 * otherwise relies on BasePresenter.
 */
package app.webview.presenter;

import app.ui.base.BasePresenter;
import app.data.api.IxmeVexApi;

public class WebviewPresenterImpl extends BasePresenter<Object> implements WebviewPresenter {

    public IxmeVexApi repository;

    public WebviewPresenterImpl(IxmeVexApi repository) {
        this.repository = repository;
    }

}
