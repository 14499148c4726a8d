/*
 * Loads app configuration at startup into static fields of AppConstants.Config, then loads model
 * ids when none are stored yet. loadConfigurations calls showSuccess(null) and passes the response
 * to handleConfigurations. It then either chains loadModelIds or dismisses the dialog; when model
 * ids are fetched, that request's result closes the dialog instead. Both requests run on the IO
 * scheduler, deliver on the main thread and join compositeDisposable.
 */
package app.splash.presenter;

import android.text.TextUtils;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.prediction.ModelIdsListResponse;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.util.AppUtils;
import app.util.CryptoUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SplashPresenterImpl extends BasePresenter<SplashView> implements SplashPresenter {

    @Override
    public void loadConfigurations() {
        ifViewAttached(view -> {
            view.showSuccess(null);
            ApiErrorSubscriber<ConfigurationsResponse> subscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
                @Override
                public void onResult(ConfigurationsResponse result) {
                    // The model-id check runs whatever handleConfigurations did, even after a
                    // failed or null configuration response.
                    handleConfigurations(result);

                    // Loading model ids
                    if (AppConstants.Config.modelIds == null) {
                        loadModelIds();
                    } else {
                        view.dismissDialog();
                    }
                }
            };
            ixmeVexApi.getConfigurations()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(subscriber);
            compositeDisposable.add(subscriber);
        });
    }

    public void loadModelIds() {
        ifViewAttached(view -> {
            ApiErrorSubscriber<ModelIdsListResponse> subscriber = new ApiErrorSubscriber<ModelIdsListResponse>(view) {
                @Override
                public void onResult(ModelIdsListResponse result) {
                    // The result is stored even when null, in which case the next
                    // loadConfigurations fetches again; a non-null value makes later loads skip
                    // this request.
                    view.dismissDialog();
                    AppConstants.Config.modelIds = result;
                }

            };
            ixmeVexApi.getModelIds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(subscriber);
            compositeDisposable.add(subscriber);
        });
    }

    /**
     * Config fields are written only for a successful response whose data has a non-empty Drupal
     * base URL and non-null pages. Otherwise they keep their earlier values, and only an
     * unsuccessful response shows an error dialog.
     */
    public final void handleConfigurations(ConfigurationsResponse result) {
        ifViewAttached(view -> {
            if (result != null) {
                if (result.isSuccess()) {

                    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getDrupalBaseUrl())) {
                        if (result.getData().getPages() != null) {
                            AppConstants.Config.azurePredictionUrl = result.getData().getAzurePredictionURL();
                            AppConstants.Config.termsVersionNumber = result.getData().getTermsAndConditions().getVersionNumber();
                            AppConstants.Config.azureFormRecognizerUrl = result.getData().getAzureFormRecognizerURL();
                            AppConstants.Config.isAppFree = result.getData().isIsAppFree();
                            // The prediction key arrives encrypted
                            CryptoUtils.deriveKey(AppUtils.getConstantString());
                            CryptoUtils.decrypt(result.getData().getAzurePredictionKey());
                            AppConstants.Config.azurePredictionKey = CryptoUtils.getDecryptedText();

                        }
                    }
                } else {
                    view.showErrorDialog(result.getMessage());
                }
            }
        });
    }

}
