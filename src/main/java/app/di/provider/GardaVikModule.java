package app.di.provider;

import app.gardavik.mvp.GardaVikContract;
import app.gardavik.mvp.GardaVikPresenter;

/**
 * Presenter module of the fingerprint sheet.
 */
public final class GardaVikModule {
   /**
    * Returns the given implementation as GardaVikContract, unchanged.
    */
   public GardaVikContract providePresenter(GardaVikPresenter presenter) {
      return presenter;
   }
}
