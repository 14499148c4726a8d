package com.ixmevex.ui.edirhamwebview.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import app.databinding.IxdaNiaWebViewBinding;
import app.injection.IxdaNiaWebviewComponent;
import app.ixdania.presenter.IxdaNiaWebviewPresenter;
import app.ui.base.BaseActivity;
import app.ui.base.BaseView;
import app.util.AppUtils;

/**
 * The E-Dirham payment page. It loads CHECKOUT_URL?PaymentID=CHECKOUT_ID and, once the page
 * returns to the purchase's response URL, finishes with the payment id, the success flag, the
 * status and the message that the checkout screen reads under request code 77.
 */
public class IxdaNiaWebviewActivity extends BaseActivity<Object, IxdaNiaWebviewPresenter> implements BaseView {

    /**
     * The response URL that the checkout screen gives the E-Dirham purchase.
     */
    public static final String RESPONSE_URL = "https://portal.example/payment/mobile-ixdania";

    public IxdaNiaWebViewBinding binding;
    public Context context;
    public IxdaNiaWebviewPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_e_dirham_webview;
    }

    @Override
    public void injectDependencies() {
        IxdaNiaWebviewComponent.builder()
                .setComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public IxdaNiaWebviewPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadCheckoutUrl(extras.getString("CHECKOUT_URL"), extras.getString("CHECKOUT_ID"));
        }
    }

    /**
     * Opens the payment page of the checkout id.
     */
    public final void loadCheckoutUrl(String checkoutUrl, String checkoutId) {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebViewClient(new IxdaNiaWebViewClient());
        binding.webView.loadUrl(checkoutUrl + "?PaymentID=" + checkoutId);
    }

    /**
     * Follows the page and hands each finished page to {@link #processUrl(String)}.
     */
    public class IxdaNiaWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            processUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            AppUtils.showSslErrorDialog(context, handler, error);
        }
    }

    /**
     * On the response URL, returns the result of the payment ("1" paid, "0" not paid) and
     * finishes; any other page is left to the user.
     */
    public final void processUrl(String url) {
        if (url == null || !url.startsWith(RESPONSE_URL)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String successFlag = uri.getQueryParameter("isSuccess");
        if (successFlag == null) {
            return;
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("paymentId", valueOf(uri.getQueryParameter("paymentId")));
        returnIntent.putExtra("EDHIRAM_IS_SUCCESS", successFlag);
        returnIntent.putExtra("EDHIRAM_IS_STATUS", valueOf(uri.getQueryParameter("status")));
        returnIntent.putExtra("EDHIRAM_CUSTOM_MESSAGE", valueOf(uri.getQueryParameter("message")));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private static String valueOf(String value) {
        return value != null ? value : "";
    }
}
