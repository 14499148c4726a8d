/*
 * Page-one presenter that adds no behaviour beyond the base presenter.
 */
package intro.one.presenter;

import app.ui.base.BasePresenter;

public class IntroOnePresenterImpl extends BasePresenter<Object> implements IntroOnePresenter {

}
