package app.adcb.webview.di;

import app.ui.base.Presenter;

/**
 * The view type is Object, so this component names no specific view interface.
 */
public interface WebviewComponent extends Presenter<Object> {
}
