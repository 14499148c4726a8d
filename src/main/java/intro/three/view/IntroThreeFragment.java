/*
 * Shows the third intro page. It inflates a data-bound layout, aligns the title by display
 * language, plays a tutorial GIF once, and slides two views in with a bold title font. The
 * load-and-animate pair runs from onCreateView on the first inflation. It runs again from
 * setUserVisibleHint each time the page becomes visible while resumed. When the page is hidden and
 * a view exists, the icon, the left item block and the first title are set to GONE. The presenter
 * arrives through IntroThreeFragmentInjector from the Dagger component built in injectComponent.
 */
package intro.three.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.databinding.StatusSummaryBase;
import app.injection.DaggerIntroThreeComponent;
import intro.three.presenter.IntroThreePresenter;
import app.ui.base.BaseFragment;
import app.ui.base.BaseView;
import app.util.AppUtils;
import com.ixmevex.app.R;

import java.util.Locale;

/**
 * Page 3 of intro pages
 */
public class IntroThreeFragment extends BaseFragment<Object, IntroThreePresenter> implements BaseView {

    /**
     * Filled by IntroThreeFragmentInjector during injectComponent and handed to the base fragment
     * through getPresenter.
     */
    public IntroThreePresenter presenter;

    /**
     * Replaced on every onCreateView call; it stays null until the first inflation.
     */
    public StatusSummaryBase binding;

    /**
     * Set to true after the first inflation's load-and-animate, and nothing in this class resets
     * it. A view recreated later therefore skips that step in onCreateView and relies on
     * setUserVisibleHint.
     */
    public boolean viewInitialized = false;

    @Override
    public void injectComponent() {
        DaggerIntroThreeComponent.IntroThreeComponentBuilder builder = DaggerIntroThreeComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the page hidden from the start. Neither branch below runs here, because the
        // fragment is neither resumed nor holding a view yet.
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        View view = binding.getRoot();
        if (!viewInitialized) {
            loadTutorialImage();
            applyBoldFont();
            viewInitialized = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page is visible and resumed. Earlier hints go to the else branch,
        // which uses the binding only once a view exists, because binding is null before
        // onCreateView.
        if (isVisibleToUser && isResumed()) {
            loadTutorialImage();
            applyBoldFont();
        }else if(getView() != null){
            binding.iconView.setVisibility(View.GONE);
            binding.leftItems.setVisibility(View.GONE);
            binding.titleOne.setVisibility(View.GONE);
        }
    }

    @Override
    public IntroThreePresenter getPresenter() {
        return presenter;
    }

    /**
     * getDisplayLanguage names the default locale's language in that same locale. An en_US default
     * gives "English" and centres the title, while de_DE gives "Deutsch" and aligns the title
     * left. The title's layout params must be RelativeLayout.LayoutParams or the casts fail. The
     * method then shows the icon and starts an asynchronous Glide load of the GIF.
     */
    public final void loadTutorialImage() {

        // Centre the title for English, align it to the left otherwise
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            ((RelativeLayout.LayoutParams) binding.titleOne.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            ((RelativeLayout.LayoutParams) binding.titleOne.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        binding.iconView.setVisibility(View.VISIBLE);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity())
                .asGif()
                .load(R.drawable.tutorial_new_three_screen);

        // Returning false from both callbacks keeps Glide's default handling, including setting
        // the image. The listener only limits the GIF to a single loop.
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if(resource instanceof GifDrawable){
                    resource.setLoopCount(1);
                }
                return false;
            }
        });

        // Loading into a view that already has a request clears that earlier request, so each
        // reveal restarts the GIF.
        requestBuilder.into(binding.iconView);

    }

    /**
     * Starts the slide-in animations, then reads the bold font from app assets again on each call
     * and applies it to both title views.
     */
    public final void applyBoldFont() {
        prepareViews();
        Typeface font =
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.mainTitle.setTypeface(font, Typeface.BOLD);
        binding.titleTwo.setTypeface(font, Typeface.BOLD);
    }

    /**
     * Runs the AppUtils slide-in helpers on the left item block and the first title.
     */
    public void prepareViews() {
        AppUtils.slideInFromBottom(binding.leftItems);
        AppUtils.slideInFromTop(binding.titleOne);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro_three;
    }
}
