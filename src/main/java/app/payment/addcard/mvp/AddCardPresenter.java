/*
 * Declares what the card payment dialog needs from its presenter: price loading, card submission,
 * and three values used when logging purchase analytics.
 */
package app.payment.addcard.mvp;

import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;

import app.ui.base.Presenter;

/**
 * Presenter for AddCardView
 */
public interface AddCardPresenter extends Presenter<AddCardView> {

  boolean isDirectSource();

  void loadProducts();

  void submitCard(AddCardRequestBody requestBody);

  String getSource();

  String getCampaignId();
}
