/*
 * Presenter type bound to a plain Object view, adding no methods.
 */
package app.intro.inject;

import app.ui.base.Presenter;

public interface IntroPresenter extends Presenter<Object> {}
