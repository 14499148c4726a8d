/*
 * Screen callbacks the contact presenter drives: fill the query-type picker, show the submit
 * outcome, flag an empty field, confirm case creation.
 */
package app.contact.presenter;

import app.ui.base.BaseView;

import java.util.List;

public interface ContactView extends BaseView {

    void showQueryOptions(List<String> labels, List<String> values);

    void showSubmitResult(String message, String body, String title, int color);

    void showQueryTypeError();

    void showDescriptionError();

    void showSubjectError();

    void showCaseCreated();
}
