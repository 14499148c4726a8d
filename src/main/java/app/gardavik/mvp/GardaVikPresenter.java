/*
 * BasePresenter for GardaVikView; its attachView override only delegates to the superclass and
 * adds no behaviour.
 */
package app.gardavik.mvp;

import app.ui.base.BasePresenter;

public final class GardaVikPresenter extends BasePresenter<GardaVikView>
    implements GardaVikContract {
  @Override public void attachView(GardaVikView view) {
    super.attachView(view);
  }
}
