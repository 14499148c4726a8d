/*
 * Contract for the FAQ screen's presenter: binds to FaqsView and supplies a title string.
 */
package app.faqs.presenter;

import app.ui.base.Presenter;

public interface FaqsPresenter extends Presenter<FaqsView> {
    String getTitle();
}
