/*
 * Abstract data-binding base for a picker layout with navigation buttons, a month RecyclerView and
 * a year NumberPicker.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MonthYearPickerBase extends ViewDataBinding {

    public MonthYearPickerBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView btnBack, TextView btnCancel, AppCompatImageView btnNext
            , TextView btnOk, AppCompatImageView btnPrevious, LinearLayout buttonLayout
            , LinearLayout contentView, LinearLayout materialBackground, ScrollView messageContentRoot
            , RelativeLayout routToolbar, RecyclerView rvMonth, TextView textYear
            , TextView titleMonth, TextView titleYear, NumberPicker yearPicker) {
        // Only these three arguments reach ViewDataBinding, and the view arguments are not kept in
        // fields here.
        super(bindingComponent, root, localFieldCount);
    }
}
