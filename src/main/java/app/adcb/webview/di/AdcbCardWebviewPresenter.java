package app.adcb.webview.di;

import app.ui.base.Presenter;

/**
 * The view type is Object, so this presenter names no specific view interface.
 */
public interface AdcbCardWebviewPresenter extends Presenter<Object> {
}
