package app.gardavik.inject;

import com.ixmevex.ui.gardavik.view.GardaVikActivity;

import app.modelids.mvp.ModelIdsContract;

public final class GardaVikInjector {

    /**
     * The crop activity's presenter is a ModelIdsContract, not a GardaVikContract.
     */
    public static void injectActivity(GardaVikActivity gardaVikActivity, ModelIdsContract gardaVikPresenter) {
        gardaVikActivity.presenter = gardaVikPresenter;
    }

}
