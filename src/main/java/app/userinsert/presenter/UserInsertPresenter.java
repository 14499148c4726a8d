/*
 * Presenter contract: start loading, and expose a title string and an enabled flag.
 */
package app.userinsert.presenter;

import app.ui.base.Presenter;

public interface UserInsertPresenter extends Presenter<UserInsertView> {

    void load();

    String getTitle();

    boolean isEnabled();
}
