/*
 * Keeps the toolbar, the description, the manual day entry, the five day options and the save text
 * of the reminder layout. A subclass passes nine views in a fixed order, and each one is stored
 * unchanged in the public final field of the same name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the clearance-reminder binding: the five day choices, the field for another number of days,
 * the note under them and the save button.
 */
public abstract class ReminderBaseBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText tvEnterDaysMnual;
    public final com.ixmevex.presentation.customviews.SettingsToolbarView toolbar;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvEightDays;
    public final android.widget.TextView tvFourDays;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvSixDays;
    public final android.widget.TextView tvTenDays;
    public final android.widget.TextView tvTwoDays;

    /**
     * Seven of the nine view parameters are TextViews in a row, so two swapped arguments still
     * compile and bind the wrong view. The day options run eight, four, then save, six, ten, two,
     * not in numeric order.
     */
    public ReminderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText tvEnterDaysMnual
        , com.ixmevex.presentation.customviews.SettingsToolbarView toolbar
        , android.widget.TextView tvDesc
        , android.widget.TextView tvEightDays
        , android.widget.TextView tvFourDays
        , android.widget.TextView tvSave
        , android.widget.TextView tvSixDays
        , android.widget.TextView tvTenDays
        , android.widget.TextView tvTwoDays
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned one to one in parameter order, and no passed view is dropped.
        this.tvEnterDaysMnual = tvEnterDaysMnual;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
        this.tvEightDays = tvEightDays;
        this.tvFourDays = tvFourDays;
        this.tvSave = tvSave;
        this.tvSixDays = tvSixDays;
        this.tvTenDays = tvTenDays;
        this.tvTwoDays = tvTwoDays;
    }
}
