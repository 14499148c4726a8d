package app.dalnevio.mvp;

import app.cheque.scan.BriveVikView;

/**
 * Marker view type. All behaviour is declared in BriveVikView.
 */
public interface DalneVioView extends BriveVikView {

}
