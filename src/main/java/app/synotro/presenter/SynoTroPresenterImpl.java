/*
 * Answers getLanguage with the API's getUserId value; all else comes from BasePresenter.
 */
package app.synotro.presenter;

import app.ui.base.BasePresenter;

public class SynoTroPresenterImpl extends BasePresenter<Object> implements SynoTroContract {

    @Override
    public String getLanguage() {
        return api.getUserId();
    }
}
