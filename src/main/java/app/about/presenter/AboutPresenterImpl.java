/*
 * Fetches the configuration from the API and turns its page paths into four URLs for the About
 * view. loadAbout hands fetchPages to ifViewAttached; fetchPages calls showSuccess(null),
 * subscribes an ApiErrorSubscriber to api.getConfigurations() and adds it to subscriptions. The
 * result arrives on the main thread, where the dialog is dismissed and either showPages or
 * showErrorDialog is called.
 */
package app.about.presenter;

import com.ixmevex.data.api.models.response.ConfigurationsResponse;

import app.network.ApiErrorSubscriber;
import app.ui.base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public final class AboutPresenterImpl extends BasePresenter<AboutView> implements AboutPresenter {

    @Override
    public void loadAbout() {
        // The method reference takes an AboutView, so ifViewAttached is what supplies the view
        // that fetchPages works on.
        ifViewAttached(this::fetchPages);
    }


    private void fetchPages(AboutView aboutView) {
        aboutView.showSuccess(null);

        // The subscriber is built with the view and overrides only onResult; a null response
        // dismisses the dialog and shows nothing else.
        ApiErrorSubscriber<ConfigurationsResponse> subscriber = new ApiErrorSubscriber<ConfigurationsResponse>(aboutView) {
            @Override
            public void onResult(final ConfigurationsResponse response) {
                aboutView.dismissDialog();
                if (response != null) {
                    if (response.isSuccess()) {
                        String ixmevexAboutUrl, aboutUsUrl, termsConditionUrl, privacyPolicyUrl;

                        if (response.getData()!=null&&response.getData().getPages()!=null) {
                            // Language is chosen by comparing api.getUserId() with "en": that
                            // value gives the English page paths and the English asset, any other
                            // value the Arabic ones. Each URL is DrupalBaseUrl with a page path
                            // appended, so base B and path P give B followed by P; the privacy URL
                            // comes from local assets, not the response.
                            if (api.getUserId().equals("en")) {
                                ixmevexAboutUrl = response.getData().getDrupalBaseUrl()+
                                        response.getData().getPages().getChequescoreaboutEn();
                                aboutUsUrl = response.getData().getDrupalBaseUrl()+
                                        response.getData().getPages().getAboutusEn();
                                termsConditionUrl = response.getData().getDrupalBaseUrl()+
                                        response.getData().getPages().getTcAecbEn();
                                privacyPolicyUrl = "file:///android_asset/privacy_policy.html";
                            } else {
                                 ixmevexAboutUrl = response.getData().getDrupalBaseUrl()+
                                         response.getData().getPages().getChequescoreaboutAr();
                                aboutUsUrl = response.getData().getDrupalBaseUrl()+
                                        response.getData().getPages().getAboutusAr();
                                termsConditionUrl = response.getData().getDrupalBaseUrl()+
                                        response.getData().getPages().getTcAecbAr();
                                privacyPolicyUrl ="file:///android_asset/privacy_policy_ar.html";
                            }
                        }
                        else{
                            // Without data or pages, showPages still runs, with a single space as
                            // the first URL and empty strings for the other three.
                            ixmevexAboutUrl = " ";
                            aboutUsUrl = "";
                            termsConditionUrl = "";
                            privacyPolicyUrl = "";
                        }

                        aboutView.showPages(ixmevexAboutUrl, aboutUsUrl, termsConditionUrl, privacyPolicyUrl);
                    } else {
                        // An unsuccessful response shows its message in an error dialog instead of
                        // the pages.
                        aboutView.showErrorDialog(response.getMessage());
                    }
                }

            }

        };
        // The request runs on the io scheduler and onResult is delivered on the Android main
        // thread, where the view can be touched.
        api.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith((subscriber));
        // The subscriber is added after subscribeWith, so it is already subscribed when
        // subscriptions receives it.
        subscriptions.add(subscriber);
    }

    @Override
    public void attachView(final AboutView view) {
        // super.attachView runs first, so the view is attached before Timber.e gets its class name.
        super.attachView(view);
        Timber.e(view.getClass().getSimpleName() + " attached");
    }

}
