package brivevik.presenter;

import app.cheque.scan.BriveVikPresenter;

/**
 * Fixes the generic cheque detail presenter to BriveVikScreen so it can be injected by this
 * type.
 */
public interface BriveVikPresentation extends BriveVikPresenter<BriveVikScreen> {
}
