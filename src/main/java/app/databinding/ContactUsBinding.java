/*
 * Two-way binds the contact-us form to a ContactusQuerySubmitRequest. executeBindings copies the
 * request's subject and description into titleEditText and etDescription, and two
 * InverseBindingListeners copy user edits back into the request. setVariable routes variable id 5
 * to setRequest, which stores the request, sets dirty bit 0 and asks for a rebind. mDirtyFlags is
 * shared by these methods under the binding's own lock. The pass that sees bit 1, the first one
 * after invalidateAll, attaches the text watchers, so edits are copied back only from then on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;

public class ContactUsBinding extends ContactUsBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Runs on each user edit of etDescription and copies the text back into the request. This
     * is the reverse of the setText step in executeBindings.
     */
    public InverseBindingListener descriptionInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactRequest.description
            String descriptionJava = TextViewBindingAdapter.getTextString(etDescription);
            ContactusQuerySubmitRequest contactRequest = mContactRequest;
            // With no request set, the edit is dropped rather than stored.
            boolean contactRequestJavaLangObjectNull = (contactRequest) != (null);
            if (contactRequestJavaLangObjectNull) {
                contactRequest.setDescription(descriptionJava);
            }
        }
    };
    /**
     * Runs on each user edit of titleEditText and writes its text into the request's subject, the
     * same way the description listener handles etDescription.
     */
    public InverseBindingListener subjectInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of contactRequest.subject
            String subjectJava = TextViewBindingAdapter.getTextString(titleEditText);
            ContactusQuerySubmitRequest contactRequest = mContactRequest;
            boolean contactRequestJavaLangObjectNull = (contactRequest) != (null);
            if (contactRequestJavaLangObjectNull) {
                contactRequest.setSubject(subjectJava);
            }
        }
    };
    // Bit 0: request changed; bit 1: initial bind (text watchers are attached)
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.routSearch, 4);
        viewsWithIds.put(R.id.spinnerQuery, 5);
        viewsWithIds.put(R.id.imageDropDown, 6);
        viewsWithIds.put(R.id.cardView, 7);
        viewsWithIds.put(R.id.routUploaedFile, 8);
        viewsWithIds.put(R.id.txtCreateContract, 9);
        viewsWithIds.put(R.id.imageUpload, 10);
        viewsWithIds.put(R.id.iv, 11);
        viewsWithIds.put(R.id.bottomView, 12);
        viewsWithIds.put(R.id.txtSubmitQuery, 13);
        viewsWithIds.put(R.id.viewLine, 14);
    }

    public ContactUsBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots. Indexes 0 to 2 have no entry in viewsWithIds; they are the views carrying
        // binding expressions, found by their layout tags, which the constructor clears
        // afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    public ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Slot 0 is the root RelativeLayout and slots 1 and 2 are the two text inputs, each cast
        // to the type the base constructor expects; a mismatched layout fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) isnull[12]
                , (androidx.cardview.widget.CardView) isnull[7]
                , (com.google.android.material.textfield.TextInputEditText) isnull[2]
                , (com.google.android.material.textfield.TextInputEditText) isnull[1]
                , (androidx.appcompat.widget.AppCompatImageView) isnull[6]
                , (android.widget.ImageView) isnull[10]
                , (android.widget.ImageView) isnull[11]
                , (android.widget.RelativeLayout) isnull[0]
                , (android.widget.RelativeLayout) isnull[4]
                , (android.widget.RelativeLayout) isnull[8]
                , (com.ixmevex.presentation.customspinner.MaterialSpinner) isnull[5]
                , (com.ixmevex.presentation.customviews.SettingsToolbarView) isnull[3]
                , (android.widget.TextView) isnull[9]
                , (android.widget.TextView) isnull[13]
                , (android.view.View) isnull[14]
                );
        this.etDescription.setTag(null);
        this.titleEditText.setTag(null);
        this.llSubmitQuery.setTag(null);
        setRootTag(root);
        // Sets dirty bit 1, so the first executeBindings both fills the text and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending bit 0, but executeBindings tests the mask 0x3, so
                // the text is still refreshed from the current request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the id this binding uses for the request variable; any other id is left unset and
        // reported with false.
        if (5 == variableId) {
            setRequest((com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequest(com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest Request) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mContactRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5, then schedules executeBindings. Because bits are only
        // ORed in, several calls before the pass still leave a single pending set.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setRequest that runs during this
        // pass sets bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactusQuerySubmitRequest contactRequest = mContactRequest;
        String contactRequestDescription = null;
        String contactRequestSubject = null;

        // Example: after setRequest alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // strings are read. With a null request they stay null, and both fields are set to null
        // text.
        if ((dirtyFlags & 0x3L) != 0 && contactRequest != null) {
            contactRequestDescription = contactRequest.getDescription();
            contactRequestSubject = contactRequest.getSubject();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.etDescription, contactRequestDescription);
            TextViewBindingAdapter.setText(this.titleEditText, contactRequestSubject);
        }
        // Only bit 1 attaches the watchers: the initial pass with 0x2 attaches them, while a later
        // pass with just 0x1 from setRequest skips this. In the first pass the text is set above
        // before the watchers go on, so that initial fill does not call the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, descriptionInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, subjectInputandroidTextAttrChanged);
        }
    }
}
