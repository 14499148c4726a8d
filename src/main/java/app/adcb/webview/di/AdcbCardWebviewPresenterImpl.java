/*
 * Presenter that keeps the IxmeVexApi given to its constructor in a public field; all other
 * behaviour comes from BasePresenter.
 */
package app.adcb.webview.di;

import app.data.api.IxmeVexApi;
import app.ui.base.BasePresenter;

public class AdcbCardWebviewPresenterImpl extends BasePresenter<Object> implements AdcbCardWebviewPresenter {
    public IxmeVexApi repository;



    public AdcbCardWebviewPresenterImpl(IxmeVexApi repository)
    {
        this.repository=repository;
    }
}
