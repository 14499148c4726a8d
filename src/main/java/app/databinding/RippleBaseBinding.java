/*
 * Abstract binding that keeps the alert text, checkbox, progress bar and web view from the views
 * its constructor receives. It passes the binding component, root and local field count on to
 * ViewDataBinding.
 */
package app.databinding;

public abstract class RippleBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView textView;

    public final android.widget.CheckBox checkBox;

    public final android.widget.ProgressBar progressBar;

    public final com.ixmevex.util.inflatelayout.LollipopFixedWebView webView;

    /**
     * The other views in the list are accepted but not kept as fields, so subclasses can reach
     * only these four.
     */
    public RippleBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.view.View bodyContainer, android.widget.TextView alert, android.widget.CheckBox check
            , com.ixmevex.presentation.custom.RippleLayout confirm, android.widget.ProgressBar progress, android.widget.RelativeLayout root
            , android.widget.RelativeLayout rosClose, android.widget.TextView subTitle, android.widget.TextView title
            , android.view.View separatorView, com.ixmevex.util.inflatelayout.LollipopFixedWebView report
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = alert;
        this.checkBox = check;
        this.progressBar = progress;
        this.webView = report;
    }
}
