/*
 * Shows a splash GIF once and then opens either the intro screen or the register screen, choosing
 * by the presenter's isEnabled flag as read during creation. Creation also clears posted
 * notifications, applies the locale named by the presenter's title and calls
 * CryptoUtils.deriveKey. On start, the intent's data string, or an empty fallback, goes to
 * Tracker.processDeeplink with this activity as listener, and a non-empty processed destination is
 * reported as a Tracker event. A static fromNotification flag, set from intent extras, is passed
 * on to the register screen.
 */
package com.ixmevex.ui.splash.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.ui.introscreen.intromain.view.IntroActivity;
import com.ixmevex.ui.register.view.RegisterActivity;
import com.kochava.base.Deeplink;
import com.kochava.base.DeeplinkProcessedListener;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.databinding.ImageBaseBinding;
import app.injection.SplashComponent;
import app.userinsert.presenter.UserInsertPresenter;
import app.userinsert.presenter.UserInsertView;
import app.util.AppUtils;
import app.util.CryptoUtils;
import app.util.LocaleHelper;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Serves both as the view for UserInsertPresenter and as the listener that onStart hands to
 * Tracker.processDeeplink.
 */
public final class SplashActivity extends BaseActivity<UserInsertView, UserInsertPresenter> implements UserInsertView, DeeplinkProcessedListener {

    /**
     * Static, so it outlives this activity instance; this class only ever sets it to true, and
     * navigateNext copies it into the register screen's bundle.
     */
    public static boolean fromNotification = false;
    @Inject
    public UserInsertPresenter presenter;
    public ImageBaseBinding binding;
    /**
     * Set in onCreate and read by navigateNext: true opens the intro screen, false opens the
     * register screen.
     */
    public boolean showIntro = false;

    @Override
    public void inject() {
        SplashComponent.SplashBuilder builder = SplashComponent.builder();
        builder.setComponent(appComponent).build().inject(this);
    }

    @NotNull
    @Override
    public UserInsertPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initToolbar() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Sets the content view and starts the GIF request; navigation waits for the request's
        // end-of-animation or failure callback rather than happening here.
        loadSplashImage();

        presenter.load();
        // Read only after load() has been called, so the flag reflects whatever load() prepared.
        showIntro = presenter.isEnabled();

        /*
         * Clearing all notifications on launch
         */
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        LocaleHelper.setLocale(getApplicationContext(), presenter.getTitle());
        CryptoUtils.deriveKey(AppUtils.getConstantString());
    }

    /**
     * @param deeplink:
     *         - <p>
     *         Passed up to notify the caller of the success or failure of the deeplink request.
     **/
    @Override
    public void onDeeplinkProcessed(Deeplink deeplink) {
        String deeplinkDestination = deeplink.destination;     // The destination of the deeplink which was opened.

        // An empty destination produces no event; only a non-empty one is parsed into a Uri and
        // sent.
        if (!deeplinkDestination.isEmpty()) {
            Uri deeplinkUri = Uri.parse(deeplinkDestination);
            Tracker.sendEvent(new Tracker.Event(16).setUri(deeplinkUri));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        /** Process deeplinks **/
        Intent intent = getIntent();
        String deeplinkLookup = null;
        String deeplinkFallback;
        double deeplinkBuffer;

        // Without an intent or a data string, the else branch runs with the empty fallback and the
        // larger buffer value.
        if (intent != null)
            deeplinkLookup = intent.getDataString();       // Access an incoming deeplink from an intent.

        if (deeplinkLookup != null && !deeplinkLookup.isEmpty()) {
            deeplinkBuffer = 10;                               // (Optional) Optional additional buffer delay.
            Tracker.processDeeplink(deeplinkLookup, deeplinkBuffer, this);
        } else {
            deeplinkFallback = "";                             // Fallback deeplink to use if lookup fails.
            deeplinkBuffer = 15;                               // (Optional) Optional additional buffer delay.
            Tracker.processDeeplink(deeplinkFallback, deeplinkBuffer, this);
        }
    }

    @Override
    public void checkNotificationExtras() {
        // Needs both an extras bundle and the fromNoti key; otherwise the static flag keeps
        // whatever value an earlier launch gave it.
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("fromNoti")) {

                fromNotification = true;
                getIntent().getExtras().getInt("id");

            }
        }
    }

    /**
     * Plays the splash animation once and moves on when it ends; a failed load moves on at once.
     */
    public final void loadSplashImage() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif().load(R.drawable.splash);
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A single loop means the animation ends once, so each successful load triggers
                // navigateNext once.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        navigateNext();
                    }
                });
                // Returning false lets Glide carry on and place the drawable into the image view.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // A failed load skips the animation and navigates immediately; returning false
                // leaves Glide's normal failure handling to the target.
                navigateNext();
                return false;
            }

        });
        requestBuilder.into(binding.imageView);
    }


    /**
     * The last user has been read and remember-me cleared; the splash moves on when its animation
     * ends, not here.
     */
    @Override
    public void onInserted() {
    }

    public void navigateNext() {
        if (showIntro) {
            openActivity(this, IntroActivity.class, true, false, null);
        } else {
            Bundle bundle = new Bundle();
            // Only the register path receives the notification flag; the intro screen is opened
            // with no bundle.
            bundle.putBoolean("FROM_NOTIFICATION", fromNotification);
            openActivity(SplashActivity.this, RegisterActivity.class, true,
                    false, bundle);
        }
    }


}
