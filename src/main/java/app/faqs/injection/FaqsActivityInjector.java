/*
 * Assigns the given FaqsPresenter straight into the activity's presenter field; this must happen
 * before the activity uses it.
 */
package app.faqs.injection;

import com.ixmevex.ui.faqs.view.FaqsActivity;

import app.faqs.presenter.FaqsPresenter;

public final class FaqsActivityInjector {

    public static void injectPresenter(FaqsActivity activity, FaqsPresenter presenter) {
        activity.presenter = presenter;
    }
}
