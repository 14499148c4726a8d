/*
 * Account settings presenter. It answers free-status questions straight from the API and fetches
 * configurations asynchronously, sending results to the attached view. Every view action goes
 * through ifViewAttached, so each action receives the view as an argument.
 */
package app.accountsettings.presenter;

import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AccountSettingsPresenterImpl extends BasePresenter<AccountSettingsView> implements AccountSettingsPresenter {


    @Override
    public void refreshFreeStatus() {
        // The free status is pushed only through ifViewAttached, which passes the view in.
        ifViewAttached(this::pushFreeStatus);
    }

    @Override
    public void loadConfiguration() {
        ifViewAttached(this::fetchConfigurations);
    }

    @Override
    public boolean isAppFree() {
        return api.isAppFree();
    }


    private void fetchConfigurations(AccountSettingsView view) {
        // Called on the view before the request starts, with a null argument.
        view.showSuccess(null);
        ApiErrorSubscriber<ConfigurationsResponse> subscriber = new ApiErrorSubscriber<ConfigurationsResponse>(view) {
            @Override
            public void onResult(ConfigurationsResponse result) {
                // The dialog is dismissed on every result, before the success check, so it closes
                // for failures too.
                view.dismissDialog();
                if (result == null || !result.isSuccess()) {
                    view.showErrorDialog(result.getMessage());
                    return;
                }
                // On success, the free flag from the response data is sent to the view.
                view.onAppFreeLoaded(result.getData().isIsAppFree());
            }
        };
        // The request runs on the IO scheduler and delivers to the Android main thread, so the
        // view callbacks touch UI on the right thread.
        api.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Registering the subscriber lets it be disposed together with the presenter's other
        // subscriptions.
        disposables.add(subscriber);

    }

    private void pushFreeStatus(AccountSettingsView view) {
        // The API's logged-in state is passed to the view as the free-status argument.
        view.onFreeStatusChecked(api.isLoggedIn());
    }
}
