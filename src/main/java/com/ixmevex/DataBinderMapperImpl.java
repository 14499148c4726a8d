/*
 * Turns a layout resource id plus the root view of an inflated layout into the matching data
 * binding object, for the 77 layouts this module knows. getDataBinder maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 77 and requires the root view to carry a
 * tag. It then passes both to bindFirstLayoutGroup (numbers 1 to 50) or bindSecondLayoutGroup (51
 * to 77), which build the binding only when the tag string matches that layout exactly.
 * getLayoutId goes the other way, from a tag string back to the resource id, and
 * convertBrIdToString names a binding variable id. The three tables are static, filled once in
 * static initializers when the class loads, and only read after that.
 */
package com.ixmevex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

import app.databinding.AboutBindingImpl;
import app.databinding.AccountSettingsBindingImpl;
import app.databinding.AdcbWebBinding;
import app.databinding.TitleDescriptionItemBinding;
import app.databinding.EditProfileBinding;
import app.databinding.ChequeEntryBinding;
import app.databinding.BriveVikBindingImpl;
import app.databinding.ChequeScanFormBinding;
import app.databinding.ChequeAmountFormBinding;
import app.databinding.ReminderDaysBinding;
import app.databinding.ContactUsBinding;
import app.databinding.PhoneNumberBinding;
import app.databinding.CreditCardsBinding;
import app.databinding.ImagePreviewBindingImpl;
import app.databinding.DashboardBindingImpl;
import app.databinding.DashboardViewSettingsBinding;
import app.databinding.TitleDescriptionBinding;
import app.databinding.IxdaNiaWebViewBinding;
import app.databinding.FaqBinding;
import app.databinding.ForgotPasswordBindingImpl;
import app.databinding.IntroBindingImpl;
import app.databinding.LoginSettingsBinding;
import app.databinding.IxdaNiaWebBinding;
import app.databinding.NotificationSettingsBinding;
import app.databinding.PaymentSelectionBinding;
import app.databinding.PaymentMethodsBinding;
import app.databinding.ChequeReportBindingImpl;
import app.databinding.WelcomeBindingImpl;
import app.databinding.ChangePasswordBinding;
import app.databinding.SettingsBinding;
import app.databinding.LoginFormBinding;
import app.databinding.SingleImageBinding;
import app.databinding.ChequeUploadBindingImpl;
import app.databinding.AmountBindingImpl;
import app.databinding.MonthYearPickerBinding;
import app.databinding.SelectionSheetBinding;
import app.databinding.AddCardFormBinding;
import app.databinding.DeleteCardBinding;
import app.databinding.ChequeDetailsPageBinding;
import app.databinding.BounceChequeBindingImpl;
import app.databinding.ClaimDetailBindingImpl;
import app.databinding.CourtCasesBinding;
import app.databinding.ChequesFilterBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.ChequeOptionsBinding;
import app.databinding.IntroFourBindingImpl;
import app.databinding.TopItemsBindingImpl;
import app.databinding.StatusSummaryBinding;
import app.databinding.ChequeIntroBinding;
import app.databinding.NotificationListBinding;
import app.databinding.OtpVerificationBinding;
import app.databinding.ChequeReportCardBinding;
import app.databinding.PaymentConfirmBindingImpl;
import app.databinding.ReminderSettingsBindingImpl;
import app.databinding.ScanUploadBinding;
import app.databinding.BankListBinding;
import app.databinding.ChequeActionBinding;
import app.databinding.TermConditionBinding;
import app.databinding.TouchIdBindingImpl;
import app.databinding.VerifyAmountBindingImpl;
import app.databinding.ExpandableWebItemBinding;
import app.databinding.SelectionItemBinding;
import app.databinding.CourtCaseItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.ChequeDashboardItemBinding;
import app.databinding.ChequeDashboardBindingImpl;
import app.databinding.NotificationBindingImpl;
import app.databinding.PaymentMethodItemBinding;
import app.databinding.ChequeOptionItemBinding;
import app.databinding.ChequeStatusBinding;
import app.databinding.SaveCardBinding;
import app.databinding.BankDetailBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.CommonTitleViewerBinding;
import app.databinding.TitleItemBinding;
import app.databinding.ToolbarBinding;
import app.databinding.BackCancelToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper; each overridden method answers one
 * lookup the library asks of a mapper. The local numbers, both lookup tables and the switch cases
 * must agree for a layout to bind. A layout present in INTERNAL_LAYOUT_ID_LOOKUP but without a
 * case falls through its group switch and yields null. A layout missing from InnerLayoutIdLookup
 * makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 77 without gaps, in order of resource name: activity
   * layouts first, then dialog, fragment, item, spinner and view layouts. They must stay above 0,
   * because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for an id it lacks, and getDataBinder
   * reads 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYADCBCARDWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYAPPUNDERMAINTENANCE = 4;

  private static final int LAYOUT_ACTIVITYCHANGEEMAILMOBILE = 5;

  private static final int LAYOUT_ACTIVITYCHEQUEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCHEQUEDETAILMANUAL = 7;

  private static final int LAYOUT_ACTIVITYCHEQUEDETAILSTEP2 = 8;

  private static final int LAYOUT_ACTIVITYCHEQUEDETAILSTEP3 = 9;

  private static final int LAYOUT_ACTIVITYCLEARANCEREMINDER = 10;

  private static final int LAYOUT_ACTIVITYCONTACT = 11;

  private static final int LAYOUT_ACTIVITYCONTACTNUMBER = 12;

  private static final int LAYOUT_ACTIVITYCREDITCARDLIST = 13;

  private static final int LAYOUT_ACTIVITYCROPCHEQUE = 14;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 15;

  private static final int LAYOUT_ACTIVITYDASHBOARDVIEWSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYDEVICEROOTED = 17;

  private static final int LAYOUT_ACTIVITYEDIRHAMWEBVIEW = 18;

  private static final int LAYOUT_ACTIVITYFAQS = 19;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 20;

  private static final int LAYOUT_ACTIVITYINTRO = 21;

  private static final int LAYOUT_ACTIVITYLOGINSETTINGS = 22;

  private static final int LAYOUT_ACTIVITYMAGNATIEDIRHAMWEBVIEW = 23;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 24;

  private static final int LAYOUT_ACTIVITYPAYMENTMETHOD = 25;

  private static final int LAYOUT_ACTIVITYPAYMENTMETHODSLIST = 26;

  private static final int LAYOUT_ACTIVITYPDFREPORT = 27;

  private static final int LAYOUT_ACTIVITYREGISTER = 28;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 29;

  private static final int LAYOUT_ACTIVITYSETTINGS = 30;

  private static final int LAYOUT_ACTIVITYSIGNUP = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYTILTCAMERA = 33;

  private static final int LAYOUT_ACTIVITYVERIFYAMOUNTFORPAYMENT = 34;

  /**
   * Numbers 1 to 34 are the activity layouts; from here on the layouts are dialogs, fragments,
   * items and views, all still numbered in one sequence.
   */
  private static final int LAYOUT_DIALOGMONTHPICKER = 35;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGSELECTION = 36;

  private static final int LAYOUT_FRAGMENTADDCARD = 37;

  private static final int LAYOUT_FRAGMENTCARDUPDATEDELETE = 38;

  private static final int LAYOUT_FRAGMENTCHEQUEDETAILS = 39;

  private static final int LAYOUT_FRAGMENTCHEQUEISSUERINSIGHTS = 40;

  private static final int LAYOUT_FRAGMENTCOURTCASES = 41;

  private static final int LAYOUT_FRAGMENTCOURTCASESLIST = 42;

  private static final int LAYOUT_FRAGMENTDASHBOARDFILTER = 43;

  private static final int LAYOUT_FRAGMENTEXIT = 44;

  private static final int LAYOUT_FRAGMENTGETSCOREOPTIONS = 45;

  private static final int LAYOUT_FRAGMENTINTROFOUR = 46;

  private static final int LAYOUT_FRAGMENTINTROONE = 47;

  private static final int LAYOUT_FRAGMENTINTROTHREE = 48;

  private static final int LAYOUT_FRAGMENTINTROTWO = 49;

  /**
   * Number 50 is the last one handled by bindFirstLayoutGroup, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 50;

  /**
   * Number 51 starts the second group, since (51 - 1) / 50 = 1 sends it to bindSecondLayoutGroup.
   * Renumbering a layout across this boundary also means moving its switch case into the other
   * method.
   */
  private static final int LAYOUT_FRAGMENTOTPVERIFY = 51;

  private static final int LAYOUT_FRAGMENTPDFREPORT = 52;

  private static final int LAYOUT_FRAGMENTPAYMENTCONFIRMATION = 53;

  private static final int LAYOUT_FRAGMENTPDFSETTINGS = 54;

  private static final int LAYOUT_FRAGMENTSCANOPTION = 55;

  private static final int LAYOUT_FRAGMENTSELECTBANK = 56;

  private static final int LAYOUT_FRAGMENTSTATUSUPDATE = 57;

  private static final int LAYOUT_FRAGMENTTERMSCONDITION = 58;

  private static final int LAYOUT_FRAGMENTTOUCHID = 59;

  private static final int LAYOUT_FRAGMENTVERIFYAMOUNT = 60;

  /**
   * Numbers 61 to 72 are item layouts, all bound by bindSecondLayoutGroup.
   */
  private static final int LAYOUT_ITEMABOUT = 61;

  private static final int LAYOUT_ITEMACCOUNTSETTTINGSSELECTION = 62;

  private static final int LAYOUT_ITEMCOURTCASES = 63;

  private static final int LAYOUT_ITEMCREDITCARD = 64;

  private static final int LAYOUT_ITEMDASHBOARDLEFTCLEARENCE = 65;

  private static final int LAYOUT_ITEMDASHBOARDWITHHEADER = 66;

  private static final int LAYOUT_ITEMNOTIFICATION = 67;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 68;

  private static final int LAYOUT_ITEMREPORTCHEQUEDETAIL = 69;

  private static final int LAYOUT_ITEMREPORTSTATUS = 70;

  private static final int LAYOUT_ITEMSAVECARD = 71;

  private static final int LAYOUT_ITEMSEARCHBANK = 72;

  /**
   * Numbers 73 to 77 are a spinner layout and four view layouts, also in the second group.
   */
  private static final int LAYOUT_SPINNERDROPDOWNLAYOUT = 73;

  private static final int LAYOUT_VIEWCOMMONTITLEVIEWER = 74;

  private static final int LAYOUT_VIEWCUSTOMSETTINGSTITLEVIEWER = 75;

  private static final int LAYOUT_VIEWSETTINGSTOOLBAR = 76;

  /**
   * 77 is the highest number and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A layout added as 78 would still land in the second group, since (78 - 1)
   * / 50 = 1, and that group has room up to 100. Number 101 would give method index 2, which
   * getDataBinder has no case for, so it would return null.
   */
  private static final int LAYOUT_VIEWTOOLBAR = 77;

  /**
   * Maps an R.layout resource id (key) to a local number above (value). SparseIntArray.get returns
   * 0 for a missing key, which is why no local number may be 0. Capacity 77 fits the 77 entries
   * put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // One entry per layout. A put with a key that is already present replaces the old value, so
    // each R.layout id must appear once for its local number to be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_settings, LAYOUT_ACTIVITYACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adcb_card_webview, LAYOUT_ACTIVITYADCBCARDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_under_maintenance, LAYOUT_ACTIVITYAPPUNDERMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_emailmobile, LAYOUT_ACTIVITYCHANGEEMAILMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_detail, LAYOUT_ACTIVITYCHEQUEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_detail_manual, LAYOUT_ACTIVITYCHEQUEDETAILMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_detail_step2, LAYOUT_ACTIVITYCHEQUEDETAILSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_detail_step3, LAYOUT_ACTIVITYCHEQUEDETAILSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clearance_reminder, LAYOUT_ACTIVITYCLEARANCEREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_number, LAYOUT_ACTIVITYCONTACTNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit_card_list, LAYOUT_ACTIVITYCREDITCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_cheque, LAYOUT_ACTIVITYCROPCHEQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard_view_settings, LAYOUT_ACTIVITYDASHBOARDVIEWSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_rooted, LAYOUT_ACTIVITYDEVICEROOTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e_dirham_webview, LAYOUT_ACTIVITYEDIRHAMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faqs, LAYOUT_ACTIVITYFAQS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_settings, LAYOUT_ACTIVITYLOGINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magnati_e_dirham_webview, LAYOUT_ACTIVITYMAGNATIEDIRHAMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_method, LAYOUT_ACTIVITYPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_methods_list, LAYOUT_ACTIVITYPAYMENTMETHODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_report, LAYOUT_ACTIVITYPDFREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signup, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tilt_camera, LAYOUT_ACTIVITYTILTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_amount_for_payment, LAYOUT_ACTIVITYVERIFYAMOUNTFORPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_month_picker, LAYOUT_DIALOGMONTHPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_setting_selection, LAYOUT_FRAGMENTACCOUNTSETTINGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_update_delete, LAYOUT_FRAGMENTCARDUPDATEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cheque_details, LAYOUT_FRAGMENTCHEQUEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cheque_issuer_insights, LAYOUT_FRAGMENTCHEQUEISSUERINSIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_court_cases, LAYOUT_FRAGMENTCOURTCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_court_cases_list, LAYOUT_FRAGMENTCOURTCASESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_filter, LAYOUT_FRAGMENTDASHBOARDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exit, LAYOUT_FRAGMENTEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_score_options, LAYOUT_FRAGMENTGETSCOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_four, LAYOUT_FRAGMENTINTROFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_one, LAYOUT_FRAGMENTINTROONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_three, LAYOUT_FRAGMENTINTROTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro_two, LAYOUT_FRAGMENTINTROTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_verify, LAYOUT_FRAGMENTOTPVERIFY);
    // fragment_p_d_f_report (52) and fragment_pdf_settings (54) are separate resources with
    // separate numbers, and their tags differ in the same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_p_d_f_report, LAYOUT_FRAGMENTPDFREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_confirmation, LAYOUT_FRAGMENTPAYMENTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_settings, LAYOUT_FRAGMENTPDFSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_option, LAYOUT_FRAGMENTSCANOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_bank, LAYOUT_FRAGMENTSELECTBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_status_update, LAYOUT_FRAGMENTSTATUSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_condition, LAYOUT_FRAGMENTTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_touch_id, LAYOUT_FRAGMENTTOUCHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_amount, LAYOUT_FRAGMENTVERIFYAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about, LAYOUT_ITEMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_setttings_selection, LAYOUT_ITEMACCOUNTSETTTINGSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_court_cases, LAYOUT_ITEMCOURTCASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card, LAYOUT_ITEMCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_left_clearence, LAYOUT_ITEMDASHBOARDLEFTCLEARENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_with_header, LAYOUT_ITEMDASHBOARDWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_cheque_detail, LAYOUT_ITEMREPORTCHEQUEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_status, LAYOUT_ITEMREPORTSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_save_card, LAYOUT_ITEMSAVECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_bank, LAYOUT_ITEMSEARCHBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_dropdown_layout, LAYOUT_SPINNERDROPDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_title_viewer, LAYOUT_VIEWCOMMONTITLEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_settings_title_viewer, LAYOUT_VIEWCUSTOMSETTINGSTITLEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_settings_toolbar, LAYOUT_VIEWSETTINGSTOOLBAR);
    // Last entry, number 77; a new layout needs its own put here as well as a constant, a tag key
    // in InnerLayoutIdLookup and a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Reports the other mappers the data binding runtime consults besides this one. Here that is
   * only the mapper from androidx.databinding.library.baseAdapters, so variable ids and layouts
   * defined there are resolved by that mapper, not this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single mapper added next. A new list is built on each call, so a caller
    // that changes the list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library class has the same simple name as
    // this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of the 77
   * layouts, throws RuntimeException when the view has no tag, and throws IllegalArgumentException
   * from the group method when the tag is not the exact string for that layout. Example:
   * R.layout.fragment_otp_verify gives local number 51, and (51 - 1) / 50 = 1 picks
   * bindSecondLayoutGroup. That method returns an OtpVerificationBinding if the tag equals
   * "layout/fragment_otp_verify_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table comes back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are known layouts. An unknown layout id goes straight to the null
    // return without reading the tag, so a tagless view with an unknown id gives null, not an
    // exception.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout that was inflated; the group methods compare it with
      // the expected string before building anything.
      final Object tag = view.getTag();
      // A tagless view is rejected here, before the group is chosen, so a call through
      // getDataBinder never reaches the group methods with a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50, one binder method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // There is no default case, so a method index other than 0 or 1 leaves the switch and
      // reaches return null. With local numbers 1 to 77 the index is only ever 0 or 1.
      switch(methodIndex) {
        case 0: {
          return bindFirstLayoutGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return bindSecondLayoutGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a local number yields a
    // method index without a case.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views. It returns null for a null or
   * empty array and for an unknown layout id. For a known layout it checks only that the first
   * view has a tag, throwing RuntimeException if it does not, and otherwise also returns null; no
   * branch in this method constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so a null array or an empty one returns null
    // instead of throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as in the single-view variant; 0 means an unknown layout and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names a variable id of this module's bindings, or null for an id none of them has.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get does a binary search over the sorted keys of InnerBrLookup.sKeys. With keys
    // 0, 1, 3, 4, 5, 6, 7 and 9, a localId of 2 or 8 returns null, as does any negative id or any
    // id above 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Inverse of the tag checks in the group methods: it turns a tag string such as
   * "layout/activity_about_0" into R.layout.activity_about. It returns 0 for a null tag or for one
   * not in InnerLayoutIdLookup, so callers must treat 0 as no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the "_0" suffix;
    // "activity_about" alone gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable ids the bindings use (notifyPropertyChanged and setVariable), with their names.
   */
  public static class InnerBrLookup {
    /**
     * Holds 8 entries, matching the capacity given. The keys are not contiguous, so 2 and 8 have
     * no name here.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);
    static {
      // By the data binding convention, id 0, named "_all", stands for every property at once when
      // a change is signalled.
      sKeys.put(0, "_all");
      // Each name is a binding variable name. setVariable and notifyPropertyChanged pass the
      // matching int id, and this table turns that id back into text.
      sKeys.put(1, "bankDetail");
      sKeys.put(3, "briveVik");
      sKeys.put(4, "loginRequest");
      sKeys.put(5, "request");
      sKeys.put(6, "saveCardData");
      sKeys.put(7, "selectionItem");
      sKeys.put(9, "text");
    }
  }
  /**
   * Maps each layout's tag string to its R.layout id, for getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 77 for 77 entries. HashMap rounds this up to a table of 128 slots, whose resize
     * threshold of 96 at the default load factor of 0.75 is above 77, so filling it never resizes.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string the matching case in
      // bindFirstLayoutGroup or bindSecondLayoutGroup compares against. Changing one without the
      // other makes getLayoutId and getDataBinder disagree about the same view.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_settings_0", R.layout.activity_account_settings);
      sKeys.put("layout/activity_adcb_card_webview_0", R.layout.activity_adcb_card_webview);
      sKeys.put("layout/activity_app_under_maintenance_0", R.layout.activity_app_under_maintenance);
      sKeys.put("layout/activity_change_emailmobile_0", R.layout.activity_change_emailmobile);
      sKeys.put("layout/activity_cheque_detail_0", R.layout.activity_cheque_detail);
      sKeys.put("layout/activity_cheque_detail_manual_0", R.layout.activity_cheque_detail_manual);
      sKeys.put("layout/activity_cheque_detail_step2_0", R.layout.activity_cheque_detail_step2);
      sKeys.put("layout/activity_cheque_detail_step3_0", R.layout.activity_cheque_detail_step3);
      sKeys.put("layout/activity_clearance_reminder_0", R.layout.activity_clearance_reminder);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_contact_number_0", R.layout.activity_contact_number);
      sKeys.put("layout/activity_credit_card_list_0", R.layout.activity_credit_card_list);
      sKeys.put("layout/activity_crop_cheque_0", R.layout.activity_crop_cheque);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_dashboard_view_settings_0", R.layout.activity_dashboard_view_settings);
      sKeys.put("layout/activity_device_rooted_0", R.layout.activity_device_rooted);
      sKeys.put("layout/activity_e_dirham_webview_0", R.layout.activity_e_dirham_webview);
      sKeys.put("layout/activity_faqs_0", R.layout.activity_faqs);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_login_settings_0", R.layout.activity_login_settings);
      sKeys.put("layout/activity_magnati_e_dirham_webview_0", R.layout.activity_magnati_e_dirham_webview);
      sKeys.put("layout/activity_notification_settings_0", R.layout.activity_notification_settings);
      sKeys.put("layout/activity_payment_method_0", R.layout.activity_payment_method);
      sKeys.put("layout/activity_payment_methods_list_0", R.layout.activity_payment_methods_list);
      sKeys.put("layout/activity_pdf_report_0", R.layout.activity_pdf_report);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_signup_0", R.layout.activity_signup);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tilt_camera_0", R.layout.activity_tilt_camera);
      sKeys.put("layout/activity_verify_amount_for_payment_0", R.layout.activity_verify_amount_for_payment);
      sKeys.put("layout/dialog_month_picker_0", R.layout.dialog_month_picker);
      sKeys.put("layout/fragment_account_setting_selection_0", R.layout.fragment_account_setting_selection);
      sKeys.put("layout/fragment_add_card_0", R.layout.fragment_add_card);
      sKeys.put("layout/fragment_card_update_delete_0", R.layout.fragment_card_update_delete);
      sKeys.put("layout/fragment_cheque_details_0", R.layout.fragment_cheque_details);
      sKeys.put("layout/fragment_cheque_issuer_insights_0", R.layout.fragment_cheque_issuer_insights);
      sKeys.put("layout/fragment_court_cases_0", R.layout.fragment_court_cases);
      sKeys.put("layout/fragment_court_cases_list_0", R.layout.fragment_court_cases_list);
      sKeys.put("layout/fragment_dashboard_filter_0", R.layout.fragment_dashboard_filter);
      sKeys.put("layout/fragment_exit_0", R.layout.fragment_exit);
      sKeys.put("layout/fragment_get_score_options_0", R.layout.fragment_get_score_options);
      sKeys.put("layout/fragment_intro_four_0", R.layout.fragment_intro_four);
      sKeys.put("layout/fragment_intro_one_0", R.layout.fragment_intro_one);
      sKeys.put("layout/fragment_intro_three_0", R.layout.fragment_intro_three);
      sKeys.put("layout/fragment_intro_two_0", R.layout.fragment_intro_two);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_otp_verify_0", R.layout.fragment_otp_verify);
      sKeys.put("layout/fragment_p_d_f_report_0", R.layout.fragment_p_d_f_report);
      sKeys.put("layout/fragment_payment_confirmation_0", R.layout.fragment_payment_confirmation);
      sKeys.put("layout/fragment_pdf_settings_0", R.layout.fragment_pdf_settings);
      sKeys.put("layout/fragment_scan_option_0", R.layout.fragment_scan_option);
      sKeys.put("layout/fragment_select_bank_0", R.layout.fragment_select_bank);
      sKeys.put("layout/fragment_status_update_0", R.layout.fragment_status_update);
      sKeys.put("layout/fragment_terms_condition_0", R.layout.fragment_terms_condition);
      sKeys.put("layout/fragment_touch_id_0", R.layout.fragment_touch_id);
      sKeys.put("layout/fragment_verify_amount_0", R.layout.fragment_verify_amount);
      sKeys.put("layout/item_about_0", R.layout.item_about);
      sKeys.put("layout/item_account_setttings_selection_0", R.layout.item_account_setttings_selection);
      sKeys.put("layout/item_court_cases_0", R.layout.item_court_cases);
      sKeys.put("layout/item_credit_card_0", R.layout.item_credit_card);
      sKeys.put("layout/item_dashboard_left_clearence_0", R.layout.item_dashboard_left_clearence);
      sKeys.put("layout/item_dashboard_with_header_0", R.layout.item_dashboard_with_header);
      sKeys.put("layout/item_notification_0", R.layout.item_notification);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_report_cheque_detail_0", R.layout.item_report_cheque_detail);
      sKeys.put("layout/item_report_status_0", R.layout.item_report_status);
      sKeys.put("layout/item_save_card_0", R.layout.item_save_card);
      sKeys.put("layout/item_search_bank_0", R.layout.item_search_bank);
      sKeys.put("layout/spinner_dropdown_layout_0", R.layout.spinner_dropdown_layout);
      sKeys.put("layout/view_common_title_viewer_0", R.layout.view_common_title_viewer);
      sKeys.put("layout/view_custom_settings_title_viewer_0", R.layout.view_custom_settings_title_viewer);
      sKeys.put("layout/view_settings_toolbar_0", R.layout.view_settings_toolbar);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }

  /**
   * Handles local numbers 1 to 50. Each case first confirms the tag, then constructs that layout's
   * binding class with the component and root view. Only this case sets which class a layout gets,
   * and the class name does not follow the layout name: activity_app_under_maintenance gets
   * TitleDescriptionItemBinding. To find a layout's binding class, look up its case here rather
   * than going by name.
   */
  public final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // This pattern repeats for every layout. Writing the literal first in "expected".equals(tag)
      // means a tag of any type, even a non-String, compares false instead of throwing. A false
      // result ends in IllegalArgumentException, not null.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        // The message carries the received tag through string concatenation, which calls its
        // toString. A tag from another layout therefore appears by name, for example "Received:
        // layout/activity_faqs_0".
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSETTINGS: {
        if ("layout/activity_account_settings_0".equals(tag)) {
          return new AccountSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADCBCARDWEBVIEW: {
        if ("layout/activity_adcb_card_webview_0".equals(tag)) {
          return new AdcbWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adcb_card_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPUNDERMAINTENANCE: {
        if ("layout/activity_app_under_maintenance_0".equals(tag)) {
          return new TitleDescriptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_under_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEEMAILMOBILE: {
        if ("layout/activity_change_emailmobile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_emailmobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHEQUEDETAIL: {
        if ("layout/activity_cheque_detail_0".equals(tag)) {
          // activity_cheque_detail, activity_cheque_detail_manual, activity_cheque_detail_step2
          // and activity_cheque_detail_step3 are four layouts with four numbers (6 to 9) and four
          // different binding classes, each with its own tag.
          return new ChequeEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cheque_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHEQUEDETAILMANUAL: {
        if ("layout/activity_cheque_detail_manual_0".equals(tag)) {
          return new BriveVikBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cheque_detail_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHEQUEDETAILSTEP2: {
        if ("layout/activity_cheque_detail_step2_0".equals(tag)) {
          return new ChequeScanFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cheque_detail_step2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHEQUEDETAILSTEP3: {
        if ("layout/activity_cheque_detail_step3_0".equals(tag)) {
          return new ChequeAmountFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cheque_detail_step3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLEARANCEREMINDER: {
        if ("layout/activity_clearance_reminder_0".equals(tag)) {
          return new ReminderDaysBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clearance_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ContactUsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTNUMBER: {
        if ("layout/activity_contact_number_0".equals(tag)) {
          return new PhoneNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCARDLIST: {
        if ("layout/activity_credit_card_list_0".equals(tag)) {
          return new CreditCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_card_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPCHEQUE: {
        if ("layout/activity_crop_cheque_0".equals(tag)) {
          return new ImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_cheque is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARDVIEWSETTINGS: {
        if ("layout/activity_dashboard_view_settings_0".equals(tag)) {
          return new DashboardViewSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard_view_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEROOTED: {
        if ("layout/activity_device_rooted_0".equals(tag)) {
          return new TitleDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_rooted is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDIRHAMWEBVIEW: {
        if ("layout/activity_e_dirham_webview_0".equals(tag)) {
          return new IxdaNiaWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_e_dirham_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQS: {
        if ("layout/activity_faqs_0".equals(tag)) {
          return new FaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faqs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new IntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINSETTINGS: {
        if ("layout/activity_login_settings_0".equals(tag)) {
          return new LoginSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGNATIEDIRHAMWEBVIEW: {
        if ("layout/activity_magnati_e_dirham_webview_0".equals(tag)) {
          return new IxdaNiaWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magnati_e_dirham_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new NotificationSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTMETHOD: {
        if ("layout/activity_payment_method_0".equals(tag)) {
          return new PaymentSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTMETHODSLIST: {
        if ("layout/activity_payment_methods_list_0".equals(tag)) {
          return new PaymentMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_methods_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFREPORT: {
        if ("layout/activity_pdf_report_0".equals(tag)) {
          return new ChequeReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new WelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SingleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTILTCAMERA: {
        if ("layout/activity_tilt_camera_0".equals(tag)) {
          return new ChequeUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tilt_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYAMOUNTFORPAYMENT: {
        if ("layout/activity_verify_amount_for_payment_0".equals(tag)) {
          return new AmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_amount_for_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMONTHPICKER: {
        if ("layout/dialog_month_picker_0".equals(tag)) {
          return new MonthYearPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_month_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSETTINGSELECTION: {
        if ("layout/fragment_account_setting_selection_0".equals(tag)) {
          return new SelectionSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_setting_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCARD: {
        if ("layout/fragment_add_card_0".equals(tag)) {
          return new AddCardFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDUPDATEDELETE: {
        if ("layout/fragment_card_update_delete_0".equals(tag)) {
          return new DeleteCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_update_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHEQUEDETAILS: {
        if ("layout/fragment_cheque_details_0".equals(tag)) {
          return new ChequeDetailsPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cheque_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHEQUEISSUERINSIGHTS: {
        if ("layout/fragment_cheque_issuer_insights_0".equals(tag)) {
          return new BounceChequeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cheque_issuer_insights is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURTCASES: {
        if ("layout/fragment_court_cases_0".equals(tag)) {
          return new ClaimDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_court_cases is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURTCASESLIST: {
        if ("layout/fragment_court_cases_list_0".equals(tag)) {
          return new CourtCasesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_court_cases_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARDFILTER: {
        if ("layout/fragment_dashboard_filter_0".equals(tag)) {
          return new ChequesFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXIT: {
        if ("layout/fragment_exit_0".equals(tag)) {
          return new DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETSCOREOPTIONS: {
        if ("layout/fragment_get_score_options_0".equals(tag)) {
          return new ChequeOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_get_score_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROFOUR: {
        if ("layout/fragment_intro_four_0".equals(tag)) {
          return new IntroFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_four is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROONE: {
        if ("layout/fragment_intro_one_0".equals(tag)) {
          return new TopItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROTHREE: {
        if ("layout/fragment_intro_three_0".equals(tag)) {
          return new StatusSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTROTWO: {
        if ("layout/fragment_intro_two_0".equals(tag)) {
          return new ChequeIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_intro_two is invalid. Received: " + tag);
      }
      // Number 50 is the last case here. Numbers from 51 belong in bindSecondLayoutGroup, and a
      // case for them placed in this switch would never be reached from getDataBinder.
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
    }
    // Reached only for a number without a case in this switch. getDataBinder passes only 1 to 50
    // here, and each of those has a case, but a direct caller passing any other int gets null.
    return null;
  }

  /**
   * Handles local numbers 51 to 77 in the same way as bindFirstLayoutGroup: tag check, then
   * construction, IllegalArgumentException on a wrong tag, and null for a number without a case.
   * Both group methods are public and can be called directly, which skips the table lookup and the
   * null-tag check in getDataBinder. A null tag then fails the equals test and throws
   * IllegalArgumentException.
   */
  public final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Number 51, the first of this group, since (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTOTPVERIFY: {
        if ("layout/fragment_otp_verify_0".equals(tag)) {
          return new OtpVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_verify is invalid. Received: " + tag);
      }
      // The tag spells the resource name as fragment_p_d_f_report and must match the name used in
      // both lookup tables. It is not the similar fragment_pdf_settings a few cases below, which
      // is number 54 and builds ReminderSettingsBindingImpl.
      case  LAYOUT_FRAGMENTPDFREPORT: {
        if ("layout/fragment_p_d_f_report_0".equals(tag)) {
          return new ChequeReportCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p_d_f_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCONFIRMATION: {
        if ("layout/fragment_payment_confirmation_0".equals(tag)) {
          return new PaymentConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFSETTINGS: {
        if ("layout/fragment_pdf_settings_0".equals(tag)) {
          return new ReminderSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANOPTION: {
        if ("layout/fragment_scan_option_0".equals(tag)) {
          return new ScanUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTBANK: {
        if ("layout/fragment_select_bank_0".equals(tag)) {
          return new BankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATUSUPDATE: {
        if ("layout/fragment_status_update_0".equals(tag)) {
          return new ChequeActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_status_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSCONDITION: {
        if ("layout/fragment_terms_condition_0".equals(tag)) {
          return new TermConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTOUCHID: {
        if ("layout/fragment_touch_id_0".equals(tag)) {
          return new TouchIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_touch_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYAMOUNT: {
        if ("layout/fragment_verify_amount_0".equals(tag)) {
          return new VerifyAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_amount is invalid. Received: " + tag);
      }
      // Every call builds a new binding object, and the mapper keeps no cache, so two calls for
      // the same view yield two separate objects.
      case  LAYOUT_ITEMABOUT: {
        if ("layout/item_about_0".equals(tag)) {
          return new ExpandableWebItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTSETTTINGSSELECTION: {
        if ("layout/item_account_setttings_selection_0".equals(tag)) {
          return new SelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_setttings_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURTCASES: {
        if ("layout/item_court_cases_0".equals(tag)) {
          return new CourtCaseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_court_cases is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREDITCARD: {
        if ("layout/item_credit_card_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDLEFTCLEARENCE: {
        if ("layout/item_dashboard_left_clearence_0".equals(tag)) {
          return new ChequeDashboardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_left_clearence is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDASHBOARDWITHHEADER: {
        if ("layout/item_dashboard_with_header_0".equals(tag)) {
          return new ChequeDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_with_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new NotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTMETHOD: {
        if ("layout/item_payment_method_0".equals(tag)) {
          return new PaymentMethodItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTCHEQUEDETAIL: {
        if ("layout/item_report_cheque_detail_0".equals(tag)) {
          return new ChequeOptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_cheque_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTSTATUS: {
        if ("layout/item_report_status_0".equals(tag)) {
          return new ChequeStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVECARD: {
        if ("layout/item_save_card_0".equals(tag)) {
          return new SaveCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_save_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHBANK: {
        if ("layout/item_search_bank_0".equals(tag)) {
          return new BankDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_bank is invalid. Received: " + tag);
      }
      // Number 73 follows the same rule as the activity and fragment layouts: its root view must
      // carry the tag "layout/spinner_dropdown_layout_0" or the call throws.
      case  LAYOUT_SPINNERDROPDOWNLAYOUT: {
        if ("layout/spinner_dropdown_layout_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_dropdown_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOMMONTITLEVIEWER: {
        if ("layout/view_common_title_viewer_0".equals(tag)) {
          return new CommonTitleViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_common_title_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMSETTINGSTITLEVIEWER: {
        if ("layout/view_custom_settings_title_viewer_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_settings_title_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSETTINGSTOOLBAR: {
        if ("layout/view_settings_toolbar_0".equals(tag)) {
          return new ToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_settings_toolbar is invalid. Received: " + tag);
      }
      // Number 77, the highest; a new layout numbered 78 to 100 gets its case after this one.
      case  LAYOUT_VIEWTOOLBAR: {
        if ("layout/view_toolbar_0".equals(tag)) {
          return new BackCancelToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 77, which getDataBinder never passes here.
    return null;
  }
}
