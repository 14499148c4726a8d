/*
 * Checks in one Robolectric test that each layout inflates under the app theme and yields its
 * expected views. LAYOUTS pairs a layout id with the class its binding must be an instance of;
 * PLAIN_LAYOUTS holds a layout id followed by the ids its code looks up. For a binding, reflection
 * walks its class chain, requiring every key of a static ids table to resolve under the root and
 * every View field to be non-null, then confirms the root maps back to the same binding. The first
 * failed assertion ends the run, with the layout's entry name in its message.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.core.databinding.ActivityPaymentMethodBinding;
import app.core.databinding.FragmentPaymentConfirmationBinding;

/**
 * Inflates every data-binding layout through DataBindingUtil, which reaches the app's mapper, and
 * checks that the binding is of the type its screen casts to and that every view it binds was found;
 * then inflates the plain layouts and finds the views their code looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Each layout with the binding type its screen, adapter or custom view uses. */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_about, AboutBinding.class},
        {R.layout.activity_account_settings, AccountSettingsBinding.class},
        {R.layout.activity_adcb_card_webview, AdcbWebBinding.class},
        {R.layout.activity_app_under_maintenance, TextPairBinding.class},
        {R.layout.activity_change_emailmobile, AbstractSettingsFormBinding.class},
        {R.layout.activity_cheque_detail, ChequeFormBinding.class},
        {R.layout.activity_cheque_detail_manual, BriveVikBinding.class},
        {R.layout.activity_cheque_detail_step2, ChequeScanFormBaseBinding.class},
        {R.layout.activity_cheque_detail_step3, ChequeFormBase.class},
        {R.layout.activity_clearance_reminder, ReminderBaseBinding.class},
        {R.layout.activity_contact, ContactUsBaseBinding.class},
        {R.layout.activity_contact_number, PhoneNumberBaseBinding.class},
        {R.layout.activity_credit_card_list, RecyclerToolbarBinding.class},
        {R.layout.activity_crop_cheque, ImagePreviewBinding.class},
        {R.layout.activity_dashboard, DashboardBinding.class},
        {R.layout.activity_dashboard_view_settings, SettingsTitlesBinding.class},
        {R.layout.activity_device_rooted, TitleDescriptionBaseBinding.class},
        {R.layout.activity_e_dirham_webview, AbstractWebViewBinding.class},
        {R.layout.activity_faqs, WebViewBaseBinding.class},
        {R.layout.activity_forgot_password, ForgotPasswordBinding.class},
        {R.layout.activity_intro, IntroBinding.class},
        {R.layout.activity_login_settings, LoginSettingsBaseBinding.class},
        {R.layout.activity_magnati_e_dirham_webview, WebPageBaseBinding.class},
        {R.layout.activity_notification_settings, SettingsSwitchBaseBinding.class},
        {R.layout.activity_payment_method, ActivityPaymentMethodBinding.class},
        {R.layout.activity_payment_methods_list, PaymentMethodsBaseBinding.class},
        {R.layout.activity_pdf_report, ChequeReportBinding.class},
        {R.layout.activity_register, WelcomeBinding.class},
        {R.layout.activity_reset_password, InputFormBinding.class},
        {R.layout.activity_settings, SettingsBaseBinding.class},
        {R.layout.activity_signup, AbstractLoginBinding.class},
        {R.layout.activity_splash, ImageBaseBinding.class},
        {R.layout.activity_tilt_camera, RasterViewerBinding.class},
        {R.layout.activity_verify_amount_for_payment, AmountBinding.class},
        {R.layout.dialog_month_picker, MonthYearPickerBase.class},
        {R.layout.fragment_account_setting_selection, SelectionSheetBaseBinding.class},
        {R.layout.fragment_add_card, FormBaseBinding.class},
        {R.layout.fragment_card_update_delete, ButtonBarBaseBinding.class},
        {R.layout.fragment_cheque_details, RelativeRowBinding.class},
        {R.layout.fragment_cheque_issuer_insights, BounceChequeBinding.class},
        {R.layout.fragment_court_cases, ClaimDetailBinding.class},
        {R.layout.fragment_court_cases_list, ListBinding.class},
        {R.layout.fragment_dashboard_filter, AbstractChequesFilterBinding.class},
        {R.layout.fragment_exit, AbstractRippleButtonsBinding.class},
        {R.layout.fragment_get_score_options, ChequeOptionsBaseBinding.class},
        {R.layout.fragment_intro_four, IntroFourBinding.class},
        {R.layout.fragment_intro_one, TopItemsBinding.class},
        {R.layout.fragment_intro_three, StatusSummaryBase.class},
        {R.layout.fragment_intro_two, ChequeIntroBaseBinding.class},
        {R.layout.fragment_notification, RecyclerBaseBinding.class},
        {R.layout.fragment_otp_verify, OtpVerificationBaseBinding.class},
        {R.layout.fragment_p_d_f_report, SpeedometerBaseBinding.class},
        {R.layout.fragment_payment_confirmation, FragmentPaymentConfirmationBinding.class},
        {R.layout.fragment_pdf_settings, ReminderSettingsBinding.class},
        {R.layout.fragment_scan_option, SectionBinding.class},
        {R.layout.fragment_select_bank, SearchListBinding.class},
        {R.layout.fragment_status_update, AbstractActionButtonsBinding.class},
        {R.layout.fragment_terms_condition, RippleBaseBinding.class},
        {R.layout.fragment_touch_id, BottomActionBinding.class},
        {R.layout.fragment_verify_amount, VerifyAmountBinding.class},
        {R.layout.item_about, WebCardBase.class},
        {R.layout.item_account_setttings_selection, SelectionItemBaseBinding.class},
        {R.layout.item_court_cases, CourtCaseItemBaseBinding.class},
        {R.layout.item_credit_card, CardItemBaseBinding.class},
        {R.layout.item_dashboard_left_clearence, ChequeDashboardItemBaseBinding.class},
        {R.layout.item_dashboard_with_header, ChequeDashboardBinding.class},
        {R.layout.item_notification, NotificationBinding.class},
        {R.layout.item_payment_method, CardBinding.class},
        {R.layout.item_report_cheque_detail, ItemBaseBinding.class},
        {R.layout.item_report_status, AbstractSpeedometerBinding.class},
        {R.layout.item_save_card, SaveCardBaseBinding.class},
        {R.layout.item_search_bank, BankDetailBinding.class},
        {R.layout.spinner_dropdown_layout, SingleTextBinding.class},
        {R.layout.view_common_title_viewer, CommonTitleViewerBaseBinding.class},
        {R.layout.view_custom_settings_title_viewer, ListItemBaseBinding.class},
        {R.layout.view_settings_toolbar, ToolbarBaseBinding.class},
        {R.layout.view_toolbar, BackCancelToolbarBaseBinding.class},
    };

    /** The layouts inflated without a binding, with the ids their code looks up. */
    private static final int[][] PLAIN_LAYOUTS = {
        {R.layout.activity_touch, R.id.preview_surface, R.id.drawing_surface, R.id.btn, R.id.imgCheque, R.id.btnClose,
            R.id.btnToggleFlash},
        {R.layout.custom_dailog, R.id.tvTitle, R.id.tvDesc, R.id.tvYes, R.id.tvNo},
        {R.layout.dialog_custom_cheque_view, R.id.imgScanCheque},
        {R.layout.dialog_pdf, R.id.wvPDFData, R.id.btnClose},
        {R.layout.layout_scan_show_case, R.id.iv_custom_view, R.id.tvSkip, R.id.tvDescription},
        {R.layout.show_case_tenant_score_button, R.id.iv_custom_view, R.id.tvSkip},
        {R.layout.spinner_text_layout},
        {R.layout.list_item, R.id.background, R.id.tv_option, R.id.tv_checkmark, R.id.divider},
        {R.layout.dialog_progress_styled, R.id.tv_title, R.id.tv_message, R.id.progress_determinate,
            R.id.progress_indeterminate, R.id.progress_percent, R.id.progress_number, R.id.btn_cancel},
    };

    /**
     * A single test covers every layout, so it stops at the first failure and the layouts after it
     * stay unchecked until that one passes.
     */
    @Test
    public void everyLayoutInflatesAndFindsItsViews() throws Exception {
        // The theme wrapper lets theme attributes used by the layouts resolve; one inflater serves
        // both tables.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Object[] row : LAYOUTS) {
            // The table is Object[][] to mix ids and classes, so the id comes back as an Integer
            // and is unboxed here.
            int layoutId = (Integer) row[0];
            // Entry name such as activity_about, used only to make failure messages readable.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            // Null parent with attach false leaves the root detached; a null result is reported by
            // the next assertion.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name + " has no binding", binding);
            // isInstance accepts subclasses, so the table can name a base binding type while the
            // inflated object is a subclass of it; the message names the actual class.
            assertTrue(name + " is bound by " + binding.getClass().getSimpleName(), ((Class<?>) row[1]).isInstance(binding));
            View root = binding.getRoot();
            // Climbs from the concrete class up to, but not including, ViewDataBinding, so fields
            // declared in each intermediate binding class are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Needed because the fields read below may be private, whether static or not.
                    field.setAccessible(true);
                    int mods = field.getModifiers();
                    // A static SparseIntArray is read as a table whose keys are view ids; it may
                    // be null, which the loop condition allows, and then nothing is checked.
                    if (Modifier.isStatic(mods) && field.getType() == SparseIntArray.class) {
                        SparseIntArray ids = (SparseIntArray) field.get(null);
                        for (int i = 0; ids != null && i < ids.size(); i++) {
                            assertNotNull(name + ": no view with id "
                                    + root.getResources().getResourceEntryName(ids.keyAt(i)), root.findViewById(ids.keyAt(i)));
                        }
                    } else if (!Modifier.isStatic(mods) && View.class.isAssignableFrom(field.getType())) {
                        // Only instance fields whose type is View or a subclass are checked; other
                        // fields are skipped, and a null one is reported as not bound.
                        assertNotNull(name + ": " + c.getSimpleName() + "." + field.getName() + " not bound", field.get(binding));
                    }
                }
            }
            // DataBindingUtil.getBinding looks up the binding stored on the root view, so this
            // catches a root tied to some other binding or to none.
            assertEquals(name + " is the binding of its root", binding, DataBindingUtil.getBinding(root));
        }
        // Plain layouts skip the binding checks: row[0] is the layout and the rest are ids.
        for (int[] row : PLAIN_LAYOUTS) {
            // An inflation failure throws here and fails the test before any lookup.
            View root = inflater.inflate(row[0], null, false);
            // Starts at 1 to skip the layout id; spinner_text_layout has no ids, so for it only
            // inflation is checked.
            for (int i = 1; i < row.length; i++) {
                assertNotNull(root.getResources().getResourceEntryName(row[0]) + ": no view with id "
                        + root.getResources().getResourceEntryName(row[i]), root.findViewById(row[i]));
            }
        }
    }
}
