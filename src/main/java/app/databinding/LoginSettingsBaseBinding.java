/*
 * Holds the email, mobile number and password title views of the login settings layout as public
 * final fields. A subclass fills them once through the constructor, and ViewDataBinding gets the
 * first three arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class LoginSettingsBaseBinding extends ViewDataBinding {
    public final CommonTitleViewer routEmail;
    public final CommonTitleViewer routMobileNumber;
    public final CommonTitleViewer routPassword;

    /**
     * LoginSettingsBinding passes slots 3, 5 and 4 here, in that order. Each field is final and is
     * set once from these arguments.
     */
    public LoginSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout loutLogin, CommonTitleViewer routEmail, CommonTitleViewer routMobileNumber
            , CommonTitleViewer routPassword, SettingsToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);

        // Each field takes the argument of the same name, so the order of the arguments alone
        // decides which view ends up in which field.
        this.routEmail = routEmail;
        this.routMobileNumber = routMobileNumber;
        this.routPassword = routPassword;
    }

}
