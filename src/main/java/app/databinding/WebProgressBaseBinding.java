/*
 * Abstract base that keeps a ProgressBar and a WebView as public final fields; AdcbWebBinding
 * fills them from slots 2 and 1 of its binding array.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class WebProgressBaseBinding extends ViewDataBinding {

  public WebProgressBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public final ProgressBar progressBar;

  public final WebView webView;
}
