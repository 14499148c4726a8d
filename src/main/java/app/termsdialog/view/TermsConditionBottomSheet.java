/*
 * Bottom sheet dialog that shows a terms page in a WebView with an acceptance checkbox and reports
 * the choice to its host activity. onCreate copies the arguments bundle into fields; setupDialog
 * then binds the layout, loads the page, sets the layout direction, and sizes and expands the
 * sheet. onClick acts on those fields depending on whether the host is RegisterActivity,
 * ContactNumberActivity or SignUpActivity. Arguments must be set before onCreate, as newInstance
 * does, or every field keeps its default.
 */
package app.termsdialog.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;
import com.ixmevex.ui.register.view.RegisterActivity;
import com.ixmevex.ui.signup.view.SignUpActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.databinding.RippleBaseBinding;
import app.injection.DaggerTermsConditionComponent;
import app.termsdialog.mvp.TermsDialogContract;
import app.ui.base.BaseDialog;
import app.ui.base.BaseView;
import app.util.ScreenMetrics;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class TermsConditionBottomSheet extends BaseDialog<Object, TermsDialogContract>
    implements BaseView, View.OnClickListener {

  /**
   * Set in onAttach and again to the activity in onCreate, then nulled in onDetach; onClick reads
   * the error strings through it.
   */
  private Context context;

  String termsUrl = null;

  RippleBaseBinding binding;

  int fromActivity;

  boolean termsCondition;

  /**
   * Mode flag compared with "UPDATE_TC_VERSION"; it stays empty when the key is absent, so the
   * equals checks in onClick need no null check.
   */
  String openTcFor = "";

  /**
   * Version passed to ContactNumberActivity and SignUpActivity in update mode; stays -1 when
   * TC_VERSION is absent.
   */
  private int tcVersion = -1;

  TermsDialogContract presenter;

  /**
   * Dismisses the dialog once the sheet is hidden.
   */
  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
      new BottomSheetBehavior.BottomSheetCallback() {

    @Override public void onSlide(View bottomSheet, float slideOffset) {

    }

    @Override public void onStateChanged(View bottomSheet, int newState) {
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }
  };

  /**
   * The bundle supplies FROM_ACTIVITY, TERMS_CONDITION and the optional TC_URL, TC_VERSION and
   * OPEN_TC_FOR keys that onCreate reads.
   */
  public static TermsConditionBottomSheet newInstance(Bundle bundle) {
    TermsConditionBottomSheet fragment = new TermsConditionBottomSheet();
    fragment.setArguments(bundle);
    return fragment;
  }

  @NotNull @Override public TermsDialogContract getPresenter() {
    return presenter;
  }

  public int getLayoutId() {
    return R.layout.fragment_terms_condition;
  }

  /**
   * Builds a terms-condition Dagger component on top of the inherited appComponent and injects
   * this dialog through it.
   */
  @Override public void injectDependencies() {
    DaggerTermsConditionComponent.TermsConditionComponentBuilder builder = DaggerTermsConditionComponent.builder();
    builder.setAppComponent(appComponent);
    builder.build().injectView(this);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * Only English and Arabic change the direction, to LTR and RTL; any other language, or a dialog
   * without a window, keeps the current direction.
   */
  public void applyLayoutDirection(Dialog dialog) {
    if (dialog.getWindow() != null) {
      String lang = Locale.getDefault().getLanguage();
      if (lang.toLowerCase().equalsIgnoreCase("en")) {
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
      } else if (lang.toLowerCase().equalsIgnoreCase("ar")) {
        dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
      }
    }
  }

  public final void bindClickListeners() {
    binding.textView.setOnClickListener(this);
  }

  /**
   * Only clicks on btnContinue are handled, and the three host checks are separate ifs, each
   * testing the current context's type. In every branch that tests the box, an unchecked box shows
   * the error_t_c dialog instead of notifying the host.
   */
  @Override public void onClick(View v) {

    int id = v.getId();
    if (id == R.id.btnContinue) {
      if (getContext() != null && getContext() instanceof RegisterActivity) {

        // In update mode a checked box makes RegisterActivity refresh its config; otherwise a
        // checked box goes to onTouchIdResult, which therefore only ever receives true.
        if (openTcFor.equals("UPDATE_TC_VERSION")) {
          if (binding.checkBox.isChecked()) {
            ((RegisterActivity) getContext()).refreshConfig();
          } else {
            showErrorDialog(getString(R.string.error),
                context.getString(R.string.error_t_c));
          }

        } else {
          if (binding.checkBox.isChecked()) {
            ((RegisterActivity) getContext()).onTouchIdResult(binding.checkBox.isChecked());
          } else {
            showErrorDialog(getString(R.string.error),
                context.getString(R.string.error_t_c));
          }
        }
      }

      // ContactNumberActivity is notified only in update mode; in any other mode the click does
      // nothing for it.
      if (getContext() != null && getContext() instanceof ContactNumberActivity
          && openTcFor.equals("UPDATE_TC_VERSION")) {

        if (binding.checkBox.isChecked()) {
          ((ContactNumberActivity) getContext()).onPresenterProgress(tcVersion);
        } else {
          showErrorDialog(getString(R.string.error),
              context.getString(R.string.error_t_c));
        }
      }

      // Outside update mode SignUpActivity receives the checkbox state as it is, checked or not,
      // and no error dialog is shown.
      if (getContext() != null && getContext() instanceof SignUpActivity) {
        if (openTcFor.equals("UPDATE_TC_VERSION")) {
          if (binding.checkBox.isChecked()) {
            ((SignUpActivity) getContext()).reportAttemptCount(tcVersion);
          } else {
            showErrorDialog(getString(R.string.error),
                context.getString(R.string.error_t_c));
          }

        } else {
          ((SignUpActivity) getContext()).setTermsChecked(binding.checkBox.isChecked());
        }
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called in onCreate, before the dialog exists, so the custom bottom sheet theme applies to
    // it.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    Bundle arguments = getArguments();
    if (getActivity() != null) {
      context = getActivity();
    }
    if (arguments != null) {
      fromActivity = arguments.getInt("FROM_ACTIVITY");
      termsCondition = arguments.getBoolean("TERMS_CONDITION");
      // Optional keys keep their field defaults when absent: termsUrl null, tcVersion -1,
      // openTcFor empty.
      if (arguments.containsKey("TC_URL")) {
        termsUrl = arguments.getString("TC_URL");
      }
      if (arguments.containsKey("TC_VERSION")) {
        tcVersion = arguments.getInt("TC_VERSION", -1);
      }
      if (arguments.containsKey("OPEN_TC_FOR")) {
        openTcFor = arguments.getString("OPEN_TC_FOR");
      }
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    context = null;
  }

  @SuppressLint("RestrictedApi")
  @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);

    View contentView = View.inflate(getContext(), getLayoutId(), null);
    // bind returns null when the inflated layout is not a data binding layout, and the method then
    // returns before any content is set on the dialog.
    binding = (RippleBaseBinding) DataBindingUtil.bind(contentView);
    if (binding == null) return;

    // restore the checkbox state passed in the arguments
    if (fromActivity == 17) {
      if (termsCondition) {
        binding.checkBox.setChecked(true);
      } else {
        binding.checkBox.setChecked(false);
      }
    }

    if (!TextUtils.isEmpty(termsUrl)) {
      binding.webView.getSettings().setJavaScriptEnabled(true);
      // Clearing the cache, disk files included, makes the page load fresh each time the sheet is
      // set up.
      binding.webView.clearCache(true);
      // Every link loads inside this WebView, with the progress bar shown until onPageFinished
      // hides it; both shouldOverrideUrlLoading overloads are overridden so the older and newer
      // WebView callbacks behave the same.
      binding.webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          binding.progressBar.setVisibility(View.GONE);
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          binding.progressBar.setVisibility(View.VISIBLE);
          view.loadUrl(url);
          return true;
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          Uri uri = request.getUrl();
          binding.progressBar.setVisibility(View.VISIBLE);
          view.loadUrl(uri.toString());
          return true;
        }

        /* HTTP authentication requests are left unanswered */
        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
        }
      });
      binding.webView.loadUrl(termsUrl);
    }

    applyLayoutDirection(dialog);

    bindClickListeners();
    // The content view has to be in the dialog before its parent is read below, because getParent
    // returns null until then.
    dialog.setContentView(contentView);
    // behavior1 and behavior come from the same layout params, since BottomSheetBehavior.from
    // reads the parent's behavior, and from throws if that behavior is not a BottomSheetBehavior.
    CoordinatorLayout.Behavior behavior1 =
        ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();

    BottomSheetBehavior<View> behavior =
        BottomSheetBehavior.from((View) contentView.getParent());
    ScreenMetrics screenMetrics = new ScreenMetrics(getActivity());
    View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
    // The sheet height is the screen height less 250: for example, 2000 - 250 = 1750. The sheet
    // then opens expanded to that height.
    layoutParams.height = screenMetrics.getHeight() - 250;
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    // The callback dismisses the dialog when the user swipes the sheet hidden.
    if (behavior1 != null && behavior1 instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior1).addBottomSheetCallback(bottomSheetCallback);
    }
  }

  /**
   * A new config is built on every call from the shared base config, with the smart async policy,
   * and enabled.
   */
  @Override public BottomSheetConfig getDialogConfig() {
    BottomSheetConfig.Builder config = new BottomSheetConfig.Builder();
    config.setBaseConfig(AppConstants.baseConfig);
    config.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
    config.setEnabled(true);
    return config.build();
  }
}
