/*
 * Sets the given cheque-details presenter on the PDF report activity's presenter field.
 */
package app.di.pdfreport;

import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import app.brivevik.presenter.BriveVikPresenter;

public final class PdfReportInjector {

    public static void injectPresenter(PdfReportActivity instance, BriveVikPresenter presenter) {
        instance.presenter = presenter;
    }
}
