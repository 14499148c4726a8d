/*
 * Presenter contract for the webview screen. Its view type is Object and it adds no methods.
 */
package app.webview.presenter;

import app.ui.base.Presenter;

public interface WebviewPresenter extends Presenter<Object> {
}
