/*
 * Presenter for the contact screen: it loads the query-type list, and it validates and sends a
 * contact query. Each public entry point goes through ifViewAttached. A private method then starts
 * an IxmeVexApi call on the io scheduler and receives the result on the Android main thread in an
 * ApiErrorSubscriber. That subscriber is added to the inherited compositeDisposable. Validation
 * always runs before a submission and reports at most one field error per call.
 */
package app.contact.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;
import com.ixmevex.data.api.models.response.ContactUsQueryResponse;
import com.ixmevex.data.api.models.settings.ContactUsQuery;

import app.ui.base.BasePresenter;
import app.network.ApiErrorSubscriber;
import app.util.Validator;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ContactPresenterImpl extends  BasePresenter<ContactView> implements  ContactPresenter {


    @Override
    public void attachView(ContactView view) {
        super.attachView(view);
    }

    /**
     * Checks querytype, then subject, then description, and stops at the first empty one so only
     * that field's error is shown; returns true only when all three pass.
     */
    public final boolean validateRequest(ContactusQuerySubmitRequest request) {
        if (Validator.isEmpty(request.getQuerytype())) {
            ifViewAttached(ContactView::showQueryTypeError);
            return false;
        }

        if (!validateSubject(request.getSubject())) {
            return false;
        }
        if (!validateDescription(request.getDescription())) {
            return false;
        }

        return true;
    }

    public final boolean validateDescription(String description) {
        if (Validator.isEmpty(description)) {


            ifViewAttached(ContactView::showDescriptionError);


            return false;

        }
        return true;
    }

    public final boolean validateSubject(String subject) {
        if (Validator.isEmpty(subject)) {


            ifViewAttached(ContactView::showSubjectError);


            return false;

        }
        return true;
    }

    /**
     * Nothing is sent when validation fails; a request reaches the network only through
     * submitContactQuery.
     */
    @Override
    public void submitQuery(ContactusQuerySubmitRequest request) {

        if (validateRequest(request)) {
            ifViewAttached((ContactView view) -> submitContactQuery(request,view));
        }
    }

    @Override
    public void loadQueryOptions() {
        ifViewAttached((ContactView view) -> fetchQueryOptions(view));
    }

    private void fetchQueryOptions(ContactView view) {


        // Called with null before the request starts; the matching dismissDialog is the first
        // thing onResult does.
        view.showSuccess(null);

        ApiErrorSubscriber<ContactUsQueryResponse> subscriber = new ApiErrorSubscriber<ContactUsQueryResponse>(view) {

            @Override
            public void onResult(ContactUsQueryResponse result) {

                view.dismissDialog();

                // A null result is dropped with no message. A result that failed, or that
                // succeeded with null data, shows its message in an error dialog.
                if (result != null) {
                    if (result.isSuccess() && result.getData() != null) {


                        // labels and values are parallel lists: with two queries, labels.get(1)
                        // and values.get(1) both come from the second ContactUsQuery.
                        List<String> labels = new ArrayList<>();
                        List<String> values = new ArrayList<>();

                        // When lov is null or empty, showQueryOptions is not called and no error
                        // is shown.
                        if (result.getData().getLov() != null && !result.getData().getLov().isEmpty()) {

                            for (ContactUsQuery query : result.getData().getLov()) {
                                labels.add(query.getFieldtext());
                                values.add(query.getFieldvalue());
                            }

                            view.showQueryOptions(labels,values);
                        }

                    } else {
                        view.showErrorDialog(result.getMessage());
                    }
                }
            }


            };

        dataManager
                .getContactUsQueries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        // Adding the subscriber lets the inherited compositeDisposable dispose this request
        // together with the presenter's other calls.
        compositeDisposable.add(subscriber);
    }


    private void submitContactQuery(ContactusQuerySubmitRequest request,ContactView view) {


         view.showSuccess(null);

        ApiErrorSubscriber<BaseResponse> subscriber = new ApiErrorSubscriber<BaseResponse>(view) {

            @Override
            public void onResult(BaseResponse result) {

                view.dismissDialog();

                if (result != null) {
                    if (result.isSuccess()) {

                        view.showCaseCreated();
                        // status fills the body parameter of showSubmitResult, "create_case" fills
                        // title and 62 fills color, following ContactView's parameter order.
                        view.showSubmitResult(result.getMessage(), result.getStatus(), "create_case", 62);
                    } else {
                        view.showErrorDialog(result.getMessage());
                    }
                }
            }


        };

        dataManager
                .submitContactQuery(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

        compositeDisposable.add(subscriber);
    }

    
}
