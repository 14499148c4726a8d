package app.wallet.di;

import app.ui.base.Presenter;

/**
 * Presenter contract for the wallet screen; adds nothing to Presenter<Object>.
 */
public interface WalletComponent extends Presenter<Object> {
}
