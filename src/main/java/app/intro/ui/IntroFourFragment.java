/*
 * Intro page that plays a tutorial GIF once and animates its option layout and title, but only
 * when the page is both visible to the user and resumed. The two can happen in either order, so
 * onResume checks the visibility hint and setUserVisibleHint checks isResumed. Losing visibility
 * hides the image, option layout and title again. onCreateView must run before the others because
 * they all read binding, and injectComponent fills presenter.
 */
package app.intro.ui;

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

import app.databinding.IntroFourBinding;
import app.injection.DaggerIntroFourFragmentComponent;
import app.intro.inject.IntroPresenter;
import app.ui.base.BaseFragment;
import app.ui.base.BaseView;
import app.util.AppUtils;

public class IntroFourFragment extends BaseFragment<Object, IntroPresenter> implements BaseView {

    /**
     * Set in onCreateView; showFirstImage, setupFonts and setupViews read it without a null check.
     */
    public IntroFourBinding binding;

    /**
     * Written by IntroFourFragmentInjector.injectPresenter; it stays null until then, and
     * getPresenter returns it unchanged.
     */
    public IntroPresenter presenter;

    public IntroFourFragment() {
        new Handler();
        new Handler();
        new Handler();
    }

    @Override
    public void injectComponent() {
        // Builds a component on top of appComponent and injects this fragment.
        DaggerIntroFourFragmentComponent.IntroFourFragmentComponentBuilder builder = DaggerIntroFourFragmentComponent.builder();
        builder.setAppComponent(appComponent);
        builder.build().inject(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the hint at creation; the view does not exist yet, so the hide branch does
        // nothing, and nothing plays on resume until a later setUserVisibleHint(true).
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the hint turned true before the fragment resumed.
        if (getUserVisibleHint() && getView() != null) {
            showFirstImage();
            setupFonts();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a hint given before resume is handled by onResume.
        if (isVisibleToUser && isResumed()) {
            showFirstImage();
            setupFonts();
        } else {
            // Before onCreateView there is no view to hide, so the branch is skipped.
            if (getView() != null) {
                binding.imageView.setVisibility(View.GONE);
                binding.firstOptionLayout.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IntroPresenter getPresenter() {
        return presenter;
    }

    private void showFirstImage() {

        binding.imageView.setVisibility(View.VISIBLE);
        // Loads the drawable as a GIF through Glide, tied to the activity's lifecycle.
        RequestBuilder<GifDrawable> draweeControllerBuilder =
                Glide.with(getActivity()).asGif().load(R.drawable.tutorial_screen_four);

        draweeControllerBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    // A loop count of 1 plays the animation once instead of repeating it.
                    resource.setLoopCount(1);
                }
                // Returning false lets Glide go on and put the resource into the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false keeps Glide's default failure handling.
                return false;
            }
        });

        draweeControllerBuilder.into(binding.imageView);

    }


    private void setupFonts() {
        setupViews();

        // The font is read from assets on every call, that is each time the page becomes visible
        // while resumed.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.subtitleView.setTypeface(typeface, Typeface.BOLD);
        binding.descriptionView.setTypeface(typeface, Typeface.BOLD);

    }

    public void setupViews() {
        // These are two of the three views the hide branch of setUserVisibleHint sets to GONE.
        AppUtils.animateOptionView(binding.firstOptionLayout);
        AppUtils.animateTitleView(binding.titleView);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro_four;
    }


}
