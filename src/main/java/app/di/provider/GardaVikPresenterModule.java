package app.di.provider;

import app.modelids.mvp.ModelIdsContract;
import app.modelids.mvp.ModelIdsPresenter;

/**
 * Provides the ModelIdsPresenter presenter under its interface.
 */
public final class GardaVikPresenterModule {
   /**
    * Returns the given implementation as ModelIdsContract, unchanged.
    */
   public ModelIdsContract provideModelIdsPresenter(ModelIdsPresenter presenter) {
      return presenter;
   }
}
