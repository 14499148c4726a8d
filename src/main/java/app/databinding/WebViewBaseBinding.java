/*
 * Abstract binding for a screen with a toolbar, a content layout, a progress bar and a web view.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * and keeps those four views as final fields.
 */
package app.databinding;

public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout contentLayout;

    public final android.widget.ProgressBar progressBar;

    public final com.ixmevex.presentation.customviews.SettingsToolbarView toolbar;

    public final com.ixmevex.util.inflatelayout.LollipopFixedWebView webView;

    /**
     * Of the nine views passed in, only contentLayout, progressBar, toolbar and webView are
     * stored. The card, back image, scroll view, root container and list are not kept.
     */
    public WebViewBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView imageBack, android.widget.LinearLayout contentLayout
            , androidx.core.widget.NestedScrollView scrollView, android.widget.ProgressBar progressBar, android.widget.RelativeLayout rootContainer
            , androidx.recyclerview.widget.RecyclerView titleChoicesList, com.ixmevex.presentation.customviews.SettingsToolbarView toolbar, com.ixmevex.util.inflatelayout.LollipopFixedWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
