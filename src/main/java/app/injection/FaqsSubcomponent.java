package app.injection;

import com.ixmevex.ui.faqs.view.FaqsActivity;

/**
 * Injects the FAQs screen; {@link FaqsComponent} implements it.
 */
public interface FaqsSubcomponent {

    /**
     * Fills the injectable members of the given FAQs activity.
     */
    void injectMembers(FaqsActivity faqsActivity);
}
