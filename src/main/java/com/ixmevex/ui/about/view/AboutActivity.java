/*
 * Screen that lists four about pages. onCreate binds the layout, reads which caller opened it and
 * sets up the list, then asks the presenter to load. The presenter's showPages callback supplies
 * the four URLs, which are turned into list entries and handed to an adapter. The entry tied to
 * the caller code is marked as selected.
 */
package com.ixmevex.ui.about.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.other.AboutData;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

import app.databinding.AboutBinding;
import app.about.presenter.AboutPresenter;
import app.about.presenter.AboutView;
import app.dashboard.adapter.AboutAdapter;
import app.injection.DaggerAboutComponent;
import app.ui.base.BaseActivity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AboutActivity extends BaseActivity<AboutView, AboutPresenter>
        implements AboutView {
    /**
     * Set to the activity itself in onCreate before bindViews, which needs it for the status bar
     * height.
     */
    public Context context;
    public AboutBinding binding;
    /**
     * Read from the FROM_ACTIVITY extra. Only 16, 17, 18 and 19 each mark one entry; any other
     * value marks none.
     */
    public int fromActivity;
    public List<AboutData> aboutItems;
    public String aecbUrl;
    public String termsUrl;
    public String privacyUrl;
    public String ixmeVexUrl;
    public AboutPresenter presenter;

    @Override
    public void setupToolbar() {
        final SettingsToolbarView toolbar = (SettingsToolbarView) this.findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, false);
        toolbar.setToolbarTitle(R.string.txt_about_cheque_score);
    }

    @Override
    public void injectDependencies() {
        final DaggerAboutComponent.AboutComponentBuilder componentBuilder = DaggerAboutComponent.builder();
        componentBuilder.appComponent(appComponent);
        componentBuilder.build().inject(this);
    }

    @Override
    @NotNull
    public AboutPresenter getPresenter() {
        return this.presenter;
    }

    public final void bindViews() {
        binding = (AboutBinding) DataBindingUtil.setContentView(this, this.getLayoutId());
        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar.
        binding.toolbar.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
    }

    public final void readIntentExtras() {
        final Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, which matches none of the selection
            // codes.
            fromActivity = extras.getInt("FROM_ACTIVITY");
        } else {
            // finish() does not return early, so onCreate still goes on to set up the list and
            // call the presenter.
            this.finish();
        }
    }

    public final void setupRecyclerView() {
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of itself.
        binding.recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    // The entry matching the caller is marked as selected
    public final void buildAboutItems() {
        // A new list is built on every showPages call. Ids 1 to 4 give the fixed order. For
        // example, fromActivity 17 marks only the terms entry and leaves the other three
        // unselected.
        aboutItems = new ArrayList<>();

        if (fromActivity == 16) {
            aboutItems.add(new AboutData(1, getString(R.string.txt_about_cheque_score), ixmeVexUrl, true));
        } else {
            aboutItems.add(new AboutData(1, getString(R.string.txt_about_cheque_score), ixmeVexUrl, false));
        }

        if (fromActivity == 19) {
            aboutItems.add(new AboutData(2, getString(R.string.txt_about_aecb), aecbUrl, true));
        } else {
            aboutItems.add(new AboutData(2, getString(R.string.txt_about_aecb), aecbUrl, false));
        }

        if (fromActivity == 17) {
            aboutItems.add(new AboutData(3, getString(R.string.lbl_term_condition), termsUrl, true));
        } else {
            aboutItems.add(new AboutData(3, getString(R.string.lbl_term_condition), termsUrl, false));
        }

        if (fromActivity == 18) {
            aboutItems.add(new AboutData(4, getString(R.string.txt_privacy_policy), privacyUrl, true));
        } else {
            aboutItems.add(new AboutData(4, getString(R.string.txt_privacy_policy), privacyUrl, false));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        bindViews();
        readIntentExtras();
        setupRecyclerView();
        // The list appears only when the presenter calls showPages with the four URLs; until then
        // the recycler has no adapter.
        presenter.loadAbout();
    }

    @Override
    public void showPages(String ixmeVex, final String aecb, final String terms, final String privacy) {
        this.aecbUrl = aecb;
        this.termsUrl = terms;
        this.privacyUrl = privacy;
        this.ixmeVexUrl = ixmeVex;
        buildAboutItems();

        // buildAboutItems always adds four entries, so this branch is taken whenever showPages
        // runs. The recycler is made visible here, together with setting the adapter.
        if (aboutItems != null && !aboutItems.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            final AboutAdapter aboutAdapter = new AboutAdapter(aboutItems);
            binding.recyclerView.setAdapter(aboutAdapter);
        }
    }
}
