package app.intro.inject;

import app.ui.base.BasePresenter;

/**
 * Adds nothing to BasePresenter beyond implementing IntroView.
 */
public class IntroPresenter extends BasePresenter<Object> implements IntroView { }
