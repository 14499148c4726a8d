/*
 * Presenter contract for ModelIdsView with a single request to load model ids.
 */
package app.modelids.mvp;

import app.ui.base.Presenter;

public interface ModelIdsContract extends Presenter<ModelIdsView> {

  void loadModelIds();
}
