/*
 * Presenter for AboutView whose only method, loadAbout, requests the About URLs.
 */
package app.about.presenter;

import app.ui.base.Presenter;

public interface AboutPresenter extends Presenter<AboutView> {

    void loadAbout();

}
