package app.about.presenter;

import app.ui.base.View2;

public interface AboutView extends View2 {

    /**
     * Receives four URLs; any may be empty when configuration lacks pages.
     */
    void showPages(String ixmevexUrl, String aboutUs, String termsCondition, String privacyPolicy);
}
