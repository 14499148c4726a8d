package app.di.provider;

import app.synotro.presenter.SynoTroContract;
import app.synotro.presenter.SynoTroPresenterImpl;

/**
 * Provides the SynoTroPresenterImpl presenter under its interface.
 */
public final class SynoTroModule {
   /**
    * Returns the given implementation as SynoTroContract, unchanged.
    */
   public SynoTroContract providePresenter(SynoTroPresenterImpl presenter) {
      return presenter;
   }
}
