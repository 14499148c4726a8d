/*
 * Abstract data-binding base that keeps six views of a status summary layout as public final
 * fields: an image, two linear layouts and three text views. The constructor forwards the binding
 * component, root and field count to ViewDataBinding, then assigns the fields from its arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusSummaryBase extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout topItems;
    public final LinearLayout leftItems;
    public final TextView titleOne;
    public final TextView mainTitle;
    public final TextView titleTwo;

    public StatusSummaryBase(Object bindingComponent, View root, int localFieldCount
            , ImageView imageStatusGraph, LinearLayout llTopItems, LinearLayout llTopView
            , LinearLayout llMainView, TextView tvMainTitleOne, TextView tvMainTitleTwo
            , TextView tvMainDesc) {
        super(bindingComponent, root, localFieldCount);

        // Fields take differently named parameters, for example leftItems from llTopView and
        // topItems from llMainView.
        this.iconView = imageStatusGraph;
        this.leftItems = llTopView;
        this.topItems = llMainView;
        this.titleOne = tvMainTitleOne;
        this.titleTwo = tvMainTitleTwo;
        this.mainTitle = tvMainDesc;
    }
}
