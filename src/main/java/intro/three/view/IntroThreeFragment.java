package intro.three.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.m.e_2;

import d.b.a.c_2;
import d.b.a.n.n.q_2;
import d.b.a.r.j.h_2;

import app.databinding.StatusSummaryBase;
import app.injection.ListActivityComponent;
import intro.three.presenter.IntroThreePresenter;
import app.ui.base.BaseFragment;
import app.ui.base.View2;
import app.util.AppUtils;
import com.ixmevex.app.R;

import java.util.Locale;

/**
 * Page 3 of intro pages
 */
public class IntroThreeFragment extends BaseFragment<Object, IntroThreePresenter> implements View2 {

    public IntroThreePresenter presenter;

    public StatusSummaryBase binding;

    /**
     * Set after the first onCreateView, so later view creations skip the animation until the page
     * is shown again.
     */
    public boolean viewInitialized = false;

    @Override
    public void injectComponent() {
        ListActivityComponent.IntroThreeComponentBuilder builder = ListActivityComponent.builder();
        builder.appComponent(appComponent);
        builder.build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No view exists yet, so only the hint is reset and the hide branch is skipped.
        setUserVisibleHint(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; super.onCreateView is not called.
        binding = e_2.g(inflater, getLayoutResId(), container, false);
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
        // Replays on each show while resumed; on hide, views go GONE so the next show starts
        // hidden.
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
     * getDisplayLanguage() names the language in the default locale itself. For example, en_US
     * gives "English" and is centred, while de_DE gives "Deutsch" and is left-aligned. The rule is
     * re-added on every show.
     */
    public final void loadTutorialImage() {

        // Centre the title for English, align it to the left otherwise
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            ((RelativeLayout.LayoutParams) binding.titleOne.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            ((RelativeLayout.LayoutParams) binding.titleOne.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // Undoes the GONE set when the page was last hidden.
        binding.iconView.setVisibility(View.VISIBLE);
        d.b.a.i requestBuilder = c_2.u(getActivity())
                .o()
                .B0(R.drawable.tutorial_new_three_screen);

        requestBuilder.A0(new d.b.a.r.e_2<d.b.a.n.p.g.c_2>() {
            @Override
            public boolean a(q_2 e, Object model, h_2<d.b.a.n.p.g.c_2> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean b(d.b.a.n.p.g.c_2 resource, Object model, h_2<d.b.a.n.p.g.c_2> target, d.b.a.n.a dataSource, boolean isFirstResource) {
                if(resource instanceof d.b.a.n.p.g.c_2){
                    d.b.a.n.p.g.c_2 drawable = (d.b.a.n.p.g.c_2)resource;
                    drawable.o(1);
                }
                return false;
            }
        });

        requestBuilder.y0(binding.iconView);

    }

    public final void applyBoldFont() {
        prepareViews();
        // Needs an attached activity; the font is read from its assets on every call.
        Typeface font =
                Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.mainTitle.setTypeface(font, Typeface.BOLD);
        binding.titleTwo.setTypeface(font, Typeface.BOLD);
    }

    public void prepareViews() {
        AppUtils.slideInFromBottom(binding.leftItems);
        AppUtils.slideInFromTop(binding.titleOne);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intro_three;
    }
}
