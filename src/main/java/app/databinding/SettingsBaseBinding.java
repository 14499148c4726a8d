/*
 * Abstract base for the settings screen that receives twenty-nine views and keeps twenty-five of
 * them as public final fields. Three fields take a name different from their parameter:
 * touchIDSwtich becomes touchIdSwitch, tvFAQ becomes tvFaq and tvTouchID becomes tvTouchId.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class SettingsBaseBinding extends ViewDataBinding {

  public SettingsBaseBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView btnCancel,
      LinearLayout deleteAccount, ImageView imgFacebook, ImageView imgLinkedin,
      ImageView imgTwitter, ImageView imgYoutube, Switch languageSwitch,
      RippleLayout rippleLayout, LinearLayout rootLayout,
      LinearLayout routAbout, LinearLayout routAccountSetting,
      LinearLayout routContact, LinearLayout routFaqs, LinearLayout routFollowus,
      LinearLayout routLanguage, LinearLayout routLogout,
      RelativeLayout routToolbar, LinearLayout routTouchID,
      EditText sessionToken, Switch touchIDSwtich, TextView tvAbout,
      TextView tvAppSetting, TextView tvDeleteAccount, TextView tvFAQ,
      TextView tvFollow, TextView tvSelLanguage, TextView tvSignOut,
      TextView tvSuggestion, TextView tvTouchID) {
    // The views are not handed to ViewDataBinding; each one is kept only through the assignments
    // that follow, which finish before any subclass constructor code runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.deleteAccount = deleteAccount;
    this.imgFacebook = imgFacebook;
    this.imgLinkedin = imgLinkedin;
    this.imgTwitter = imgTwitter;
    this.imgYoutube = imgYoutube;
    this.languageSwitch = languageSwitch;
    // SettingsBinding passes slot 0 here, so rootLayout is the layout root whose tag that subclass
    // clears after this constructor returns.
    this.rootLayout = rootLayout;
    this.routAbout = routAbout;
    this.routAccountSetting = routAccountSetting;
    this.routContact = routContact;
    this.routFaqs = routFaqs;
    this.routLanguage = routLanguage;
    this.routLogout = routLogout;
    this.sessionToken = sessionToken;
    // The stored name differs from the parameter name, so code reading this view must use
    // touchIdSwitch.
    this.touchIdSwitch = touchIDSwtich;
    this.tvAbout = tvAbout;
    this.tvAppSetting = tvAppSetting;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvFaq = tvFAQ;
    this.tvFollow = tvFollow;
    this.tvSelLanguage = tvSelLanguage;
    this.tvSignOut = tvSignOut;
    this.tvSuggestion = tvSuggestion;
    this.tvTouchId = tvTouchID;
  }

  public final AppCompatImageView btnCancel;

  public final LinearLayout deleteAccount;

  public final ImageView imgFacebook;

  public final ImageView imgLinkedin;

  public final ImageView imgTwitter;

  public final ImageView imgYoutube;

  /**
   * Filled from slot 6 (the languageSwitch id) in SettingsBinding.
   */
  public final Switch languageSwitch;

  public final LinearLayout rootLayout;

  public final LinearLayout routAbout;

  public final LinearLayout routAccountSetting;

  public final LinearLayout routContact;

  public final LinearLayout routFaqs;

  public final LinearLayout routLanguage;
  public final LinearLayout routLogout;

  /**
   * An EditText filled from slot 28 in SettingsBinding, the highest mapped slot.
   */
  public final EditText sessionToken;

  public final Switch touchIdSwitch;

  public final TextView tvAbout;

  public final TextView tvAppSetting;

  public final TextView tvDeleteAccount;

  public final TextView tvFaq;

  public final TextView tvFollow;

  public final TextView tvSelLanguage;

  public final TextView tvSignOut;

  public final TextView tvSuggestion;

  public final TextView tvTouchId;
}
