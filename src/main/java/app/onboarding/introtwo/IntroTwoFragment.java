/*
 * Second onboarding slide. It inflates its layout through data binding, and when the slide is both
 * visible to the user and resumed, it resets its intro views, applies a bold font, and plays a
 * tutorial GIF through Glide once. Visibility can arrive before or after resume, so
 * setUserVisibleHint and onResume each check the other condition before loading. When the slide
 * stops being visible, its step layouts and intro views are hidden. Pausing clears anything queued
 * on the two handlers.
 */
package app.onboarding.introtwo;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.base.BaseFragment;
import app.ui.base.BaseView;
import app.databinding.ChequeIntroBaseBinding;
import app.injection.IntroTwoComponent;
import app.util.AppUtils;
import intro.screen.presenter.IntroScreenPresenter;

/**
 * Second intro slide; plays the tutorial animation when it becomes visible.
 */
public class IntroTwoFragment extends BaseFragment<Object, IntroScreenPresenter> implements BaseView {
    /**
     * Filled in by IntroTwoFragmentInjector and returned from getPresenter.
     */
    public IntroScreenPresenter presenter;
    /**
     * Created when the fragment is instantiated, so the handler binds to that thread's Looper.
     */
    public final Handler pendingHandler = new Handler();
    public final Handler hideHandler = new Handler();
    /**
     * Set in onCreateView. Every method that reads it must run after the view is inflated.
     */
    public ChequeIntroBaseBinding binding;

    @Override
    public void injectComponent() {
        // The component is built with the shared app component as a dependency, then injects this
        // fragment.
        IntroTwoComponent.Builder builder = IntroTwoComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);

    }

    @Override
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At onCreate there is no view yet, so the call goes through the override with false.
        // getView() is null, which means only the hint is reset and nothing is hidden.
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = (ChequeIntroBaseBinding) DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Removes pending callbacks and messages from both handlers.
     */
    @Override
    
    public void onPause() {
        super.onPause();
        // Passing null removes every queued callback and message, so nothing posted earlier runs
        // while the slide is paused.
        if (null != pendingHandler)
            pendingHandler.removeCallbacksAndMessages(null);
        if (null != hideHandler)
            hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the hint turned true before the fragment resumed.
        if (getUserVisibleHint() && getView() != null) {
            loadTutorialImage();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the slide is visible and resumed. For example, if the hint becomes true
        // while resumed, it loads here. If the hint becomes true before resume, onResume loads
        // instead.
        if (isVisibleToUser && isResumed()) {
            loadTutorialImage();
        } else if (getView() != null) {
            // Runs whenever the slide is not loading and a view exists. The step layouts and intro
            // views start hidden the next time the slide is shown.
            binding.layoutStepOne.setVisibility(View.GONE);
            binding.layoutStepTwo.setVisibility(View.GONE);
            binding.introViewFirst.setVisibility(View.GONE);
            binding.introViewSecond.setVisibility(View.GONE);
            binding.layoutStepThree.setVisibility(View.GONE);
        }
    }

    @Override
    public IntroScreenPresenter getPresenter() {
        return presenter;
    }

    /**
     * Loads the tutorial GIF with Glide and plays it once.
     */
    public final void loadTutorialImage() {
        // Fonts are set up first, and that step also resets the intro views before the GIF is
        // shown.
        setupFonts();

        binding.imgTutorial.setVisibility(View.VISIBLE);
        // Needs the fragment attached, because Glide is bound to the hosting activity.
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity())
                .asGif()
                .load(R.drawable.tutorial_two_new);
        requestBuilder.listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            // A loop count of 1 makes the tutorial animation play once and then
                            // stop.
                            resource.setLoopCount(1);
                        }
                        // Returning false lets Glide still place the drawable into the target
                        // image view.
                        return false;
                    }
                });
        requestBuilder.into(binding.imgTutorial);
    }

    /**
     * @desc Font for Intro Views
     */
    public final void setupFonts() {
        resetViews();
        // The typeface is loaded from assets again on every call.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.txtTitle.setTypeface(tf, Typeface.BOLD);
        binding.txtDescription.setTypeface(tf, Typeface.BOLD);
    }

    /**
     * @desc Reset views
     */
    public void resetViews() {
        // Resetting is delegated to AppUtils: one helper for the primary intro view and another
        // for the secondary intro view.
        AppUtils.resetPrimaryView(binding.introViewFirst);
        AppUtils.resetSecondaryView(binding.introViewSecond);
    }

    @Override
    public int getLayoutId() {
        // onCreateView inflates this layout through getLayoutId.
        return R.layout.fragment_intro_two;
    }

}
