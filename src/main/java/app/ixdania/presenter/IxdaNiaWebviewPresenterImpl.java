/*
 * Presenter with an unbound view type that keeps the IxmeVexApi given to its constructor in the
 * public prefs field.
 */
package app.ixdania.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.BasePresenter;

public class IxdaNiaWebviewPresenterImpl extends BasePresenter<Object> implements IxdaNiaWebviewPresenter {

    public IxmeVexApi prefs;

    public IxdaNiaWebviewPresenterImpl(IxmeVexApi prefs) {
        this.prefs = prefs;
    }


}
