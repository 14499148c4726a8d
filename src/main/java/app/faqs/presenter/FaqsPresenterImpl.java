/*
 * Presents the FAQ screen. Its title is the user id read from the injected API, so injectApi must
 * run before getTitle is called.
 */
package app.faqs.presenter;

import app.ui.base.BasePresenter;

public final class FaqsPresenterImpl extends BasePresenter<FaqsView> implements FaqsPresenter {

    @Override
    public String getTitle() {
        return api.getUserId();
    }

    @Override
    public void attachView(FaqsView view) {
        super.attachView(view);
    }
}
