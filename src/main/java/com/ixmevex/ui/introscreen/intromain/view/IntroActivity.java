/*
 * Runs the four-page intro tutorial: a pager with dot indicators, timed auto scroll, swipe
 * handling and a skip or get-started button. When the intent carries CALLED_FROM_PDF_REPORT, the
 * pager uses an alternate first page and a close button, with no dots, listeners or auto scroll.
 * Otherwise a handler starts auto scroll after a delay, and touches on the root layout pause and
 * resume it. Those touches also feed a gesture detector whose SwipeListener turns flings into page
 * changes. The button turns the presenter's audio off, then either goes back or logs tutorial
 * completion and opens registration.
 */
package com.ixmevex.ui.introscreen.intromain.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.ui.register.view.RegisterActivity;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.ui.base.BaseView;
import app.databinding.IntroBinding;
import app.injection.DaggerIntroComponent;
import intro.pager.IntroPagerAdapter;
import intro.audio.IntroAudioPresenter;
import app.util.EventTracker;

public class IntroActivity extends BaseActivity<Object, IntroAudioPresenter> implements BaseView, View.OnClickListener {

    public IntroAudioPresenter presenter;

    public IntroBinding binding;
    /**
     * A single handler holds the pending auto-scroll start, so onPause and onResume can clear it
     * with removeCallbacksAndMessages.
     */
    public final Handler handler = new Handler();
    public ImageView[] dots;
    public IntroPagerAdapter adapter;
    /**
     * Records that a touch down stopped auto scroll, so that only such a touch's release restarts
     * it.
     */
    public boolean touchActive = false;
    public Bundle extras;
    public GestureDetector gestureDetector;
    public AppEventsLogger appEventsLogger;
    /**
     * Set when the delayed start runs, after which onResume stops rescheduling it.
     */
    private boolean autoScrollStarted = false;

    @Override
    public void initToolbar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public void inject() {
        DaggerIntroComponent.IntroComponentBuilder builder = DaggerIntroComponent.builder();
        builder.setAppComponent(appComponent);
        DaggerIntroComponent component = builder.build();
        component.injectMembers(this);
    }

    @Override
    public IntroAudioPresenter getPresenter() {
        return presenter;
    }


    private void startAutoScroll() {
        autoScrollStarted = true;
        binding.vpIntroItem.startAutoScroll();
    }

