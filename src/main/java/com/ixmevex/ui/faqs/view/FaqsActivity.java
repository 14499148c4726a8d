/*
 * Shows a FAQ web page in a WebView under a toolbar with a back button. onCreate inflates the
 * layout and sets binding through applyTopInset. It then chooses the Arabic or English URL from
 * the presenter's value and hands it to showFaqUrl, which needs binding to be set already. A
 * progress bar stays visible until the WebView reports that loading is complete.
 */
package com.ixmevex.ui.faqs.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

import app.ui.base.BaseActivity;
import app.databinding.WebViewBaseBinding;
import app.injection.FaqsComponent;
import app.injection.FaqsSubcomponent;
import app.faqs.presenter.FaqsPresenter;
import app.faqs.presenter.FaqsView;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

public final class FaqsActivity extends BaseActivity<FaqsView, FaqsPresenter> implements FaqsView {

    public FaqsPresenter presenter;
    public Context context;
    public WebViewBaseBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_faqs;
    }

    @Override
    public void inject() {
        FaqsComponent.FaqsBuilder builder = FaqsComponent.builder();
        builder.setComponent(appComponent);
        FaqsSubcomponent component = builder.build();
        component.injectMembers(this);
    }

    @Override
    public void initToolbar() {
        SettingsToolbarView toolbar = findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, false);
        toolbar.setToolbarTitle(R.string.txt_faqs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be assigned before applyTopInset, which passes it to
        // AppUtils.getStatusBarHeight.
        context = this;
        applyTopInset();
        // hideKeyboard does nothing when no view has focus yet.
        hideKeyboard();
        // Arabic language selects the Arabic FAQ page
        if (presenter.getTitle().equalsIgnoreCase("ar")) {
            showFaqUrl(AppConstants.FaqUrls.arabicUrl);
        } else {
            // Every value other than "ar", in any letter case, falls back to the English page.
            showFaqUrl(AppConstants.FaqUrls.englishUrl);
        }
    }

    public void showFaqUrl(String url) {
        // An empty or null URL loads nothing and leaves the progress bar as the layout defines it.
        if (!TextUtils.isEmpty(url)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(url);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress runs from 0 to 100, so the bar hides only when loading completes
                    // and shows again whenever a new load reports a lower value.
                    if (newProgress == 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    @NotNull
    public FaqsPresenter getPresenter() {
        return presenter;
    }

    public final void applyTopInset() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar. The layout is inflated on the line above, so this method must run before anything
        // reads binding.
        binding.toolbar.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
