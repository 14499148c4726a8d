package brivevik.presenter;

import app.cheque.scan.BriveVikPresenter2;

/**
 * All behaviour comes from BriveVikPresenter2; attachView only delegates.
 */
public final class BriveVikPresenterImpl extends BriveVikPresenter2<BriveVikScreen> implements BriveVikPresentation {
    @Override
    public void attachView(BriveVikScreen view) {
        super.attachView(view);
    }
}
