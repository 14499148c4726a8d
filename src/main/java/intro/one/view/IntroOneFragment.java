/*
 * Shows the first intro page: it inflates a data-bound layout, plays a tutorial GIF once, and
 * slides two text blocks in with a bold title font. The load-and-animate pair runs from
 * onCreateView on the first inflation. It runs again from setUserVisibleHint whenever the page
 * becomes visible while resumed. When the page is hidden and a view exists, the GIF and both text
 * blocks are set to GONE. The presenter reaches this fragment through IntroOneFragmentInjector,
 * called from the Dagger component that injectComponent builds.
 */
package intro.one.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.databinding.TopItemsBinding;
import app.injection.DaggerIntroOneComponent;
import intro.one.presenter.IntroOnePresenter;
import app.ui.base.BaseFragment;
import app.ui.base.BaseView;
import app.util.AppUtils;
import com.ixmevex.app.R;

/**
 * Page 1 of intro pages
 */
public class IntroOneFragment extends BaseFragment<Object, IntroOnePresenter> implements BaseView {

    /**
     * Filled by IntroOneFragmentInjector during injectComponent and handed to the base fragment
     * through getPresenter.
     */
    public IntroOnePresenter presenter;


    /**
     * Replaced on every onCreateView call; it stays null until the first inflation.
     */
    public TopItemsBinding binding;

    /**
     * Set to true after the first inflation's load-and-animate, and nothing in this class resets
     * it. A view recreated later therefore skips that step in onCreateView and depends on
     * setUserVisibleHint to replay it.
     */
    public boolean viewInitialized = false;

    @Override
    public void injectComponent() {
        DaggerIntroOneComponent.IntroOneComponentBuilder builder = DaggerIntroOneComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Marks the page hidden from the start. Neither branch of the override below runs here,
        // because the fragment is not yet resumed and has no view.
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false, so the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,getLayoutResId(),container,false);
        View view = binding.getRoot();
        if(!viewInitialized){
            loadTutorialImage();
            applyBoldFont();
            viewInitialized = true;
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page is both visible and resumed. A hint that arrives earlier
        // falls to the else branch, which touches the binding only once a view exists, since
        // binding is null before onCreateView.
        if(isVisibleToUser && isResumed()) {
            loadTutorialImage();
            applyBoldFont();
        }else if(getView() != null){
            binding.ivGif.setVisibility(View.GONE);
            binding.llTopItems.setVisibility(View.GONE);
            binding.tvMainDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public IntroOnePresenter getPresenter() {
        return presenter;
    }

    /**
     * Makes the GIF view visible and starts an asynchronous Glide load of the tutorial GIF, using
     * the hosting activity as the Glide context.
     */
    public final void loadTutorialImage(){
        binding.ivGif.setVisibility(View.VISIBLE);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity())
                .asGif()
                .load(R.drawable.tutorial_one_new);

        // Both callbacks return false, so Glide still runs its default handling, including setting
        // the image into the view. The listener only limits playback to a single loop.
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

        // Loading into a view that already has a request clears that earlier request. Repeated
        // visibility changes therefore restart the GIF rather than stacking loads.
        requestBuilder.into(binding.ivGif);
    }

    /**
     * Starts the slide-in animations first. It then reads the bold font from app assets again on
     * every call and applies it to both title views.
     */
    public final void applyBoldFont() {
        prepareViews();
        Typeface font =
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.tvMainTitleOne.setTypeface(font, Typeface.BOLD);
        binding.tvMainTitleTwo.setTypeface(font, Typeface.BOLD);
    }

    /**
     * Runs the AppUtils slide-in helpers on the item block and the description text.
     */
    public void prepareViews() {
        AppUtils.slideInFromBottom(binding.llTopItems);
        AppUtils.slideInFromTop(binding.tvMainDesc);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro_one;
    }
}
