/*
 * Page-three presenter that adds nothing beyond the base presenter.
 */
package intro.three.presenter;

import app.ui.base.BasePresenter;

public class IntroThreePresenterImpl extends BasePresenter<Object> implements IntroThreePresenter {

}
