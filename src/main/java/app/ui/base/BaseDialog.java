package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.anim.BottomSheetConfig;
import app.anim.RequestConfig;
import app.picker.ErrorDialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the bottom sheets with a presenter: attaches the sheet to its presenter once injected
 * and detaches it when destroyed.
 */
public abstract class BaseDialog<V, P extends Presenter<V>> extends ErrorDialogFragment {

    /**
     * The sheet's presenter.
     */
    @NotNull
    public abstract P getPresenter();

    /**
     * Same as {@link #injectDependencies()}, for the sheets that use this name.
     */
    public void initInjection() {
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    /*
     * Configuration of the sheet under the names the sheets give it; none by default.
     */

    public BottomSheetConfig getBottomSheetConfig() {
        return null;
    }

    public BottomSheetConfig getDialogConfig() {
        return null;
    }

    public BottomSheetConfig createRequestConfig() {
        return null;
    }

    public BottomSheetConfig buildRequestConfig() {
        return null;
    }

    public BottomSheetConfig buildPresenterConfig() {
        return null;
    }

    public BottomSheetConfig buildViewConfig() {
        return null;
    }

    public RequestConfig getRequestConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjection();
        attachPresenter();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    /**
     * The sheets set their content in setupDialog, which the dialog's creation here runs, and have
     * no view of their own; their onViewCreated, where they read their arguments and start their
     * presenter, runs once that content is set, with the dialog's window as the view.
     */
    @NotNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && getView() == null) {
            onViewCreated(dialog.getWindow().getDecorView(), savedInstanceState);
        }
        return inflater;
    }

    @Override
    public void onDestroy() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
