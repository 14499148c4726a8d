/*
 * Runs a hosted card checkout in a WebView and turns the gateway's final redirect into an activity
 * result. onCreate stores the context and calls initLayout, which reads CHECKOUT_ID and
 * CHECKOUT_URL from the launching intent and hands them to loadCheckoutUrl. The inner client shows
 * the progress bar when a page starts, hides it when the page finishes, and passes each finished
 * URL to processUrl. processUrl parses the query by position into the shared fields and, for the
 * response URL, returns them through setResult before finishing. The back key does nothing here,
 * so the user cannot leave the payment page that way.
 */
package com.ixmevex.ui.magnatiedhiramwebview.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.base.BaseActivity;
import app.ui.base.BaseView;
import app.databinding.WebPageBaseBinding;
import app.core.di.component.MagnatiEDirhamWebviewComponent;
import app.webview.presenter.WebviewPresenter;
import app.util.AppUtils;


import com.ixmevex.app.R;

import java.net.URI;
import androidx.databinding.DataBindingUtil;

public class MagnatiIxdaNiaWebviewActivity extends BaseActivity<Object, WebviewPresenter> implements BaseView {

    public WebPageBaseBinding binding;
    public Context context;
    public String checkoutId;
    /**
     * These fields hold the values parsed from the most recently finished page and are overwritten
     * on every page load, not just the final one.
     */
    public String paymentMgId = null;
    public String paymentStatus;
    public String customMessage;
    public String instrument;
    public String query;
    public String successFlag;
    public WebviewPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_magnati_e_dirham_webview;
    }

    @Override
    public void injectDependencies() {
        MagnatiEDirhamWebviewComponent.builder()
                .presenterModule(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public WebviewPresenter getPresenter() {
        return presenter;
    }

    /**
     * Without extras nothing is loaded and the WebView stays empty; a missing key yields a null id
     * or URL that still goes into loadCheckoutUrl.
     */
    public final void initLayout() {


        binding = DataBindingUtil.setContentView(this, getLayoutId());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String checkout_id = extras.getString("CHECKOUT_ID");
            String checkout_url = extras.getString("CHECKOUT_URL");
            checkoutId = checkout_id;
            loadCheckoutUrl(checkout_url, checkout_id);
        }

    }

    public final void loadCheckoutUrl(String checkoutUrl, String checkout_id) {
        // The client is set before loadUrl so the first page's start and finish callbacks already
        // reach the progress bar and processUrl.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebViewClient(new MagnatiIxdaNiaWebViewClient());
        // The id is appended by plain concatenation, so a base of .../pay with id 42 loads
        // .../pay?PaymentID=42.
        binding.webView.loadUrl(checkoutUrl+"?PaymentID="+checkout_id);
    }


    public class MagnatiIxdaNiaWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            Log.d("Urls : ", url);
            processUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is not called, so whether the load goes on after a certificate error depends
            // on the helper that receives the handler.
            AppUtils.showSslErrorDialog(context, handler, error);
        }
    }

    // The response query is read by position; the layout differs between success ("1") and failure ("0").
    public final void processUrl(String url) {
        try {

            URI uri = new URI(url);
             query = uri.getQuery();
            // The first pair's value is the flag, so a query of s=1&id=77&... gives "1"; a URL
            // with no query makes query null and throws here.
            successFlag = query.split("&")[0].split("=")[1];

            if (successFlag != null && successFlag.equals("1")) {
                // The success layout needs at least eleven pairs, reading status from the sixth,
                // message from the seventh and instrument from the eleventh.
                paymentStatus = query.split("&")[5].split("=")[1];
                paymentMgId = query.split("&")[1].split("=")[1];
                customMessage = query.split("&")[6].split("=")[1];
                instrument = query.split("&")[10].split("=")[1];

                // Pages that do not start with the response prefix only update the fields; just
                // the gateway response ends the activity.
                if (url.startsWith("https://payments.example/checkout-magnati-response")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("paymentMGId", paymentMgId != null ? paymentMgId : "");
                    returnIntent.putExtra("MAGNATI_EDHIRAM_IS_SUCCESS", "1");
                    returnIntent.putExtra("MAGNATI_EDHIRAM_IS_STATUS", paymentStatus);
                    returnIntent.putExtra("MAGNATI_EDHIRAM_CUSTOM_MESSAGE", customMessage);
                    returnIntent.putExtra("MAGNATI_EDHIRAM_INSTRUMENT", instrument);
                    // Both outcomes return RESULT_OK, so the caller must read
                    // MAGNATI_EDHIRAM_IS_SUCCESS ("1" or "0") to tell them apart.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            } else if(successFlag != null && successFlag.equals("0")){
                // The failure layout is shorter, with status at the third pair, message at the
                // fourth and instrument at the seventh, so it needs at least seven pairs.
                paymentStatus = query.split("&")[2].split("=")[1];
                paymentMgId = query.split("&")[1].split("=")[1];
                customMessage = query.split("&")[3].split("=")[1];
                instrument = query.split("&")[6].split("=")[1];

                if (url.startsWith("https://payments.example/checkout-magnati-response")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("paymentMGId", paymentMgId != null ? paymentMgId : "");
                    returnIntent.putExtra("MAGNATI_EDHIRAM_IS_SUCCESS", "0");
                    returnIntent.putExtra("MAGNATI_EDHIRAM_IS_STATUS", paymentStatus);
                    returnIntent.putExtra("MAGNATI_EDHIRAM_CUSTOM_MESSAGE", customMessage);
                    returnIntent.putExtra("MAGNATI_EDHIRAM_INSTRUMENT", instrument);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error, such as a null query or a pair without '=', cancels the result only
            // on the response URL; errors on other pages are just logged.
            if (url != null && url.startsWith("https://payments.example/checkout-magnati-response")) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set before initLayout, because the SSL error dialog uses this field.
        context = this;
        initLayout();
    }

    public void onEmptyState() {

    }

    @Override
    public void onBackPressed() {

    }
}
