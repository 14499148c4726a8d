/*
 * Declares an abstract ViewDataBinding base for a speedometer summary layout. Its constructor
 * passes the binding component, the root and the local field count to ViewDataBinding, and the
 * class declares no fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSpeedometerBinding extends ViewDataBinding {

    /**
     * A caller supplies twenty-eight views in this fixed order: the TubeSpeedometer is twelfth and
     * btnBanks fourteenth. Runs of the same type, such as the five LinearLayouts at positions
     * seven to eleven, can be reordered by mistake without a compile error.
     */
    public AbstractSpeedometerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCsRowWarning
        , androidx.appcompat.widget.AppCompatImageView brandLogoLower
        , androidx.appcompat.widget.AppCompatImageView pictureLower
        , android.widget.ImageView spareImageView1
        , android.view.View divDueToday
        , android.view.View dividerViewLate
        , android.widget.LinearLayout layoutDueToday
        , android.widget.LinearLayout layoutLess7Days
        , android.widget.LinearLayout layoutLate
        , android.widget.LinearLayout layoutLater
        , android.widget.LinearLayout layoutTotal
        , com.github.anastr.speedviewlib.TubeSpeedometer speedometer
        , android.widget.RelativeLayout totalLayout
        , android.widget.ToggleButton btnBanks
        , android.widget.TextView tvCsRowDueTitle
        , android.widget.TextView tvCsRowDueCount
        , android.widget.TextView spareTextField1
        , android.widget.TextView tvCsRowLessDtaTitle
        , android.widget.TextView tvCsRowLessCount
        , android.widget.TextView tvCsRowLessThanSevenCount
        , android.widget.TextView tvCsRowLate
        , android.widget.TextView tvCsRowLateTitle
        , android.widget.TextView tvCsRowLateCount
        , android.widget.TextView tvCsRowLaterTtile
        , android.widget.TextView tvCsRowTotal
        , android.widget.TextView tvCsRowTotalCount
        , android.view.View divSevenDays
        , android.view.View dividerView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
