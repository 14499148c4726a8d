/*
 * Holds the contact form's views for subclasses. The constructor receives fifteen views in a fixed
 * order and keeps ten of them in public fields, several under names that differ from their
 * parameters. A subclass must therefore pass each view in the slot whose field it should land in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;
import com.ixmevex.presentation.customspinner.MaterialSpinner;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base for the contact form; mContactRequest holds a ContactusQuerySubmitRequest for subclasses
 * implementing setRequest.
 */
public abstract class ContactUsBaseBinding extends ViewDataBinding {

    public final TextInputEditText etDescription;
    public final TextInputEditText titleEditText;
    public final ImageView attachIcon;
    public final ImageView closeIcon;
    /**
     * Set from the topLayout argument, not from a parameter of its own name.
     */
    public final RelativeLayout llSubmitQuery;
    public final RelativeLayout routUploaedFile;
    /**
     * Filled from the spinnerQuery argument.
     */
    public final MaterialSpinner spinQuery;
    public final SettingsToolbarView toolbar;
    public final TextView txtCreateContract;
    public final TextView txtSubmitQuery;

    /**
     * The constructor never assigns this, so it stays null until something sets it.
     */
    public ContactusQuerySubmitRequest mContactRequest;

    public ContactUsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomView
        , CardView cardView
        , TextInputEditText nameInput
        , TextInputEditText emailInput
        , AppCompatImageView imageDropDown
        , ImageView attachIcon
        , ImageView closeIcon
        , RelativeLayout topLayout
        , RelativeLayout routSearch
        , RelativeLayout routUploaedFile
        , MaterialSpinner spinnerQuery
        , SettingsToolbarView toolbar
        , TextView txtCreateContract
        , TextView txtSubmitQuery
        , View viewLine
    ) {
        // The binding component, root and local field count go straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // nameInput is the description field and emailInput the subject field; topLayout is the
        // root and routUploaedFile the attachment row.
        this.etDescription = nameInput;
        this.titleEditText = emailInput;
        this.attachIcon = attachIcon;
        this.closeIcon = closeIcon;
        this.llSubmitQuery = topLayout;
        this.routUploaedFile = routUploaedFile;
        this.spinQuery = spinnerQuery;
        this.toolbar = toolbar;
        this.txtCreateContract = txtCreateContract;
        this.txtSubmitQuery = txtSubmitQuery;
    }
    public abstract void setRequest(ContactusQuerySubmitRequest request);
}
