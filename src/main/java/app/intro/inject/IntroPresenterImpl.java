package app.intro.inject;

import app.ui.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond implementing IntroPresenter.
 */
public class IntroPresenterImpl extends BasePresenter<Object> implements IntroPresenter { }
