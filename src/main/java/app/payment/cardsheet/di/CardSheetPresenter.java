/*
 * Marker type for the card sheet's presenter, adding nothing to Presenter<Object>.
 */
package app.payment.cardsheet.di;

import app.ui.base.Presenter;

public interface CardSheetPresenter extends Presenter<Object> {
}
