/*
 * Drives a RecyclerView dashboard of cheques. Adapter position 0 is a summary header, and every
 * later position shows one DashboardData card from the cheques list, offset by one.
 * onBindViewHolder hands each card to bindItem, which sets margins, the two name lines, the
 * amount, the score bar colour, selection styling and a layout chosen from the signed day count,
 * then wires taps through setupItemListeners. Taps and long presses flip each cheque's
 * select-for-remove flag and selectionMode, and these show or hide the header's remove and
 * clear-all controls through the header holder kept from the last header bind. filter rebuilds
 * cheques from a caller's list through a fixed chain of filters and sorts, then hands the result
 * to the hosting DashboardActivity, which the adapter also calls for navigation.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import com.ixmevex.data.api.models.other.FilterData;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import app.databinding.ChequeDashboardBinding;
import app.databinding.ChequeDashboardItemBaseBinding;
import app.listener.DashboardItemListener;
import app.ui.state.Visibility;
import app.util.visibility.VisibilityUtils;
import app.util.AppUtils;
import app.util.Validator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list actually displayed: adapter position p shows cheques.get(p - 1) because position 0
     * is the header. filter clears and refills it in place, and getItems hands out this same live
     * list.
     */
    public final List<DashboardData> cheques = new ArrayList();
    /**
     * Snapshot of the constructor's cheques. Nothing in this adapter changes it, so getAllItems
     * keeps returning the unfiltered set after any filtering. It holds the same DashboardData
     * objects as cheques, so per-cheque flags such as select-for-remove are seen through both
     * lists.
     */
    public final List<DashboardData> allCheques = new ArrayList();

    public final DashboardItemListener listener;
    /**
     * The header click handlers cast this to DashboardActivity without an instanceof check, so
     * they need the adapter to be created with that activity. The navigation and selection paths
     * check the type first and do nothing for any other context.
     */
    public final Context context;
    /**
     * Compared literally against "ar" (mirrored margins, right-to-left name text, Arabic week
     * phrases) and "en" (singular day labels, default text sizes). Any other value takes the
     * non-Arabic and non-English paths.
     */
    public final String language;
    /**
     * Holder of the header row, stored on each header bind. It stays null until position 0 has
     * been bound, which is why setHeaderVisibility wraps its use in a try.
     */
    public HeaderViewHolder header;
    /**
     * True while cards are being picked for removal; onItemClick then toggles selection instead of
     * opening a screen. updateSelectionMode recomputes it from the flags, while onItemLongClick
     * sets it directly.
     */
    public boolean selectionMode = false;
    /**
     * SystemClock.elapsedRealtime value of the last accepted normal tap, in milliseconds.
     * elapsedRealtime keeps counting through wall-clock changes, so changing the device time
     * cannot reopen or block the two-second window.
     */
    public long lastClickTime = 0;
    /**
     * The threshold strings are parsed into three integers on every bind after their brackets are
     * stripped. The two count texts are normalised and rewritten in place by setupHeader, and
     * filter later passes them back to the activity.
     */
    public String individualThresholds = "", companyThresholds = "", openCountText, totalCountText;

    /**
     * The given list is copied into both cheques and allCheques, so later additions to or removals
     * from the caller's list do not reach the adapter, but the DashboardData objects themselves
     * are shared.
     */
    public DashboardAdapter(Context context, final List<DashboardData> cheques, DashboardItemListener listener, String language, String totalCount, String openCount, String individualThresholds, String companyThresholds) {
        this.context = context;
        this.cheques.addAll(cheques);
        this.allCheques.addAll(cheques);
        this.listener = listener;
        this.language = language;
        this.openCountText = openCount;
        this.totalCountText = totalCount;
        this.companyThresholds = companyThresholds;
        this.individualThresholds = individualThresholds;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 yields type 0 for the header. Every other position returns its own index as
        // the type, so each card position has a distinct view type and RecyclerView only reuses a
        // card holder for that same position.
        if (position == 0)
            return 0;
        else return position;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup view, final int position) {
        // The second parameter is the view type from getItemViewType, whatever its name says. Only
        // type 0 gets the header layout; any other value inflates the card layout.
        if (position != 0) {
            View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.item_dashboard_left_clearence, view, false);
            return new ItemViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.item_dashboard_with_header, view, false);
            return new HeaderViewHolder(inflate);
        }
    }

    public void clearSelection(List<DashboardData> chequeBounceList) {
        // For each cheque in the given list, the first displayed cheque with the same transaction
        // ID, ignoring case, is unselected. The break stops at that first match, and the work
        // grows with the product of the two list sizes.
        if (this.cheques != null && !this.cheques.isEmpty()) {
            for (int i = 0; i < chequeBounceList.size(); i++) {
                for (int j = 0; j < this.cheques.size(); j++) {
                    if (this.cheques.get(j).getTransactionID().equalsIgnoreCase(chequeBounceList.get(i).getTransactionID())) {
                        this.cheques.get(j).setSelectForRemove(false);
                        break;
                    }
                }
            }

        }
        // A full redraw is used because the matches can sit anywhere in the list.
        // updateSelectionMode then rescans the flags, so the header's remove controls hide once
        // nothing is left selected.
        notifyDataSetChanged();
        updateSelectionMode();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() != 0) {
            // Position 0 is the header, so items are shifted by one
            DashboardData chequeVM = cheques.get(position - 1);
            bindItem(chequeVM, (ItemViewHolder) viewHolder, position);
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            setupHeader(holder);
            // Kept so that selection changes can reach the header's remove and clear-all views
            // later without rebinding the header row.
            header = holder;
        }
    }

    /**
     * The order of the blocks matters. The footer background set by the payment-status block is
     * replaced later by the selection block. The day-count block runs after the score-bar block
     * because showCardActions and the show*Status methods read menuView's visibility to decide on
     * a bottom margin.
     */
    public final void bindItem(final DashboardData data, final ItemViewHolder holder, int position) {
        // Cards at even adapter positions get 12sdp on the right and 6sdp on the left, and odd
        // positions get the reverse. "ar" swaps both, so position 2 in Arabic gets 12sdp on the
        // left. The cast needs a GridLayoutManager on the RecyclerView and throws
        // ClassCastException otherwise.
        if (position % 2 == 0) {
            if (!language.equals("ar")) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams) holder.binding.footerLayout.getLayoutParams();
                marginLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
                marginLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._6sdp);
                holder.binding.footerLayout.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams) holder.binding.footerLayout.getLayoutParams();
                marginLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
                marginLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen._6sdp);

                holder.binding.footerLayout.setLayoutParams(marginLayoutParams);
            }
        } else {
            if (!language.equals("ar")) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams) holder.binding.footerLayout.getLayoutParams();
                marginLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
                marginLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen._6sdp);

                holder.binding.footerLayout.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (GridLayoutManager.LayoutParams) holder.binding.footerLayout.getLayoutParams();
                marginLayoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
                marginLayoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._6sdp);

                holder.binding.footerLayout.setLayoutParams(marginLayoutParams);
            }
        }
        // Consumes ACTION_MOVE so a finger sliding across the toggle cannot drag it. Returning
        // false for every other action lets down, up and cancel reach the button's own click
        // handling.
        holder.binding.toggleButton.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });

        // The typeface is loaded from assets again on every bind and applied in bold to both name
        // lines, the date text and the balance text.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        holder.binding.valueText9.setTypeface(myTypeface, Typeface.BOLD);
        holder.binding.valueText10.setTypeface(myTypeface, Typeface.BOLD);
        holder.binding.valueText1.setTypeface(myTypeface, Typeface.BOLD);
        holder.binding.balanceText.setTypeface(myTypeface, Typeface.BOLD);

        String issuerName = data.getIssuerName();
        // The issuer name is trimmed and split on single spaces, so two spaces in a row leave an
        // empty word in textArray, which joinWordsToMap receives as is.
        String[] textArray = issuerName.trim().split(" ");
        HashMap<String, String> strLineFirst = AppUtils.joinWordsToMap(0, textArray);
        String strToSetFirst = "";
        int cursorIndexFirst = -1;
        // The loop keeps the key and parsed index of the last entry it visits. The key becomes the
        // first-line text, and the index becomes the word cursor from which the second line is
        // built below.
        if (strLineFirst != null) {
            cursorIndexFirst = -1;
            for (Map.Entry<String, String> entry : strLineFirst.entrySet()) {
                strToSetFirst = entry.getKey();
                cursorIndexFirst = Integer.parseInt(strLineFirst.get(strToSetFirst));
            }
            // A multi-word first line longer than 15 characters loses its last word. A shorter one
            // whose last space is also the full name's last space loses it too, leaving that word
            // for the second line, so "Ali Hassan" becomes "Ali". Otherwise the cursor moves one
            // word on.
            if (strToSetFirst.contains(" ")) {
                if (strToSetFirst.length() > 15) {
                    strToSetFirst = strToSetFirst.substring(0, strToSetFirst.lastIndexOf(" "));
                } else {
                    if (strToSetFirst.lastIndexOf(" ") == data.getIssuerName().trim().lastIndexOf(" ")) {
                        strToSetFirst = strToSetFirst.substring(0, strToSetFirst.lastIndexOf(" "));
                    } else {
                        cursorIndexFirst = cursorIndexFirst + 1;
                    }
                }
            } else {
                // A single word longer than 15 characters is cut to its first 15 plus "...", so a
                // 17-letter word keeps its first 15 letters. The cursor still moves past it.
                if (strToSetFirst.length() > 15)
                    strToSetFirst = strToSetFirst.substring(0, 15) + "...";
                cursorIndexFirst = cursorIndexFirst + 1;
            }
        }
        // Rewrites each run of letters with its first letter in upper case and the rest in lower
        // case, so "AHMED aLi" becomes "Ahmed Ali". Without UNICODE_CASE, [a-z] matches only ASCII
        // letters, so Arabic script and digits are copied unchanged by appendReplacement and
        // appendTail. The groups hold only letters, so no $ or backslash reaches the replacement
        // string.
        Pattern sPattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher sMatcher = sPattern.matcher(strToSetFirst);
        StringBuffer sbuffer = new StringBuffer();
        while (sMatcher.find()) {
            sMatcher.appendReplacement(
                    sbuffer, sMatcher.group(1).toUpperCase() + sMatcher.group(2).toLowerCase());
        }
        sMatcher.appendTail(sbuffer);

        holder.binding.valueText9.setText(sbuffer.toString());
        // The second line starts at the word cursor left by the first-line logic. A null map
        // leaves the second line empty.
        HashMap<String, String> strLineSecond = AppUtils.joinWordsToMap(cursorIndexFirst, textArray);
        String strToSetSecond = "";
        int cursorIndexSecond;
        if (strLineSecond != null) {
            cursorIndexSecond = -1;
            for (String temp : strLineSecond.keySet()) {
                strToSetSecond = temp;
                cursorIndexSecond = Integer.parseInt(strLineSecond.get(strToSetSecond));
            }
            // The second line is cut to 15 characters plus "..." when it is longer than 15, or
            // when its last word index falls short of the name's final word, which marks that
            // words remain unshown.
            if (strToSetSecond.length() > 15 || cursorIndexSecond < textArray.length - 1) {
                strToSetSecond = strToSetSecond.substring(0, 15) + "...";
            }
        } else {
            strToSetSecond = "";
        }
        sPattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        sMatcher = sPattern.matcher(strToSetSecond);
        sbuffer = new StringBuffer();
        while (sMatcher.find()) {
            sMatcher.appendReplacement(
                    sbuffer, sMatcher.group(1).toUpperCase() + sMatcher.group(2).toLowerCase());
        }
        sMatcher.appendTail(sbuffer);
        holder.binding.valueText10.setText(sbuffer.toString());
        // Text direction follows the language field, not the text, so Latin-script names on an
        // Arabic screen still lay out right to left.
        if (language.equals("ar")) {
            holder.binding.valueText10.setTextDirection(View.TEXT_DIRECTION_RTL);
            holder.binding.valueText9.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            holder.binding.valueText10.setTextDirection(View.TEXT_DIRECTION_LTR);
            holder.binding.valueText9.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // formatPlainNumber and convertArabicDigits give a plain decimal string. The code splits
        // it at the dot into an integer part grouped with commas and a fraction part handled on
        // its own.
        String convertToArabic = AppUtils.convertArabicDigits(AppUtils.formatPlainNumber(data.getChequeAmount()));
        if (convertToArabic != null && !convertToArabic.isEmpty()) {
            // A whole number gets ".0" added so the split below always finds a dot.
            if (!convertToArabic.contains(".")) {
                convertToArabic += ".0";
            }
            String decimalValue = convertToArabic.substring(convertToArabic.lastIndexOf(".") + 1);
            convertToArabic = convertToArabic.substring(0, convertToArabic.indexOf("."));
            // Locale.US forces comma grouping whatever the device locale is, and "#,###,###"
            // groups in threes, so 1234567 prints as "1,234,567". Integer.parseInt limits the
            // integer part to the int range.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("#,###,###");
            String formattedValue = formatter.format(Integer.parseInt(convertToArabic));
            // Two fraction digits are kept as they are, so "1000.25" shows "1,000.25". One digit
            // gets a trailing zero, so "12345.5" shows "12,345.50". A lone "0", such as the ".0"
            // added above, is dropped, so "1000" shows "1,000".
            if (decimalValue.length() > 1 && !decimalValue.equalsIgnoreCase("00"))
                formattedValue = formattedValue + "." + decimalValue;
            else if (!decimalValue.equalsIgnoreCase("0"))
                formattedValue = formattedValue + "." + decimalValue + "0";
            holder.binding.amountText.setText(formattedValue);
        }
        // A non-empty payment status other than Paid or Free gets the dashed footer and a balance
        // message. With more than zero days to the due date, only a NotAvailable score sets the
        // "not available" text. With zero or fewer days, the card shows either that text or the
        // blue get-score button.
        if (!TextUtils.isEmpty(data.getPaymentStatus()) && (!data.getPaymentStatus().equalsIgnoreCase("Paid") && !data.getPaymentStatus().equalsIgnoreCase("Free"))) {
            holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
            if (data.getNoofdaystoChequeDueDate() >= 0 && data.getNoofdaystoChequeDueDate() != 0) {
                if (data.getNoofdaystoChequeDueDate() > 0 && !Validator.isEmpty(data.getIsScoreAvailable())
                        && data.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                    holder.binding.balanceText.setText(context.getString(R.string.score_not_available));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                }
            } else {
                if (!Validator.isEmpty(data.getIsScoreAvailable())
                        && data.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                    holder.binding.balanceText.setText(context.getString(R.string.score_not_available));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                } else {
                    holder.binding.balanceText.setText(context.getString(R.string.get_cheque_score_dashboard));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.white));
                    holder.binding.balanceText.setBackground(context.getResources().getDrawable(R.drawable.btn_blue));
                    // setPadding takes raw pixels, so this padding does not scale with screen
                    // density the way the sdp margins do.
                    holder.binding.balanceText.setPadding(20, 17, 20, 17);
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                }
            }
            holder.binding.balanceText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.getPaymentStatus()) && data.getStatusImage() != -1) {
            if (data.getPaymentStatus().equalsIgnoreCase("Paid") || data.getPaymentStatus().equalsIgnoreCase("Free")) {
                holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.filled_line));
            }
        } else if (data.isAccountClosed()) {
            if (data.getChequeBouncedRate().equalsIgnoreCase("100") && data.getIsScoreAvailable().equalsIgnoreCase("Available")) {
                holder.binding.titleText.setVisibility(View.VISIBLE);
                holder.binding.titleText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                holder.binding.titleText.setTypeface(null, Typeface.BOLD);
                holder.binding.titleText.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.titleText.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.binding.titleText.setLayoutParams(params);
            }
        } else {
            // The fallback branch repeats the unpaid branch above: dashed footer, plus the same
            // due-day and score rules for balanceText.
            holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
            if (data.getNoofdaystoChequeDueDate() >= 0 && data.getNoofdaystoChequeDueDate() != 0) {
                if (data.getNoofdaystoChequeDueDate() > 0 && !Validator.isEmpty(data.getIsScoreAvailable())
                        && data.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                    holder.binding.balanceText.setText(context.getString(R.string.score_not_available));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                }
            } else {
                if (!Validator.isEmpty(data.getIsScoreAvailable())
                        && data.getIsScoreAvailable().equalsIgnoreCase("NotAvailable")) {
                    holder.binding.balanceText.setText(context.getString(R.string.score_not_available));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                } else {
                    holder.binding.balanceText.setText(context.getString(R.string.get_cheque_score_dashboard));
                    holder.binding.balanceText.setTextColor(context.getResources().getColor(belvira.demos.R.color.white));
                    holder.binding.balanceText.setBackground(context.getResources().getDrawable(R.drawable.btn_blue));
                    holder.binding.balanceText.setPadding(20, 17, 20, 17);
                    holder.binding.balanceText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.balanceText.setLayoutParams(params);
                }
            }
            holder.binding.balanceText.setVisibility(View.VISIBLE);
        }

        // A status image hides iconView and turns menuView into a coloured score bar chosen from
        // the issuer type's thresholds. Without a status image, only a closed account with a "100"
        // rate and an Available score makes menuView visible, and every other card hides both
        // views.
        if (data.getStatusImage() != -1) {
            VisibilityUtils.apply(holder.binding.iconView, Visibility.GONE);
            if (!Validator.isEmpty(data.getChequeIssuerType())) {
                if (data.getChequeIssuerType().equalsIgnoreCase("Individual")) {
                    // Thresholds are a bracketed list of three upper bounds: green, yellow, red
                    String[] s = individualThresholds.replaceAll("[\\[\\](){}]", "").split(",");
                    if (data.getChequeBouncedRate() != null) {
                        // A Failed payment leaves menuView's visibility and background as they
                        // already were.
                        if (data.getPaymentStatus() != null && !data.getPaymentStatus().equalsIgnoreCase("Failed")) {
                            VisibilityUtils.apply(holder.binding.menuView, Visibility.VISIBLE);
                            // "%" is stripped and the rate is rounded half up, so "45.6%" becomes
                            // 46. With thresholds "[30, 60, 100]", 0 to 30 is green, 31 to 60
                            // yellow and 61 to 100 red. Above 100 is red only on a closed account,
                            // and a negative value leaves the background unchanged.
                            int finalVal = (int) Math.round(Double.parseDouble(data.getChequeBouncedRate().replaceAll("%", "")));
                            int val1 = Integer.parseInt(s[0].trim());
                            int val2 = Integer.parseInt(s[0].trim()) + 1;
                            int val3 = Integer.parseInt(s[1].trim());
                            int val4 = Integer.parseInt(s[1].trim()) + 1;
                            int val5 = Integer.parseInt(s[2].trim());
                            if (finalVal >= 0 && finalVal <= val1) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_green);
                            } else if (finalVal >= val2 && finalVal <= val3) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_yellow);
                            } else if (finalVal >= val4 && finalVal <= val5) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_red);
                            } else if (data.isAccountClosed() && finalVal >= val4 && finalVal > val5) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_red);
                            }
                        }
                    } else {
                        VisibilityUtils.apply(holder.binding.menuView, Visibility.GONE);
                    }
                } else if (data.getChequeIssuerType().equalsIgnoreCase("Company")) {
                    // Same bands as the individual branch, read from companyThresholds. Here a
                    // rate in the yellow band also hides balanceText.
                    String[] s = companyThresholds.replaceAll("[\\[\\](){}]", "").split(",");
                    if (data.getChequeBouncedRate() != null) {
                        if (data.getPaymentStatus() != null && !data.getPaymentStatus().equalsIgnoreCase("Failed")) {
                            VisibilityUtils.apply(holder.binding.menuView, Visibility.VISIBLE);
                            int finalVal = (int) Math.round(Double.parseDouble(data.getChequeBouncedRate().replaceAll("%", "")));
                            int val1 = Integer.parseInt(s[0].trim());
                            int val2 = Integer.parseInt(s[0].trim()) + 1;
                            int val3 = Integer.parseInt(s[1].trim());
                            int val4 = Integer.parseInt(s[1].trim()) + 1;
                            int val5 = Integer.parseInt(s[2].trim());
                            if (finalVal >= 0 && finalVal <= val1) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_green);
                            } else if (finalVal >= val2 && finalVal <= val3) {
                                holder.binding.balanceText.setVisibility(View.GONE);
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_yellow);
                            } else if (finalVal >= val4 && finalVal <= val5) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_red);
                            } else if (data.isAccountClosed() && finalVal >= val4 && finalVal > val5) {
                                holder.binding.menuView.setBackgroundResource(R.drawable.dashboard_progress_red);
                            }
                        }
                    } else {
                        VisibilityUtils.apply(holder.binding.menuView, Visibility.GONE);
                    }
                }
            } else if (data.isAccountClosed()) {
                // With a status image but no issuer type, a closed account with a "100" rate and
                // an Available score shows the score bar and the bold centred title.
                if (data.getChequeBouncedRate().equalsIgnoreCase("100") && data.getIsScoreAvailable().equalsIgnoreCase("Available")) {
                    VisibilityUtils.apply(holder.binding.menuView, Visibility.VISIBLE);
                    holder.binding.titleText.setVisibility(View.VISIBLE);
                    holder.binding.titleText.setTextColor(context.getResources().getColor(belvira.demos.R.color.black));
                    holder.binding.titleText.setTypeface(null, Typeface.BOLD);
                    holder.binding.titleText.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.titleText.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.binding.titleText.setLayoutParams(params);
                }
            } else {
                VisibilityUtils.apply(holder.binding.iconView, Visibility.GONE);
                VisibilityUtils.apply(holder.binding.menuView, Visibility.GONE);
            }
            // The status image is set as iconView's background on every status-image path,
            // including those that hid iconView above.
            holder.binding.iconView.setBackgroundResource(data.getStatusImage());
        } else if (data.isAccountClosed()) {
            if (data.getChequeBouncedRate().equalsIgnoreCase("100") && data.getIsScoreAvailable().equalsIgnoreCase("Available")) {
                VisibilityUtils.apply(holder.binding.menuView, Visibility.VISIBLE);
            }
        } else {
            VisibilityUtils.apply(holder.binding.iconView, Visibility.GONE);
            VisibilityUtils.apply(holder.binding.menuView, Visibility.GONE);
        }
        // This block runs last among the footer changes, so it overrides the background chosen
        // earlier. Selected cards use the selected-card drawables for the same three payment
        // cases, and arrowView is shown or hidden through setCardVisibility.
        if (data.isSelectForRemove()) {
            if (!TextUtils.isEmpty(data.getPaymentStatus()) && (!data.getPaymentStatus().equalsIgnoreCase("Paid") && !data.getPaymentStatus().equalsIgnoreCase("Free"))) {
                holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_card_dashboard_dashed_line));
            } else if (!TextUtils.isEmpty(data.getPaymentStatus()) && data.getStatusImage() != -1) {
                if (data.getPaymentStatus().equalsIgnoreCase("Paid") || data.getPaymentStatus().equalsIgnoreCase("Free")) {
                    holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_card_dashboard));
                }
            } else {
                holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.selected_card_dashboard_dashed_line));
            }
            setCardVisibility(holder, Visibility.VISIBLE, ContextCompat.getColor(context, R.color.color_dashboard_multiselect_bg));
        } else {
            if (!TextUtils.isEmpty(data.getPaymentStatus()) && (!data.getPaymentStatus().equalsIgnoreCase("Paid") && !data.getPaymentStatus().equalsIgnoreCase("Free"))) {
                holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
            } else if (!TextUtils.isEmpty(data.getPaymentStatus()) && data.getStatusImage() != -1) {
                if (data.getPaymentStatus().equalsIgnoreCase("Paid") || data.getPaymentStatus().equalsIgnoreCase("Free")) {
                    holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.filled_line));
                }
            } else {
                holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
            }
            setCardVisibility(holder, Visibility.GONE, ContextCompat.getColor(context, belvira.demos.R.color.white));
        }
        // The formatted day count picks the layout. A "+" count takes the branch whose English
        // singular label is "Day Past", a "-" count takes the branch labelled "Day", and a count
        // with neither sign takes the last branch. The sign is stripped before display.
        if (data.getFormatedNoofDay().contains("+")) {
            // With a known status, the card shows row one with the status label and sets the
            // toggle: bounced is checked, while cleared, partially cleared and cancelled are
            // unchecked. An unknown non-empty status only checks the toggle and leaves row one as
            // it was.
            if (data.getChequeStatus() != null && !data.getChequeStatus().isEmpty()) {
                if (data.getChequeStatus().equalsIgnoreCase("cleared")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_cleared_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    // The show*Status methods fill the bottom status strip only while the action
                    // row, topDividerView, is hidden.
                    showClearedStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("bounced")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_bounced_on));
                    holder.binding.toggleButton.setChecked(true);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cancelled));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_bounced));
                    showBouncedStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("Partiallycleared")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_partially_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    showPartiallyClearedStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("Cancelled")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_cancelled_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    showCancelledStatus(holder.binding, holder, position, data);
                } else {
                    holder.binding.toggleButton.setChecked(true);
                }
                // The extra top margin goes on iconView when there is a status image and on
                // balanceText otherwise, so whichever view is at the top of the card gets the
                // spacing.
                if (data.getStatusImage() != -1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.iconView.getLayoutParams();
                    params.topMargin = (int) context.getResources().getDimension(R.dimen._6sdp);
                    holder.binding.iconView.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                    params.topMargin = (int) context.getResources().getDimension(R.dimen._6sdp);
                    holder.binding.balanceText.setLayoutParams(params);
                }
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.binding.valueText2.getLayoutParams();
                params1.topMargin = (int) context.getResources().getDimension(R.dimen._5sdp);
                holder.binding.valueText2.setLayoutParams(params1);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.binding.cardLayout.getLayoutParams();
                params2.topMargin = (int) context.getResources().getDimension(R.dimen._5sdp);
                if (data.getStatusImage() != -1)
                    params2.bottomMargin = (int) context.getResources().getDimension(R.dimen._15sdp);
                holder.binding.cardLayout.setLayoutParams(params2);
            } else {

                // The cheque has no status yet. Its data records that the default layout was
                // shown, which openPdfReport later passes on as SHOW_DEFAULT_LAYOUT, and the four
                // status action buttons appear.
                data.setDefaultlayoutShown(true);

                showCardActions(holder.binding, holder, position, data);

                if (data.getStatusImage() != -1) {
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.binding.cardLayout.getLayoutParams();
                    params2.bottomMargin = (int) context.getResources().getDimension(R.dimen._20sdp);
                    holder.binding.cardLayout.setLayoutParams(params2);
                }

                holder.binding.rowOneLayout.setVisibility(View.GONE);
                holder.binding.rowThreeLayout.setVisibility(View.VISIBLE);
                // One leading zero is dropped, so "+05" shows "5" while "+10" stays "10". In
                // English, a count of "1" switches the label to the singular "Day Past".
                String value = data.getFormatedNoofDay().replace("+", "");
                if (value.startsWith("0"))
                    value = value.substring(1);
                if (value.equals("1") && language.equals("en")) {
                    holder.binding.valueText5.setText("Day Past");
                }
                holder.binding.valueText8.setText(value);

                holder.binding.valueText8.setTextColor(context.getResources().getColor(R.color.color_red));
            }
            if (!language.equals("en"))
                holder.binding.valueText3.setTextSize(context.getResources().getDimension(R.dimen._5ssp));
            holder.binding.rowFourLayout.setVisibility(View.GONE);
            holder.binding.toggleButton.setEnabled(true);
            // The listener is attached after the setChecked calls above. Those programmatic
            // changes reach either no listener or an earlier one, and an earlier one ignores them
            // because the button is not pressed.
            setToggleListener(holder, position, data, holder.binding.toggleButton.isChecked());
        } else if (data.getFormatedNoofDay().contains("-")) {
            // For a "-" count, the card layout is hidden and the toggle disabled, so no status can
            // be set yet. Row four shows the days left, using the same one-leading-zero rule:
            // "-01" shows "1", with the singular "Day" in English.
            if (data.getStatusImage() != -1) {
                LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) holder.binding.rowFourLayout.getLayoutParams();
                params3.bottomMargin = (int) context.getResources().getDimension(R.dimen._1sdp);
                holder.binding.rowFourLayout.setLayoutParams(params3);
            }
            holder.binding.cardLayout.setVisibility(View.GONE);
            holder.binding.toggleButton.setEnabled(false);
            String value = data.getFormatedNoofDay().replace("-", "");
            if (value.startsWith("0"))
                value = value.substring(1);
            if (value.equals("1") && language.equals("en")) {
                holder.binding.valueText4.setText("Day");
            }
            holder.binding.valueText8.setText(value);

            holder.binding.rowFourLayout.setVisibility(View.VISIBLE);
            holder.binding.rowThreeLayout.setVisibility(View.GONE);
            if (data.getStatusImage() != -1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.iconView.getLayoutParams();
                params.topMargin = (int) context.getResources().getDimension(R.dimen._10sdp);
                holder.binding.iconView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                params.topMargin = (int) context.getResources().getDimension(R.dimen._1sdp);
                holder.binding.balanceText.setLayoutParams(params);
            }
            // The header row and row two get larger top margins here to fill the space left by the
            // hidden card layout.
            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) holder.binding.headerLayout.getLayoutParams();
            params4.topMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
            holder.binding.headerLayout.setLayoutParams(params4);
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) holder.binding.rowTwoLayout.getLayoutParams();
            params5.topMargin = (int) context.getResources().getDimension(R.dimen._10sdp);
            holder.binding.rowTwoLayout.setLayoutParams(params5);

        } else {

            // Neither sign: the same status handling as the "+" branch, but row three and the day
            // count stay hidden, and a cheque without a status shows valueText6 instead. The
            // status checks run in a different order, but the strings are distinct, so each status
            // lands in the same branch.
            if (data.getChequeStatus() != null && !data.getChequeStatus().isEmpty()) {
                if (data.getChequeStatus().equalsIgnoreCase("cleared")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_cleared_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    showClearedStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("bounced")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_bounced_on));
                    holder.binding.toggleButton.setChecked(true);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cancelled));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_bounced));
                    showBouncedStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("Cancelled")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_cancelled_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    showCancelledStatus(holder.binding, holder, position, data);
                } else if (data.getChequeStatus().equalsIgnoreCase("Partiallycleared")) {
                    holder.binding.valueText8.setVisibility(View.GONE);
                    holder.binding.rowOneLayout.setVisibility(View.VISIBLE);
                    holder.binding.valueText2.setText(context.getString(R.string.cheque_partially_on));
                    holder.binding.toggleButton.setChecked(false);
                    holder.binding.toggleButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.toggle_cleared));
                    holder.binding.valueText3.setText(context.getString(R.string.txt_cleared));
                    showPartiallyClearedStatus(holder.binding, holder, position, data);
                } else {
                    holder.binding.toggleButton.setChecked(true);
                }
            } else {

                data.setDefaultlayoutShown(true);

                showCardActions(holder.binding, holder, position, data);

                holder.binding.rowOneLayout.setVisibility(View.GONE);
                holder.binding.valueText6.setVisibility(View.VISIBLE);
            }

            // Non-English text uses the smaller _4ssp size for both the status label and
            // valueText6 on this layout.
            if (!language.equals("en")) {
                holder.binding.valueText3.setTextSize(context.getResources().getDimension(R.dimen._4ssp));
                holder.binding.valueText6.setTextSize(context.getResources().getDimension(R.dimen._4ssp));
            }

            holder.binding.toggleButton.setEnabled(true);
            setToggleListener(holder, position, data, holder.binding.toggleButton.isChecked());

            holder.binding.valueText8.setVisibility(View.GONE);
            holder.binding.rowFourLayout.setVisibility(View.GONE);
            holder.binding.rowThreeLayout.setVisibility(View.GONE);

            if (data.getStatusImage() != -1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.iconView.getLayoutParams();
                params.topMargin = (int) context.getResources().getDimension(R.dimen._12sdp);
                holder.binding.iconView.setLayoutParams(params);

                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.binding.cardLayout.getLayoutParams();
                params2.bottomMargin = (int) context.getResources().getDimension(R.dimen._15sdp);
                holder.binding.cardLayout.setLayoutParams(params2);

            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.balanceText.getLayoutParams();
                params.topMargin = (int) context.getResources().getDimension(R.dimen._10sdp);
                holder.binding.balanceText.setLayoutParams(params);
            }
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.binding.valueText6.getLayoutParams();
            params1.topMargin = (int) context.getResources().getDimension(R.dimen._8sdp);
            holder.binding.valueText6.setLayoutParams(params1);
        }

        // The clearance date is parsed as year-month-day and shown as day/month/year with its
        // digits converted. Any exception from formatting is logged through Timber, and the date
        // text is left as it was.
        if (data.getChequeClearanceStatusDate() != null && !data.getChequeClearanceStatusDate().isEmpty()) {
            Date date = AppUtils.parseDate(data.getChequeClearanceStatusDate(), "yyyy-MM-dd");
            DateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                if (myFormat.format(date) != null) {
                    String newDate = myFormat.format(date);
                    holder.binding.valueText1.setText(AppUtils.convertArabicDigits(newDate));
                }
            } catch (Exception ex) {
                Timber.e(ex.getMessage());
            }
        }

        // Listeners are wired again on every bind, so the position and data they capture match
        // this bind.
        setupItemListeners(holder, data, position);
    }

    public final void setupItemListeners(final ItemViewHolder holder, final DashboardData data, final int position) {
        // onItemLongClick returns true, so a long press is consumed and never also fires the click
        // listener.
        holder.binding.footerLayout.setOnLongClickListener(v -> onItemLongClick(data, position, v));

        holder.binding.footerLayout.setOnClickListener(v -> onItemClick(data, holder, position, v));

        // bindData runs last and hands the cheque to the layout's data binding.
        holder.bindData(data);
    }

    /**
     * Shows the action row and wires each grey icon to report its status for this card through
     * listener.onStatusSelected with the flag set to true. The strings sent are "cleared",
     * "Partiallycleared", "bounced" and "CANCELLED"; the binding code compares statuses ignoring
     * case, so "CANCELLED" matches "Cancelled" there.
     */
    public final void showCardActions(ChequeDashboardItemBaseBinding binding, ItemViewHolder holder, int position, DashboardData data) {
        // When the score bar is visible, rowSixLayout gets new MATCH_PARENT by WRAP_CONTENT params
        // with a dp_07 bottom margin, replacing whatever params it had before.
        if (holder.binding.menuView.getVisibility() == View.VISIBLE) {
            int marginValue = Math.round(context.getResources().getDimension(R.dimen.dp_07));
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, 0, 0, marginValue);
            binding.rowSixLayout.setLayoutParams(lparams);
        }
        binding.topDividerView.setVisibility(View.VISIBLE);
        ImageView imgClearedGrey = binding.topDividerView.findViewById(R.id.img_Cleared_Grey);
        imgClearedGrey.setOnClickListener(v ->
                listener.onStatusSelected(holder, position, data, true, "cleared"));
        ImageView imgPartiallyCleared = binding.topDividerView.findViewById(R.id.img_Partially_Cleared_Grey);
        imgPartiallyCleared.setOnClickListener(v -> listener.onStatusSelected(holder, position, data, true, "Partiallycleared"));

        ImageView imgBouncedGrey = binding.topDividerView.findViewById(R.id.img_Bounced_Grey);
        imgBouncedGrey.setOnClickListener(v ->
                listener.onStatusSelected(holder, position, data, true, "bounced"));
        ImageView imgCancelledGrey = binding.topDividerView.findViewById(R.id.img_Cancelled_Grey);
        imgCancelledGrey.setOnClickListener(v -> {
            listener.onStatusSelected(holder, position, data, true, "CANCELLED");
        });
    }

    /**
     * Stops at the first selected cheque. An empty list, or one with nothing selected, leaves
     * selectionMode false, and that hides the header's remove and clear-all controls.
     */
    public void updateSelectionMode() {
        boolean selected = false;
        if (this.cheques != null && !this.cheques.isEmpty()) {
            for (DashboardData a : this.cheques) {
                if (a.isSelectForRemove()) {
                    selected = true;
                    break;
                }
            }
        }
        selectionMode = selected ? true : false;
        refreshSelectionState();
    }

    /**
     * Only a DashboardActivity host gets header updates; with any other context, selectionMode
     * changes without any visible effect on the header.
     */
    public void refreshSelectionState() {
        if (context instanceof DashboardActivity) {
            setHeaderSelectionVisibility(selectionMode);
        }
    }

    public void updateChequeStatus(int chequeStatus) {
        if (context instanceof DashboardActivity) {
            if (chequeStatus == 23) {
                DashboardData dashboardData = cheques.get(-1);
                ((DashboardActivity) context).updateChequeStatus(dashboardData.getTransactionID(), "cleared", -1);
            }

            if (chequeStatus == 24) {
                DashboardData dashboardData = cheques.get(-1);
                ((DashboardActivity) context).updateChequeStatus(dashboardData.getTransactionID(), "bounced", -1);
            }
        }
    }

    /**
     * Runs only while the action row is hidden, so a card whose actions are open keeps them. It
     * fills the bottom strip with the bounced label and icon and makes the icon a way back:
     * tapping it hides the strip and calls showCardActions so a new status can be picked.
     */
    public void showBouncedStatus(ChequeDashboardItemBaseBinding binding, ItemViewHolder holder, int position, DashboardData data) {
        if (binding.topDividerView.getVisibility() == View.GONE) {

            if (holder.binding.menuView.getVisibility() == View.VISIBLE) {
                int marginValue = Math.round(context.getResources().getDimension(R.dimen.dp_07));
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 0, 0, marginValue);
                binding.rowFiveLayout.setLayoutParams(lparams);
            }
            binding.bottomDividerView.setVisibility(View.VISIBLE);
            TextView txtClearedStatus = binding.bottomDividerView.findViewById(R.id.txt_post_cheque_status);
            txtClearedStatus.setText(context.getString(R.string.txt_bounced));
            ImageView imageView = binding.bottomDividerView.findViewById(R.id.image_post_cheque_status);
            imageView.setImageResource(R.drawable.ic_bounced);
            // Alignment follows Locale.getDefault().getDisplayLanguage(), which gives the device
            // language's name written in that same language, so it equals "English" only on
            // English locales. This check is separate from the language field. Text goes left and
            // the icon right on English locales, mirrored otherwise.
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bottomDividerView.setVisibility(View.GONE);
                    showCardActions(binding, holder, position, data);
                }
            });
        }
    }

    /**
     * Same strip and way back as showBouncedStatus, with the cancelled label and the ic_no icon.
     */
    public final void showCancelledStatus(ChequeDashboardItemBaseBinding binding, ItemViewHolder holder, int position, DashboardData data) {
        if (binding.topDividerView.getVisibility() == View.GONE) {
            if (holder.binding.menuView.getVisibility() == View.VISIBLE) {
                int marginValue = Math.round(context.getResources().getDimension(R.dimen.dp_07));
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 0, 0, marginValue);
                binding.rowFiveLayout.setLayoutParams(lparams);
            }
            binding.bottomDividerView.setVisibility(View.VISIBLE);
            TextView txtClearedStatus = binding.bottomDividerView.findViewById(R.id.txt_post_cheque_status);
            txtClearedStatus.setText(context.getString(R.string.txt_status_cancelled));
            ImageView imageView = binding.bottomDividerView.findViewById(R.id.image_post_cheque_status);
            imageView.setImageResource(R.drawable.ic_no);
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bottomDividerView.setVisibility(View.GONE);
                    showCardActions(binding, holder, position, data);
                }
            });
        }
    }

    /**
     * Same strip and way back as showBouncedStatus, with the cleared label and the ic_yes icon.
     */
    public void showClearedStatus(ChequeDashboardItemBaseBinding binding, ItemViewHolder holder, int position, DashboardData data) {
        if (binding.topDividerView.getVisibility() == View.GONE) {
            if (holder.binding.menuView.getVisibility() == View.VISIBLE) {
                int marginValue = Math.round(context.getResources().getDimension(R.dimen.dp_07));
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 0, 0, marginValue);
                binding.rowFiveLayout.setLayoutParams(lparams);
            }
            binding.bottomDividerView.setVisibility(View.VISIBLE);
            TextView txtClearedStatus = binding.bottomDividerView.findViewById(R.id.txt_post_cheque_status);
            txtClearedStatus.setText(context.getString(R.string.txt_cleared));
            ImageView imageView = binding.bottomDividerView.findViewById(R.id.image_post_cheque_status);
            imageView.setImageResource(R.drawable.ic_yes);
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bottomDividerView.setVisibility(View.GONE);
                    showCardActions(binding, holder, position, data);
                }
            });
        }
    }

    /**
     * Same strip and way back as showBouncedStatus, with the partially cleared label and the
     * ic_partially icon.
     */
    public final void showPartiallyClearedStatus(ChequeDashboardItemBaseBinding binding, ItemViewHolder holder, int position, DashboardData data) {
        if (binding.topDividerView.getVisibility() == View.GONE) {
            if (holder.binding.menuView.getVisibility() == View.VISIBLE) {
                int marginValue = Math.round(context.getResources().getDimension(R.dimen.dp_07));
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(0, 0, 0, marginValue);
                binding.rowFiveLayout.setLayoutParams(lparams);
            }
            binding.bottomDividerView.setVisibility(View.VISIBLE);
            TextView txtClearedStatus = binding.bottomDividerView.findViewById(R.id.txt_post_cheque_status);
            txtClearedStatus.setText(context.getString(R.string.txt_status_partially_cleared));
            ImageView imageView = binding.bottomDividerView.findViewById(R.id.image_post_cheque_status);
            imageView.setImageResource(R.drawable.ic_partially);
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                ((RelativeLayout.LayoutParams) txtClearedStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) imageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.bottomDividerView.setVisibility(View.GONE);
                    showCardActions(binding, holder, position, data);
                }
            });
        }
    }

    /**
     * Shows or hides arrowView for a selected or unselected card; only the visibility argument is
     * applied.
     */
    public final void setCardVisibility(ItemViewHolder holder, Visibility visibility, int color) {
        VisibilityUtils.apply(holder.binding.arrowView, visibility);
    }

    /**
     * header is null until the header row has been bound. The resulting exception is caught and
     * printed, so a selection change made before that point leaves the header as it is.
     */
    public final void setHeaderVisibility(Visibility removeVisibility, Visibility clearAllVisibility) {
        try {
            VisibilityUtils.apply(header.binding.removeText, removeVisibility);
            VisibilityUtils.apply(header.binding.clearAllText, clearAllVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remove and clear-all controls always appear together and hide together.
     */
    public void setHeaderSelectionVisibility(boolean selectionMode) {
        if (selectionMode) {
            setHeaderVisibility(Visibility.VISIBLE, Visibility.VISIBLE);
        } else {
            setHeaderVisibility(Visibility.GONE, Visibility.GONE);
        }
    }

    /**
     * Every header bind sets the bold title font, the three click handlers, the two-line titles,
     * the week-range labels and both counts.
     */
    public final void setupHeader(HeaderViewHolder holder) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        holder.binding.filterText.setTypeface(myTypeface, Typeface.BOLD);
        holder.binding.imageFilter.setOnClickListener(v -> onHeaderFilterClick(v));

        holder.binding.removeText.setOnClickListener(v -> onHeaderInfoClick(v));

        holder.binding.clearAllText.setOnClickListener(v -> onHeaderCancelClick(holder, v));

        holder.binding.chequeDueTitle.setText(String.format("%s\n%s",
                context.getString(R.string.txt_cheque),
                context.getString(R.string.txt_due)));

        holder.binding.scanChequeTitle.setText(String.format("%s\n%s",
                context.getString(R.string.txt_cheque),
                context.getString(R.string.txt_scanned)));

        int imageWidth;

        // Day counts held in static fields of DashboardActivity become whole weeks through integer
        // division. A result of 0 or 1 is shown as one week.
        int weeks = DashboardActivity.imageWidth / AppConstants.Period.DAYS_IN_WEEK;
        if (weeks == 0 || weeks == 1) {
            imageWidth = 1;
            // In Arabic only one, two or three weeks have a phrase, so any other count leaves
            // chequeScannedTime's text as it was. Other languages build the prefix, the number and
            // a week or weeks label, so 4 weeks reads prefix, "4", weeks.
            if (language.equals("ar")) {
                if (imageWidth == 1)
                    holder.binding.chequeScannedTime.setText(context.getString(R.string.last_one_week));
            } else
                holder.binding.chequeScannedTime.setText(context.getString(R.string.txt_last_two_week) + " " + imageWidth + " " + context.getString(R.string.txt_week));
        } else {
            imageWidth = weeks;
            if (language.equals("ar")) {
                if (imageWidth == 2) {
                    holder.binding.chequeScannedTime.setText(context.getString(R.string.last_two_weeks));
                } else if (imageWidth == 3) {
                    holder.binding.chequeScannedTime.setText(context.getString(R.string.last_three_weeks));
                }
            } else
                holder.binding.chequeScannedTime.setText(context.getString(R.string.txt_last_two_week) + " " + imageWidth + " " + context.getString(R.string.txt_weeks));
        }
        // Same rules for the due window, read from DashboardActivity.imageHeight and written to
        // chequeDueTime.
        int weeks1 = DashboardActivity.imageHeight / AppConstants.Period.DAYS_IN_WEEK;
        if (weeks1 == 0 || weeks1 == 1) {
            imageWidth = 1;
            if (language.equals("ar")) {
                if (imageWidth == 1)
                    holder.binding.chequeDueTime.setText(context.getString(R.string.next_one_week));
            } else
                holder.binding.chequeDueTime.setText(context.getString(R.string.txt_next_two_week) + " " + imageWidth + " " + context.getString(R.string.txt_week));
        } else {
            imageWidth = weeks1;
            if (language.equals("ar")) {
                if (imageWidth == 2) {
                    holder.binding.chequeDueTime.setText(context.getString(R.string.next_two_weeks));
                } else if (imageWidth == 3) {
                    holder.binding.chequeDueTime.setText(context.getString(R.string.next_three_weeks));
                }
            } else
                holder.binding.chequeDueTime.setText(context.getString(R.string.txt_next_two_week) + " " + imageWidth + " " + context.getString(R.string.txt_weeks));
        }
        // One leading zero is removed, and a string left empty, or a null, becomes "0": "05" gives
        // "5", "0" gives "0" and "007" gives "07". The field itself is overwritten with the
        // result.
        if (openCountText != null) {
            if (openCountText.startsWith("0")) {
                openCountText = openCountText.substring(1);
                if (openCountText.isEmpty())
                    openCountText = "0";
            }
        } else {
            openCountText = "0";
        }
        if (totalCountText != null) {
            if (totalCountText.startsWith("0")) {
                totalCountText = totalCountText.substring(1);
                if (totalCountText.isEmpty())
                    totalCountText = "0";
            }
        } else {
            totalCountText = "0";
        }

        holder.binding.scannedChequesTotal.setText(totalCountText);
        holder.binding.chequeDueTotal.setText(openCountText);
    }

    /**
     * The cast is unchecked, so the host must be a DashboardActivity. Opening the filter also
     * clears any current selection through onRemoveSelected.
     */
    private void onHeaderFilterClick(View v) {
        ((DashboardActivity) context).openFilterDialog();
        ((DashboardActivity) context).onRemoveSelected();
    }

    private void onHeaderInfoClick(View v) {
        ((DashboardActivity) context).showDeleteConfirmation();
    }

    /**
     * Clears the selection in the activity and hides both header controls at once, without waiting
     * for a selection rescan.
     */
    private void onHeaderCancelClick(HeaderViewHolder holder, View v) {
        ((DashboardActivity) context).onRemoveSelected();
        holder.binding.clearAllText.setVisibility(View.GONE);
        holder.binding.removeText.setVisibility(View.GONE);
    }

    /**
     * Toggles this cheque and redraws only its position. selectionMode is set to true without a
     * rescan, so after the last card is unselected, the mode stays on until a later tap runs
     * updateSelectionMode.
     */
    private boolean onItemLongClick(DashboardData dashboardData, int position, View v) {
        selectionMode = true;
        dashboardData.setSelectForRemove(!dashboardData.isSelectForRemove());
        notifyItemChanged(position);
        refreshSelectionState();
        return true;
    }

    /**
     * In selection mode, a tap flips the flag and sets the footer at once. notifyItemChanged then
     * rebinds the card, whose selection block redraws the footer from the new flag, and
     * updateSelectionMode recomputes the mode.
     */
    private void onItemClick(DashboardData dashboardData, ItemViewHolder holder, int position, View v) {
        if (selectionMode) {
            if (dashboardData.isSelectForRemove()) {
                dashboardData.setSelectForRemove(false);
                if (!TextUtils.isEmpty(dashboardData.getPaymentStatus())
                        && (!dashboardData.getPaymentStatus().equalsIgnoreCase("Paid")
                        && !dashboardData.getPaymentStatus().equalsIgnoreCase("Free"))) {
                    holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
                } else if (!TextUtils.isEmpty(dashboardData.getPaymentStatus()) && dashboardData.getStatusImage() != -1) {
                    if (dashboardData.getPaymentStatus().equalsIgnoreCase("Paid") || dashboardData.getPaymentStatus().equalsIgnoreCase("Free"))
                        holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.filled_line));
                } else {
                    holder.binding.footerLayout.setBackground(context.getResources().getDrawable(R.drawable.dashed_line));
                }
            } else {
                holder.binding.footerLayout.setBackgroundResource(R.drawable.selected_card_dashboard);
                dashboardData.setSelectForRemove(true);
            }
            notifyItemChanged(position);
            updateSelectionMode();
        } else {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // A cheque without a transaction ID does nothing. The report opens only when a score
            // is Available, a score range exists and the payment status is present and not Failed;
            // every other cheque goes to openBriveVik.
            if (!TextUtils.isEmpty(dashboardData.getTransactionID())) {
                if (!TextUtils.isEmpty(dashboardData.getIsScoreAvailable()) && dashboardData.getIsScoreAvailable().equalsIgnoreCase("Available")
                        && (!TextUtils.isEmpty(dashboardData.getScoreRange())) && dashboardData.getPaymentStatus() != null
                        && !dashboardData.getPaymentStatus().equalsIgnoreCase("Failed")) {
                    openPdfReport(dashboardData.getTransactionID(), dashboardData.getChequeStatus(),
                            dashboardData.getDate(), dashboardData.getAmountWithAED(), dashboardData.getIsDefaultlayoutShown(), dashboardData.isAccountClosed());
                } else {
                    openBriveVik(dashboardData.getTransactionID());
                }
            }
        }
    }

    /**
     * The host's canNavigate decides; when it returns false, onNavigationUnavailable is called
     * instead. The bundle sets NEW_SCAN to false and carries TRANSACTION_ID. A context that is not
     * a DashboardActivity does nothing.
     */
    public final void openBriveVik(String transactionID) {
        if (context instanceof DashboardActivity) {
            if (((DashboardActivity) context).canNavigate()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("NEW_SCAN", false);
                bundle.putString("TRANSACTION_ID", transactionID);
                Timber.d("Transaction ID = " + transactionID);
                ((DashboardActivity) context).navigateTo(
                        context, BriveVikActivityStep2.class, false, false, bundle
                );
            } else {
                ((DashboardActivity) context).onNavigationUnavailable();
            }
        }
    }

    /**
     * Uses the same navigation check as openBriveVik. The cheque date is sent as yyyy-MM-dd text,
     * and the default-layout and closed-account flags are sent as booleans.
     */
    public final void openPdfReport(String transactionID, String status, Date chequeDate, String balanceAmount, boolean isDefaultGenerated, boolean isAccountClosed) {
        if (context instanceof DashboardActivity) {
            if (((DashboardActivity) context).canNavigate()) {
                Bundle bundle = new Bundle();
                bundle.putString("TRANSACTION_ID", transactionID);
                bundle.putString("CHEQUE_STATUS", status);
                bundle.putString("DATE", AppUtils.formatDate(chequeDate, "yyyy-MM-dd"));
                bundle.putString("BALANCE_AMOUNT", balanceAmount);
                bundle.putBoolean("SHOW_DEFAULT_LAYOUT", isDefaultGenerated);
                bundle.putBoolean("IS_ACCOUNT_CLOSED", isAccountClosed);

                ((DashboardActivity) context).navigateTo(
                        context, PdfReportActivity.class, false, false, bundle
                );
            } else {
                ((DashboardActivity) context).onNavigationUnavailable();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so the header still shows when no cheque passes the
        // filter.
        return cheques.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }

    /**
     * Rebuilds cheques from chequeList in a fixed order of stages, each working on the previous
     * result. A stage is skipped when its FilterData field is empty or null, or, for the amount
     * range, when the maximum is zero. Collections.sort is stable, so a later sort sets the final
     * order and the earlier order survives only among its ties.
     */
    public void filter(FilterData mFilterData, List<DashboardData> chequeList) {
        // The issuer search is a case-insensitive substring match in the default locale; an empty
        // search keeps every cheque.
        String charText = mFilterData.getIsserName().toLowerCase(Locale.getDefault());
        cheques.clear();
        if (charText.length() == 0) {
            cheques.addAll(chequeList);
        } else {
            for (DashboardData wp : chequeList) {
                // String.valueOf turns a null issuer name into "null" instead of throwing. Any
                // exception is reported to Crashlytics, and that cheque is skipped.
                try {
                    if (String.valueOf(wp.getIssuerName()).toLowerCase(Locale.getDefault()).contains(charText)) {
                        cheques.add(wp);
                    }
                } catch (Exception occourrence) {
                    FirebaseCrashlytics.getInstance().recordException(occourrence);
                }
            }
        }
        // Sets the base order: ascending due date parsed as yyyy-MM-dd, with ties by issuer name
        // ignoring case. A parse failure makes the pair compare equal, so they keep their relative
        // order.
        Collections.sort(cheques, (api1, api2) -> {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                int compare = 0;
                compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                if (compare == 0) {
                    return api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName());
                } else {
                    return compare;
                }

            } catch (Exception e) {
                return 0;
            }
        });

        // The amount range includes both ends: with min 500 and max 2000, amounts of 500 and 2000
        // stay and 2500 goes.
        if (mFilterData.getMaxAmount() != null && mFilterData.getMaxAmount().doubleValue() != 0.0) {
            List<DashboardData> temp = new ArrayList<>();
            if (cheques != null && !cheques.isEmpty()) {
                for (DashboardData dashboardData : cheques) {
                    if (dashboardData.getChequeAmount() >= mFilterData.getMinAmount()
                            && dashboardData.getChequeAmount() <= mFilterData.getMaxAmount()) {
                        temp.add(dashboardData);
                    }
                }
                cheques.clear();
                cheques.addAll(temp);
            }
        }
        if (!TextUtils.isEmpty(mFilterData.getIndicatorLevel())) {
            if (cheques != null && !cheques.isEmpty()) {
                List<DashboardData> highRangeList = new ArrayList<>();
                List<DashboardData> remaining = new ArrayList<>();
                List<DashboardData> temp = new ArrayList<>();
                // Labels are compared with localized strings, so FilterData must carry the same
                // translated text. high keeps levels 1 and 2, medium 3, low 4 and 5, ungenerated
                // 0, and all keeps every cheque in its current order. Any other label matches no
                // cheque and empties the list.
                if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                    highRangeList.addAll(cheques);
                } else {
                    for (DashboardData dashboardData : cheques) {
                        if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_high))) {
                            if (dashboardData.getIndicatorLevel() == 1) {
                                highRangeList.add(dashboardData);
                            } else if (dashboardData.getIndicatorLevel() == 2) {
                                highRangeList.add(dashboardData);
                            }
                        }
                        if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_medium))) {
                            if (dashboardData.getIndicatorLevel() == 3) {
                                highRangeList.add(dashboardData);
                            }
                        }
                        if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_low))) {
                            if (dashboardData.getIndicatorLevel() == 4) {
                                highRangeList.add(dashboardData);
                            } else if (dashboardData.getIndicatorLevel() == 5) {
                                highRangeList.add(dashboardData);
                            }
                        }
                        if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_ungenerated))) {
                            if (dashboardData.getIndicatorLevel() == 0) {
                                highRangeList.add(dashboardData);
                            }
                        }
                    }
                    // Ungenerated results are ordered by due date ascending, with ties by issuer
                    // name.
                    if (mFilterData.getIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_ungenerated))) {
                        Collections.sort(highRangeList, (api1, api2) -> {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                int compare = 0;
                                compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                                return compare;
                            } catch (Exception e) {
                                return 0;
                            }
                        });
                        Collections.sort(highRangeList, (api1, api2) -> {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                int compare = 0;
                                compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                                if (compare == 0) {
                                    return api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName());
                                } else {
                                    return compare;
                                }
                            } catch (Exception e) {
                                return 0;
                            }
                        });
                    } else {
                        // Cheques with a status go after the ones still pending
                        for (DashboardData dashboardDataValue : highRangeList) {
                            if (dashboardDataValue.getChequeStatus() != null) {
                                temp.add(dashboardDataValue);
                            } else {
                                remaining.add(dashboardDataValue);
                            }
                        }
                        // Pending cheques sort by ascending due date, then name. Cheques with a
                        // status sort by descending due date (api2 compared with api1), with ties
                        // by ascending name. So pending cheques due on day 3 and day 1 come out as
                        // day 1, day 3, and finished ones due on day 1 and day 3 come out as day
                        // 3, day 1.
                        Collections.sort(remaining, (api1, api2) -> {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                int compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                                return compare;

                            } catch (Exception e) {
                                return 0;
                            }
                        });
                        Collections.sort(remaining, (api1, api2) -> {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                int compare = 0;
                                compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                                if (compare == 0) {
                                    return api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName());
                                } else {
                                    return compare;
                                }
                            } catch (Exception e) {
                                return 0;
                            }
                        });
                        Collections.sort(temp, (api1, api2) -> {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                Date date1 = sdf.parse(api1.getDuedate());
                                int compare = sdf.parse(api2.getDuedate()).compareTo(date1);
                                return compare;
                            } catch (ParseException e) {
                                return 0;
                            }
                        });
                        Collections.sort(temp, (api1, api2) -> {
                            try {
                                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                                Date date1 = sf.parse(api1.getDuedate());
                                int compare = sf.parse(api2.getDuedate()).compareTo(date1);
                                if (compare == 0) {
                                    return api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName());
                                } else {
                                    return compare;
                                }
                            } catch (Exception e) {
                            }
                            return 0;
                        });
                        highRangeList.clear();
                        highRangeList.addAll(remaining);
                        highRangeList.addAll(temp);
                    }
                }
                cheques.clear();
                cheques.addAll(highRangeList);
            }
        }
        // Keeps only exact status matches, ignoring case, and drops cheques without a status. The
        // result is ordered with the latest due date first and ties by name.
        if (!TextUtils.isEmpty(mFilterData.getChequeStatus())) {
            List<DashboardData> temp = new ArrayList<>();
            if (cheques != null && !cheques.isEmpty()) {
                for (DashboardData dashboardData : cheques) {
                    if (!TextUtils.isEmpty(dashboardData.getChequeStatus())) {
                        if (dashboardData.getChequeStatus().equalsIgnoreCase(mFilterData.getChequeStatus())) {
                            temp.add(dashboardData);
                        }
                    }
                }
                Collections.sort(temp, (api1, api2) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        Date date1 = sdf.parse(api1.getDuedate());
                        int compare = sdf.parse(api2.getDuedate()).compareTo(date1);
                        return compare;
                    } catch (ParseException e) {
                        return 0;
                    }
                });
                Collections.sort(temp, (api1, api2) -> {
                    try {
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

                        Date date1 = sf.parse(api1.getDuedate());
                        int compare = sf.parse(api2.getDuedate()).compareTo(date1);
                        if (compare == 0) {
                            return api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName());
                        } else {
                            return compare;
                        }
                    } catch (Exception e) {
                    }
                    return 0;
                });
                cheques.clear();
                cheques.addAll(temp);
            }
        }
        // all keeps every cheque. Any other value keeps cheques whose issuer field matches it
        // ignoring case and drops those with an empty field; the order is unchanged.
        if (!TextUtils.isEmpty(mFilterData.getAreYouIssuer())) {
            List<DashboardData> temp = new ArrayList<>();
            if (cheques != null && !cheques.isEmpty()) {
                if (mFilterData.getAreYouIssuer().equalsIgnoreCase(context.getString(R.string.txt_all))) {
                    temp.addAll(cheques);
                } else {
                    for (DashboardData dashboardData : cheques) {
                        if (!TextUtils.isEmpty(dashboardData.getAreyouissuer())) {
                            if (dashboardData.getAreyouissuer().equalsIgnoreCase(mFilterData.getAreYouIssuer())) {
                                temp.add(dashboardData);
                            }
                        }
                    }
                }
                cheques.clear();
                cheques.addAll(temp);
            }
        }
        // Both ends are included, compared on getDate. A date equal to either bound passes the
        // first test, one strictly between passes the second, and no cheque passes both, so none
        // is added twice. The result is sorted by ascending due date.
        if (mFilterData.getStartDate() != null && mFilterData.getEndDate() != null) {
            List<DashboardData> temp = new ArrayList<>();
            if (cheques != null && !cheques.isEmpty()) {
                for (DashboardData dashboardData : cheques) {
                    if (dashboardData.getDate().compareTo(mFilterData.getStartDate()) == 0
                            || dashboardData.getDate().compareTo(mFilterData.getEndDate()) == 0) {
                        temp.add(dashboardData);
                    }

                    if (dashboardData.getDate().after(mFilterData.getStartDate())
                            && dashboardData.getDate().before(mFilterData.getEndDate())) {
                        temp.add(dashboardData);
                    }
                }
                Collections.sort(temp, (api1, api2) -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        int compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));
                        return compare;

                    } catch (ParseException e) {
                        return 0;
                    }
                });
                cheques.clear();
                cheques.addAll(temp);
            }
        }
        // The nearest label sorts due dates in descending order (api2 compared with api1); any
        // other non-empty value sorts them in ascending order.
        if (!TextUtils.isEmpty(mFilterData.getSortDate())) {
            if (cheques != null && !cheques.isEmpty()) {
                if (mFilterData.getSortDate().equalsIgnoreCase(context.getString(R.string.txt_nearest))) {
                    Collections.sort(cheques, (api1, api2) -> {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        try {
                            Date date1 = sdf.parse(api1.getDuedate());
                            int compare = sdf.parse(api2.getDuedate()).compareTo(date1);
                            return compare;
                        } catch (ParseException e) {
                            return 0;
                        }
                    });
                } else {
                    Collections.sort(cheques, (api1, api2) -> {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            int compare = 0;
                            compare = sdf.parse(api1.getDuedate()).compareTo(sdf.parse(api2.getDuedate()));

                            return compare;

                        } catch (Exception e) {
                            return 0;
                        }
                    });
                }
            }
        }
        // The high-to-low label sorts amounts in descending order, and anything else sorts
        // ascending. Double.compare returns 0 for equal amounts, so those keep their earlier
        // order.
        if (!TextUtils.isEmpty(mFilterData.getSortByAmount())) {
            if (cheques != null && !cheques.isEmpty()) {
                Collections.sort(cheques, (api1, api2) -> {
                    int compare = 0;
                    if (mFilterData.getSortByAmount().equalsIgnoreCase(context.getString(R.string.txt_high_to_low))) {
                        compare = Double.compare(api2.getChequeAmount(), api1.getChequeAmount());
                        return compare;
                    } else {
                        compare = Double.compare(api1.getChequeAmount(), api2.getChequeAmount());
                        return compare;
                    }
                });
            }
        }
        // Scored cheques (level not 0) come first, and ungenerated ones follow in name order.
        // Scored ones are sorted by name and then, stably, by level, so equal levels stay
        // alphabetical: levels 3 Zed, 1 Amy, 3 Bob sort ascending into Amy, Bob, Zed.
        if (!TextUtils.isEmpty(mFilterData.getSortByIndicatorLevel())) {
            if (cheques != null && !cheques.isEmpty()) {
                List<DashboardData> ungeneratedValues = new ArrayList<>();
                List<DashboardData> generatedValues = new ArrayList<>();
                for (DashboardData dashboardData : cheques) {
                    if (dashboardData.getIndicatorLevel() != 0) {
                        generatedValues.add(dashboardData);
                    } else {
                        ungeneratedValues.add(dashboardData);
                    }
                }
                cheques.clear();
                cheques.addAll(generatedValues);
                if (cheques != null && !cheques.isEmpty()) {
                    Collections.sort(cheques, (api1, api2) -> api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName()));
                    Collections.sort(cheques, (api1, api2) -> {
                        int compare = 0;
                        if (mFilterData.getSortByIndicatorLevel().equalsIgnoreCase(context.getString(R.string.txt_high_to_low))) {
                            compare = Integer.compare(api2.getIndicatorLevel(), api1.getIndicatorLevel());
                            return compare;
                        } else {
                            compare = Integer.compare(api1.getIndicatorLevel(), api2.getIndicatorLevel());
                            return compare;
                        }
                    });
                }
                Collections.sort(ungeneratedValues, (api1, api2) -> api1.getIssuerName().compareToIgnoreCase(api2.getIssuerName()));
                cheques.addAll(ungeneratedValues);
            }
        }
        // filter sends no adapter notification itself. With results, it reads isDefault from the
        // activity's presenter, asks the activity to refresh and show the list with the stored
        // counts; with none, it asks for the empty refresh.
        if (context instanceof DashboardActivity) {
            if (cheques != null && !cheques.isEmpty()) {
                boolean isDefaultAvailable = ((DashboardActivity) context).presenter.isDefault();
                ((DashboardActivity) context).refreshList(true, true);
                ((DashboardActivity) context).showDashboardData(null, isDefaultAvailable, cheques, true, totalCountText, openCountText);
            } else {
                ((DashboardActivity) context).refreshList(false, true);
            }
        }
    }

    public List<DashboardData> getAllItems() {
        // The same list object the adapter holds, so callers share it rather than receiving a
        // copy.
        return allCheques;
    }

    public List<DashboardData> getItems() {
        // The live displayed list: changes made through it take effect without any adapter
        // notification.
        return cheques;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ChequeDashboardItemBaseBinding binding;

        public ItemViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        public void bindData(DashboardData data) {
            // Hands the cheque to the card layout's data binding.
            binding.bindData(data);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ChequeDashboardBinding binding;

        public HeaderViewHolder(final View a) {
            super(a);
            binding = DataBindingUtil.bind(a);
        }
    }

    public final void setToggleListener(ItemViewHolder holder, int position, DashboardData data, boolean isChecked) {
        // The isPressed check keeps the setChecked calls made during binding from reaching
        // listener. listener.onToggle receives b, the state the user asked for, while the button
        // is put back to its previous state.
        holder.binding.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only user presses are forwarded; the toggle is reverted until the listener decides
                if (compoundButton.isPressed()) {
                    holder.binding.toggleButton.setChecked(!b);
                    listener.onToggle(holder, position, data, b);
                }
            }
        });
    }
}
