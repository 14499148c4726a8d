/*
 * Gives reminder settings code typed access to the layouts and text views it works with. A
 * subclass casts and passes in every view the layout maps, and the constructor stores a subset in
 * public final fields, discarding the rest. Dropped views are reachable only through the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class ReminderSettingsBinding extends ViewDataBinding {

    /**
     * Every text-bearing view, spinnerChequeReminder included, is a TextView, and the only
     * container that is not a LinearLayout is the RippleLayout ripple.
     */
    public ReminderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgDone, LinearLayout llCheckStatus, LinearLayout llIssuer, LinearLayout llReminderDate, LinearLayout llSendReminder, LinearLayout loutSetReminder,
                                      RippleLayout ripple, LinearLayout routSettingsDetail, TextView spinnerChequeReminder, TextView tvIssuer, TextView tvMySelf, TextView txtBounced, TextView txtCleared, TextView txtHintChequeStatus,
                                      TextView txtHintReminderIssuer, TextView txtSave, TextView txtSendReminder, TextView txtSendReminderDate, TextView txtSendReminderDateTitle, TextView txtTitleSettings, View viewLine, View viewLineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        // Thirteen of the twenty-two views are kept. loutSetReminder, ripple, routSettingsDetail,
        // the hint and title texts and both line views are dropped.
        this.doneImage = imgDone;
        this.checkStatusLayout = llCheckStatus;
        // The reminder-days row holds the days text; the sent-date row the date and its mark.
        this.issuerLayout = llReminderDate;
        this.reminderDateLayout = llSendReminder;
        this.sendReminderLayout = llIssuer;
        // Stored as a TextView, so code sets its text directly; no spinner API is available
        // through this field.
        this.reminderSpinner = spinnerChequeReminder;
        this.issuerText = tvIssuer;
        this.mySelfText = tvMySelf;
        this.bouncedText = txtBounced;
        this.clearedText = txtCleared;
        this.saveText = txtSave;
        this.sendReminderText = txtSendReminder;
        this.sendReminderDateText = txtSendReminderDate;
    }

    /**
     * Each field is final and holds the exact argument, null included.
     */
    public final ImageView doneImage;
    public final LinearLayout checkStatusLayout;
    public final LinearLayout issuerLayout;
    public final LinearLayout reminderDateLayout;
    public final LinearLayout sendReminderLayout;
    public final TextView reminderSpinner;
    public final TextView issuerText;
    public final TextView mySelfText;
    public final TextView bouncedText;
    public final TextView clearedText;
    public final TextView saveText;
    public final TextView sendReminderText;
    public final TextView sendReminderDateText;
}
