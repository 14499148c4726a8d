package app.dalnevio.mvp;

import app.cheque.scan.BriveVikPresenter2;

/**
 * Reuses BriveVikPresenter2 unchanged. The attachView override only delegates.
 */
public class DalneVioPresenter extends BriveVikPresenter2<DalneVioView>  implements DalneVioPresenterContract {

    @Override
    public void attachView(DalneVioView view) {
        super.attachView(view);
    }
}
