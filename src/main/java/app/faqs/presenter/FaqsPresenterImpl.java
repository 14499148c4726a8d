package app.faqs.presenter;

import app.ui.base.BasePresenter;

public final class FaqsPresenterImpl extends BasePresenter<FaqsView> implements FaqsPresenter {

    @Override
    public String getTitle() {
        return Faqs.getFaqTitle();
    }

    @Override
    public void attachView(FaqsView view) {
        super.attachView(view);
    }
}
