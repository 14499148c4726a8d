package app.core.listener;

import android.widget.DatePicker;

/**
 * Host of the date picker: receives the date the user picked.
 */
public interface DateSelectionListener {

    /**
     * The picked date; the month counts from 0.
     */
    void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
}
