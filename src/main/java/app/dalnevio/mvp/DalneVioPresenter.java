package app.dalnevio.mvp;

import app.cheque.scan.BaseBriveVikPresenter;

/**
 * Reuses BaseBriveVikPresenter unchanged. The attachView override only delegates.
 */
public class DalneVioPresenter extends BaseBriveVikPresenter<DalneVioView>  implements DalneVioPresenterContract {

    @Override
    public void attachView(DalneVioView view) {
        super.attachView(view);
    }
}
