/*
 * Abstract binding that keeps one ImageView and passes the binding component, root and local field
 * count straight to ViewDataBinding.
 */
package app.databinding;

public abstract class ImageBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageView;

    public ImageBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = image;
    }

}
