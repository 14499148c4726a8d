/*
 * Presenter that requests the model id list from the API when loadModelIds is called, and sends
 * API errors to the attached view.
 */
package app.modelids.mvp;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.prediction.ModelIdsListResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModelIdsPresenter  extends BasePresenter<ModelIdsView>
    implements ModelIdsContract {

  /**
   * The response is stored in AppConstants.Config.modelIds for other screens to read, and the view
   * only sees errors.
   */
  private void fetchModelIds(ModelIdsView view) {
    ApiErrorSubscriber<ModelIdsListResponse> apiErrorSubscriber =
        new ApiErrorSubscriber<ModelIdsListResponse>(view) {
          @Override public void onResult(ModelIdsListResponse response) {
             AppConstants.Config.modelIds = response;
          }
        };
    // The request runs on the IO scheduler and delivers on the Android main thread, so onResult
    // and error handling run on the UI thread.
    api.getModelIds().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(apiErrorSubscriber);
    // Adding the subscriber to disposables ties the pending request to the presenter's
    // disposables, so clearing them cancels it.
    disposables.add(apiErrorSubscriber);
  }

  @Override public void loadModelIds() {
    ifViewAttached(this::fetchModelIds);
  }

  @Override public void attachView(ModelIdsView view) {
    super.attachView(view);
  }
}
