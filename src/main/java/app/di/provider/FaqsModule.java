package app.di.provider;

import app.faqs.presenter.FaqsPresenter;
import app.faqs.presenter.FaqsPresenterImpl;

/**
 * Provides the screen's FaqsPresenter: the implementation, unchanged.
 */
public final class FaqsModule {
   /**
    * Returns the given implementation as FaqsPresenter.
    */
   public FaqsPresenter provideFaqs(FaqsPresenterImpl presenter) {
      return presenter;
   }
}
