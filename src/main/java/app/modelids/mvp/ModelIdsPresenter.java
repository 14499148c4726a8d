package app.modelids.mvp;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.prediction.ModelIdsListResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;

public class ModelIdsPresenter  extends BasePresenter<ModelIdsView>
    implements ModelIdsContract {

  /**
   * The response is stored in AppConstants.PredictionData for other screens to read, and the view
   * only sees errors.
   */
  private void fetchModelIds(ModelIdsView view) {
    ApiErrorSubscriber<ModelIdsListResponse> apiErrorSubscriber =
        new ApiErrorSubscriber<ModelIdsListResponse>(view) {
          @Override public void onResult(ModelIdsListResponse response) {
             AppConstants.PredictionData.modelIdsListResponse = response;
          }
        };
    api.getModelIds().k(f.c.v.a.a())
        .f(f.c.o.b.a.a())
        .l(apiErrorSubscriber);
    // The subscriber is handed to disposables so it is tied to the presenter's lifetime.
    disposables.b(apiErrorSubscriber);
  }

  @Override public void loadModelIds() {
    // fetchModelIds needs the view as its error target, so it runs through ifViewAttached.
    ifViewAttached(this::fetchModelIds);
  }

  @Override public void attachView(ModelIdsView view) {
    super.attachView(view);
  }
}
