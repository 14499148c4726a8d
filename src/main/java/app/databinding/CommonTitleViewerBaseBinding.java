/*
 * Stores the four views of an icon-and-text card as public final fields, so a subclass can pass
 * them in and callers can reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon, title and subtitle card. The subclass supplies the casts in parameter order.
 */
public abstract class CommonTitleViewerBaseBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final LinearLayout mainView;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * Stores each argument unchanged. tvDescription and tvTitle are both TextViews and are told
     * apart only by position.
     */
    public CommonTitleViewerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView imageView, LinearLayout mainView, TextView tvDescription
            , TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.mainView = mainView;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
