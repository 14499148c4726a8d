package app.dalnevio.mvp;

import app.cheque.scan.BriveVikPresenter;

/**
 * Cheque detail presenter contract narrowed to DalneVioView. It adds no methods.
 */
public interface DalneVioPresenterContract extends BriveVikPresenter<DalneVioView> {

}
