package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmevex.App;

import app.injection.AppComponentDeps;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the page fragments. It injects the fragment and attaches it to its presenter when
 * created, detaches it when destroyed, and gives the {@link BaseView} feedback through its screen.
 */
public abstract class BaseFragment<V, P extends Presenter<V>> extends Fragment implements HostedView {

    /**
     * The application graph the fragment components are built on.
     */
    public AppComponentDeps appComponent;

    /**
     * The fragment's presenter.
     */
    @NotNull
    public abstract P getPresenter();

    /**
     * Builds the fragment's component and injects the fragment.
     */
    public void injectComponent() {
    }

    /**
     * Same as {@link #injectComponent()}, for the fragments that use this name.
     */
    public void injectDependencies() {
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = App.getInstance().getAppComponent();
        injectComponent();
        injectDependencies();
        attachPresenter();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * The screen showing the fragment, which gives the feedback; null when there is none.
     */
    @Override
    public BaseView getHostView() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseView ? (BaseView) activity : null;
    }
}
