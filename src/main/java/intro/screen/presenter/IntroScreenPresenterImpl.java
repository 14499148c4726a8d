/*
 * Intro-screen presenter that adds nothing beyond the base presenter.
 */
package intro.screen.presenter;

import app.ui.base.BasePresenter;

public class IntroScreenPresenterImpl extends BasePresenter<Object>
        implements IntroScreenPresenter {

}
