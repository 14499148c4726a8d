/*
 * View callback run after the user load succeeds.
 */
package app.userinsert.presenter;

import app.ui.base.BaseView;

public interface UserInsertView extends BaseView {
    void onInserted();
}
