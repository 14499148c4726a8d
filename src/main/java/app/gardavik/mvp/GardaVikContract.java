/*
 * Presenter contract for GardaVikView that adds no methods of its own.
 */
package app.gardavik.mvp;

import app.ui.base.Presenter;

public interface GardaVikContract extends Presenter<GardaVikView> {

}
