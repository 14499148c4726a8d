/*
 * Displays an HTML document passed in the intent extras inside a WebView and reports success to
 * the caller when the page requests the mobile e-dirham payment resource. onCreate stores the
 * activity as context and then calls loadExtras, which inflates the layout and passes the HTML to
 * setupWebView. The inner client uses the activity's binding and context fields: it shows the
 * progress bar while each page loads, ends the activity with RESULT_OK on the matching resource,
 * and passes SSL errors to a dialog helper.
 */
package com.ixmevex.ui.adcbwebview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import app.databinding.AdcbWebBinding;
import app.adcb.webview.di.AdcbCardWebviewPresenter;
import app.injection.DaggerAdcbCardWebviewComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseView;
import app.util.AppUtils;

import javax.inject.Inject;

public class AdcbCardWebviewActivity extends BaseActivity<Object, AdcbCardWebviewPresenter> implements BaseView {
    @Inject
    public AdcbCardWebviewPresenter presenter;

    public AdcbWebBinding binding;
    public Context context;

    @Override
    public void setupToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adcb_card_webview;
    }

    @Override
    public void injectDependencies() {
        DaggerAdcbCardWebviewComponent.Builder builder = DaggerAdcbCardWebviewComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);

    }

    @Override
    public AdcbCardWebviewPresenter getPresenter() {
        return presenter;
    }

    public final void loadExtras(){
        // The layout is inflated before the extras check, so binding is already set when
        // setupWebView runs; with no extras the empty layout stays and nothing is loaded.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String data = extras.getString("ADCB_WEBVIEW_HTML");
            setupWebView(data);
        }
    }


    /**
     * Despite its name, url carries HTML markup; it is loaded as text/html with a null base URL
     * and no history URL rather than fetched from an address.
     */
    public final void setupWebView(String url) {

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);

        binding.webView.setWebViewClient(new AdcbWebViewClient());
        binding.webView.loadDataWithBaseURL(null,url, "text/html", "UTF-8", null);
    }


    public class AdcbWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            // Close with RESULT_OK once the mobile e-dirham payment resource is requested
            if(url.toLowerCase().contains("payment/mobileedirham")){
                setResult(RESULT_OK);
                finish();
            }
        }



        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is not called, so WebViewClient's default of cancelling the load does not run
            // here; the handler is passed to AppUtils.showSslErrorDialog instead.
            AppUtils.showSslErrorDialog(context,handler,error);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before loadExtras, because the web client passes it to the SSL error
        // dialog.
        context = this;
        loadExtras();
    }
}
