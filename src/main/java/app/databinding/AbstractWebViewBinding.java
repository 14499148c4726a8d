/*
 * Declares an abstract ViewDataBinding base that holds a layout's progress bar and web view in
 * public final fields, set after the component, root and field count reach ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    // views
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;

    public AbstractWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
