package app.picker;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixmevex.App;

import app.anim.BottomSheetConfig;
import app.injection.AppComponentDeps;
import app.network.NetworkUtils;
import app.ui.base.BaseActivity;
import app.ui.base.HostedView;
import app.ui.base.BaseView;

/**
 * Base of the bottom sheets. It injects the sheet when created and gives the {@link BaseView}
 * feedback through the screen that shows the sheet.
 */
public class ErrorDialogFragment extends BottomSheetDialogFragment implements HostedView {

    /**
     * The application graph the sheet components are built on, under the names the sheets use.
     */
    public AppComponentDeps appComponent;
    public AppComponentDeps injectorModule;
    public AppComponentDeps presenterModule;

    /**
     * Builds the sheet's component and injects the sheet.
     */
    public void injectDependencies() {
    }

    /**
     * Configuration of the sheet; none by default.
     */
    public BottomSheetConfig createBottomSheetConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = App.getInstance().getAppComponent();
        injectorModule = appComponent;
        presenterModule = appComponent;
        injectDependencies();
    }

    /**
     * Whether the device is online, so a request may be sent.
     */
    public boolean canProceed() {
        return getContext() != null && NetworkUtils.isNetworkAvailable(getContext());
    }

    /**
     * The screen showing the sheet, which gives the feedback; null when there is none.
     */
    @Override
    public BaseView getHostView() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseView ? (BaseView) activity : null;
    }

    /**
     * Shows an error with its own title.
     */
    public void showErrorDialog(String title, String error) {
        BaseView host = getHostView();
        if (host instanceof BaseActivity) {
            ((BaseActivity<?, ?>) host).showErrorDialog(title, error);
        } else {
            showErrorDialog(error);
        }
    }

    /**
     * Shows the message of a finished request; the code is for the sheets that act on it.
     */
    public void showStatusDialog(String message, String status, String tag, int code) {
        showAlertDialog(message, status, tag);
    }
}
