package brivevik.presenter;

import app.cheque.scan.BaseBriveVikPresenter;

/**
 * All behaviour comes from BaseBriveVikPresenter; attachView only delegates.
 */
public final class BriveVikPresenterImpl extends BaseBriveVikPresenter<BriveVikScreen> implements BriveVikPresentation {
    @Override
    public void attachView(BriveVikScreen view) {
        super.attachView(view);
    }
}
