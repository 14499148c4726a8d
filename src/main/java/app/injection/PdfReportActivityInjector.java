package app.injection;

import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

/**
 * Single injection method for PdfReportActivity; implementations decide which members get set.
 */
public interface PdfReportActivityInjector {
    void injectView(PdfReportActivity view);
}
