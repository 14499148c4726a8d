package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the progress bar and web view shared by web page bindings such as IxdaNiaWebBinding.
 */
public abstract class WebPageBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final WebView webView;

    public WebPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
