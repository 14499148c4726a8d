package app.gardavik.mvp;

import app.ui.base.BaseView;

/**
 * Declares nothing beyond BaseView.
 */
public interface GardaVikView extends BaseView {


}
