package brivevik.presenter;

import app.cheque.scan.BriveVikView;

/**
 * Subtype of BriveVikView giving this presenter its own view type.
 */
public interface BriveVikScreen extends BriveVikView {
}
