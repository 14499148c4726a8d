/*
 * Declares the single callback that receives the four About URLs.
 */
package app.about.presenter;

import app.ui.base.BaseView;

public interface AboutView extends BaseView {

    void showPages(String ixmevexUrl, String aboutUs, String termsCondition, String privacyPolicy);
}