    public final void initViewPager() {
        appEventsLogger = AppEventsLogger.newLogger(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        adapter = new IntroPagerAdapter(getSupportFragmentManager());
        binding.tvSkip.setOnClickListener(this);
        // With the four positions that the dots and swipe bounds assume, a limit of 3 keeps every
        // page attached from any position.
        binding.vpIntroItem.setOffscreenPageLimit(3);
        if (extras != null && extras.containsKey("CALLED_FROM_PDF_REPORT")) {
            binding.vpIntroItem.setTochListnerValue(true);
            adapter.setUseAltFirstPage(true);
            binding.tvSkip.setText(R.string.txt_close);
        } else {
            // Pages advance every 5000 ms once auto scroll starts, 4000 ms after creation. onPause
            // removes that pending start and onResume posts it again until it has run.
            binding.vpIntroItem.setInterval(5000);
            binding.vpIntroItem.setStopScrollWhenTouch(true);
            handler.postDelayed(this::startAutoScroll, 4000);
            setupPagerListeners();
        }
        // The adapter is attached after the mode choices, so setUseAltFirstPage is already applied
        // when the pager first requests pages.
        binding.vpIntroItem.setAdapter(adapter);
    }

    public final void setupPagerListeners() {
        createDots();
        // Page 0 shows first, so its dot starts selected; createDots must run before this to fill
        // the array.
        dots[0].setImageResource(R.drawable.intro_selected_dot);
        binding.vpIntroItem.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (extras != null && extras.containsKey("CALLED_FROM_PDF_REPORT")) {
                    binding.tvSkip.setText(getString(R.string.txt_close));
                } else {
                    // Every dot is reset and then the current one is marked, so exactly one dot
                    // shows as selected.
                    for (int i = 0; i < dots.length; i++) {
                        dots[i].setImageResource(R.drawable.intro_unselected_dot);
                    }
                    dots[position].setImageResource(R.drawable.intro_selected_dot);
                    // Position 3 is the last page, so the button becomes get-started with the
                    // colorful background. Moving back to an earlier page restores skip and the
                    // rounded background.
                    if (position == 3) {
                        binding.tvSkip.setText(getResources().getString(R.string.get_started));
                        binding.tvSkip.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.btn_colorful));
                    } else {
                        binding.tvSkip.setText(getResources().getString(R.string.skip));
                        binding.tvSkip.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.bg_round_corner));
                    }
                }
            }
        });
        binding.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                // Pause auto scroll on touch down, resume it on release
                if (binding.vpIntroItem.isStopScrollWhenTouch()) {
                    // A down while auto scroll is already stopped leaves touchActive unchanged.
                    if (action == MotionEvent.ACTION_DOWN && binding.vpIntroItem.isAutoScroll) {
                        touchActive = true;
                        binding.vpIntroItem.stopAutoScroll();

                    } else {
                        if (event.getAction() == MotionEvent.ACTION_UP && touchActive) {
                            binding.vpIntroItem.startAutoScroll();
                        }
                    }
                }
                // Every event goes to the detector, and returning true claims the whole gesture.
                // That is what lets the detector see the up event that completes a fling.
                gestureDetector.onTouchEvent(event);
                return true;
            }

        });
    }

    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {

            boolean result = false;

            try {
                float diffY = moveEvent.getY() - downEvent.getY();
                float diffX = moveEvent.getX() - downEvent.getX();
                // Only mostly horizontal flings count. Example: a down at x=400,y=300 and an up at
                // x=250,y=320 give diffX=-150 and diffY=20. At a velocity of 800 this passes both
                // 100 thresholds and moves page 1 to page 2.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Distance is in pixels and velocity in pixels per second; both must exceed
                    // 100.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            if (binding.vpIntroItem.getCurrentItem() != 0) {
                                // Passing false jumps straight to the page without smooth
                                // scrolling; page 0 stays put.
                                binding.vpIntroItem.setCurrentItem(binding.vpIntroItem.getCurrentItem() - 1, false);
                            }
                        } else {
                            if (binding.vpIntroItem.getCurrentItem() < 3) {
                                binding.vpIntroItem.setCurrentItem(binding.vpIntroItem.getCurrentItem() + 1, false);
                            }
                        }
                        // True for any fling that passes the thresholds, even at the first or last
                        // page where the position does not change.
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

    }

    public final void createDots() {
        dots = new ImageView[4];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            // Each dot gets wrap-content width, 50 px height, weight 17 and 5 px side margins.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            50, 17);
            layoutParams.setMargins(5, 0, 5, 0);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.intro_unselected_dot);

            dots[i].setOnClickListener(v -> v.setAlpha(1.0f));
            binding.layoutDots.addView(dots[i]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViewPager because it and later callbacks branch on it. It may be null
        // when the intent has no extras.
        extras = getIntent().getExtras();
        initViewPager();
        // Created after initViewPager, but the touch listener reads it only when a touch arrives,
        // after onCreate has returned.
        gestureDetector = new GestureDetector(this, new SwipeListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // A null token clears every pending callback on the handler, including the delayed
            // startAutoScroll.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!autoScrollStarted && !(extras != null && extras.containsKey("CALLED_FROM_PDF_REPORT"))) {
            // Removing first keeps only one start pending: on the first resume, onCreate's post is
            // still queued and gets replaced here.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::startAutoScroll, 4000);
        }
    }

    @Override
    public void onClick(View v) {
        // tvSkip is the only view wired to this listener, and audio is switched off in both modes.
        presenter.setAudioEnabled(false);
        if (extras != null && extras.containsKey("CALLED_FROM_PDF_REPORT")) {
            onBackPressed();
        } else {
            // The same event name goes to four analytics loggers before registration opens.
            appEventsLogger.logEvent("App_Tutorial_Completion");
            EventTracker.logEvent(new CustomData(), "App_Tutorial_Completion");
            App.getAnalytics().logEvent("App_Tutorial_Completion", null);
            Tracker.sendEvent(new Tracker.Event("App_Tutorial_Completion"));
            launchActivity(this, RegisterActivity.class, true, true, null);
        }
    }
}
