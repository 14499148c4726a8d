package app.intro.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m.e_2;

import com.ixmevex.app.R;

import d.b.a.c_2;
import d.b.a.n.n.q_2;
import d.b.a.r.j.h_2;
import app.databinding.ChequeOptionsBaseBinding;
import app.injection.FragmentComponent;
import app.intro.inject.IntroView;
import app.ui.base.BaseFragment;
import app.ui.base.View2;
import app.util.AppUtils;

/**
 * Intro page that shows its image and animations only while it is visible and resumed, and hides
 * them otherwise.
 */
public class IntroFourFragment extends BaseFragment<Object, IntroView> implements View2 {

    public ChequeOptionsBaseBinding binding;

    public IntroView presenter;

    public IntroFourFragment() {
        new Handler();
        new Handler();
        new Handler();
    }

    @Override
    public void injectComponent() {
        FragmentComponent.Builder builder = FragmentComponent.builder();
        builder.setAppComponent(appComponent);
        builder.build().inject(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting with false keeps the content hidden until the page is marked visible.
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so later visibility hints can reach imageView and the option views.
        this.binding = e_2.g(inflater, getLayoutResId(), container, false);
        return this.binding.getRoot();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a visible hint given before resume shows nothing, so content
        // appears only on a hint that arrives after resume.
        if (isVisibleToUser && isResumed()) {
            showFirstImage();
            setupFonts();
        } else {
            // Before onCreateView there is no view and binding is still null, so hiding is
            // skipped.
            if (getView() != null) {
                binding.imageView.setVisibility(View.GONE);
                binding.firstOptionLayout.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IntroView getPresenter() {
        return presenter;
    }

    private void showFirstImage() {

        binding.imageView.setVisibility(View.VISIBLE);
        d.b.a.i draweeControllerBuilder =
                c_2.u(getActivity()).o().B0(R.drawable.tutorial_screen_four);

        draweeControllerBuilder.A0(new d.b.a.r.e_2<d.b.a.n.p.g.c_2>() {
            @Override
            public boolean b(d.b.a.n.p.g.c_2 resource, Object model, h_2<d.b.a.n.p.g.c_2> target,
                             d.b.a.n.a dataSource, boolean isFirstResource) {
                if (resource instanceof d.b.a.n.p.g.c_2) {
                    d.b.a.n.p.g.c_2 gifDrawable = (d.b.a.n.p.g.c_2) resource;
                    gifDrawable.o(1);
                }
                return false;
            }

            @Override
            public boolean a(q_2 e, Object model,
                             h_2<d.b.a.n.p.g.c_2> target, boolean isFirstResource) {
                return false;
            }
        });

        draweeControllerBuilder.y0(binding.imageView);

    }


    private void setupFonts() {
        // setupViews runs first, so the animations start before the fonts change.
        setupViews();

        // The font is loaded again on every visible hint. The asset path must exist, or
        // createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.subtitleView.setTypeface(typeface, Typeface.BOLD);
        binding.descriptionView.setTypeface(typeface, Typeface.BOLD);

    }

    public void setupViews() {
        AppUtils.animateOptionView(binding.firstOptionLayout);
        AppUtils.animateTitleView(binding.titleView);

    }

    @Override
    public int getLayoutResId() {
        // This layout must provide imageView, firstOptionLayout, titleView, subtitleView and
        // descriptionView for the binding fields used here.
        return R.layout.fragment_intro_four;
    }


}
