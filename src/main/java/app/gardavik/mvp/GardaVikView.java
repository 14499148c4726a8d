package app.gardavik.mvp;

import app.ui.base.View2;

/**
 * Declares nothing beyond View2.
 */
public interface GardaVikView extends View2 {


}
