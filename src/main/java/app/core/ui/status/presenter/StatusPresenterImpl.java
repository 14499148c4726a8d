/*
 * Status presenter with no members of its own; its behavior comes from BasePresenter.
 */
package app.core.ui.status.presenter;

import app.ui.base.BasePresenter;

public class StatusPresenterImpl extends BasePresenter<Object> implements StatusPresenter {


}
