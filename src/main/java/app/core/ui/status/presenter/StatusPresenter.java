/*
 * Status presenter contract adding nothing to Presenter, with Object as view type.
 */
package app.core.ui.status.presenter;

import app.ui.base.Presenter;

public interface StatusPresenter extends Presenter<Object> {

}
