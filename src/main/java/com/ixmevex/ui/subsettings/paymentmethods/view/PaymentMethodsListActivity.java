/*
 * Shows a payment-method screen with two rows, the ixdania row and the other-payment row, and
 * highlights whichever method the presenter reports as preferred. onCreate binds the layout, reads
 * the launch extras and then asks the presenter for the preferred method, which
 * showPreferredPaymentMethod draws. Tapping a row sets one of three selection flags. The three-dot
 * views open a card sheet, and showCardDialog prepares the delete and make-default requests that
 * onDeleteDialogResult later sends. Confirm dialogs route through onPaymentDialogResult to save a
 * default method as a profile update. When opened from checkout, the continue button returns the
 * chosen method as the activity result.
 */
package com.ixmevex.ui.subsettings.paymentmethods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;
import com.google.gson.Gson;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.databinding.PaymentMethodsBaseBinding;
import app.injection.PaymentMethodsListComponent;
import app.dashboard.adapter.SavedCardAdapter;
import app.paymentmethods.presenter.PaymentMethodsPresenter;
import app.paymentmethods.presenter.PaymentMethodsView;
import app.util.AppUtils;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.payment.cardsheet.ui.CardUpdateDeleteSheet;


import java.util.Locale;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Acts as both the view the presenter drives and the click handler for every row and icon that
 * initViews registers.
 */
public class PaymentMethodsListActivity extends BaseActivity<PaymentMethodsView, PaymentMethodsPresenter>
        implements PaymentMethodsView, View.OnClickListener{

    /**
     * onCreate calls this directly, so it must already be non-null by then. All loading, saving,
     * deleting and default-card calls go through it.
     */
    public PaymentMethodsPresenter presenter;

    public SavedCardAdapter cardAdapter;

    /**
     * -1 means no card is waiting for removal. onCardOperationSuccess removes nothing while it
     * holds that value.
     */
    public int pendingPosition = -1;

    public PaymentMethodsBaseBinding binding;
    /**
     * returnSelectionResult checks these flags in order: googlePaySelected first, then
     * cardSelected together with selectedCard, then ixdaniaSelected. The first match decides the
     * result.
     */
    public boolean ixdaniaSelected = false;
    public boolean cardSelected;
    public boolean googlePaySelected = false;

    /**
     * Turned into JSON with Gson and returned only when cardSelected is true and this is not null.
     */
    public SaveCardData selectedCard;
    public Context context;

    public BottomSheetDialogFragment infoDialog;

    /**
     * Holds the same value as selectedPaymentMethod. Both are written each time
     * showPreferredPaymentMethod runs, including with null.
     */
    public String currentPaymentMethod;

    /**
     * Both requests are built from the last card passed to showCardDialog. onDeleteDialogResult
     * picks one of them according to requireConfirm.
     */
    public DeleteCardRequestBody deleteRequestFromCheckout;
    public DeleteCardRequestBody deleteRequest;

    /**
     * Set only when the preferred method matches a known case in showPreferredPaymentMethod. It is
     * passed to the card sheet and returned as defaultPaymentMethod.
     */
    public String preferredMethod;
    /**
     * Stays null unless FROM_ACTIVITY is exactly FROM_CHECKOUT or FROM_MENU_ACTIVITY.
     */
    public String sourceScreen;
    /**
     * Written by showConfirmDialog. When true, a positive answer makes the card the default; when
     * false, it deletes the card.
     */
    public boolean requireConfirm = false;

    public CardUpdateDeleteSheet cardDetailsDialog;

    public String selectedPaymentMethod;
    public Bundle extras;
    public BaseDialog confirmDialog;
    public UpdateUserProfileRequest profileUpdateRequest;

    /**
     * Wires the toolbar's back button to onBackPressed and sets the title to the payment-method
     * string.
     */
    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbar = (SettingsToolbarView) findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true,false);
        toolbar.setToolbarTitle(R.string.title_payment_method);
    }

    /**
     * Builds the screen's component on top of appComponent and injects this activity's members
     * through it.
     */
    @Override
    public void injectDependencies() {
        PaymentMethodsListComponent.Builder builder = PaymentMethodsListComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectMembers(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment_methods_list;
    }

    @Override
    public PaymentMethodsPresenter getPresenter() {
        return presenter;
    }

    /**
     * context must be assigned before initViews, because initViews reads it for the status-bar
     * padding and the card-row launcher. cardSelected starts true, and the later switch or row
     * taps change it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        cardSelected = true;
        initViews();
        presenter.loadPreferredPaymentMethod();
    }

    /**
     * Inflates the layout and attaches click handling. Both method rows start with the unselected
     * background until the preferred method is known.
     */
    public final void initViews() {
        // The binding has to exist first, since configureFromExtras and every later line reach
        // views through it.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());

        // Runs after the binding exists and before the listeners are set. It decides which buttons
        // are visible for the screen the user came from.
        configureFromExtras();
        // Pads the toolbar by the status-bar height so its content sits below the status bar.
        binding.toolbar.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
        binding.edhiramLayout.setOnClickListener(this);
        binding.paymentMethodsLayout.setOnClickListener(this);
        binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_card_background));
        binding.edhiramLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_card_background));

        binding.titleView.setOnClickListener(this);
        binding.fourthImageView.setOnClickListener(this);
        binding.thirdImageView.setOnClickListener(this);
        binding.rippleButton.setOnClickListener(this);

        // For an Arabic locale, both card views and their inner layouts are laid out
        // right-to-left, images align to the end, and the other-payment image uses its Arabic
        // drawable.
        if(Locale.getDefault().getLanguage().equals("ar")){
            binding.secondCardView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.defaultOtherPaymentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            binding.firstCardView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.otherPaymentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            binding.fifthImageView.setScaleType(ImageView.ScaleType.FIT_END);
            binding.fifthImageView.setImageResource(R.drawable.ivotherpaymentarabic);

            binding.firstImageView.setScaleType(ImageView.ScaleType.FIT_END);
        }
        binding.edhiramDefaultView.setOnClickListener(this);
        binding.edhiramSelectedView.setOnClickListener(this);
        // The card row opens the saved cards, where cards are listed, added and deleted.
        binding.secondCardView.setOnClickListener(v -> launchActivity(context, CreditCardListActivity.class, false, false, null));
    }

    /**
     * Sets ixdaniaSelected and clears the other two flags, so returnSelectionResult will return
     * the ixdania result. It highlights the ixdania row and un-highlights the other row.
     */
    public final void selectIxdania(){
        ixdaniaSelected = true;
        cardSelected = false;
        googlePaySelected = false;
        binding.titleView.setEnabled(true);
        binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.selected_card_backgraound));
        binding.edhiramLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_card_background));
    }

    /**
     * Mirrors selectIxdania for the other-payment row: googlePaySelected becomes the only true
     * flag, and the highlight moves to edhiramLayout.
     */
    public final void selectOtherPayment(){
        googlePaySelected = true;
        cardSelected = false;
        ixdaniaSelected = false;
        binding.titleView.setEnabled(true);
        binding.rippleButton.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_selector));
        binding.edhiramLayout.setBackgroundColor(Color.WHITE);
        binding.edhiramLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.selected_card_backgraound));
        binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.unselected_card_background));
    }

    /**
     * Removes the card only when an adapter exists and a position is pending. Otherwise the call
     * does nothing.
     */
    @Override
    public void onCardOperationSuccess() {
        if (cardAdapter != null && pendingPosition != -1) {
            cardAdapter.removeCard(pendingPosition);
        }
    }

    /**
     * Shows the success alert tagged "default_card", then reloads the preferred method so the
     * highlights match the new default.
     */
    @Override
    public void onDefaultCardSet() {
        showAlertDialog(getString(R.string.txt_default_payment_added_successfully),"Ok","default_card");
        presenter.loadPreferredPaymentMethod();
    }

    /**
     * Keeps the extras in a field for onClick to read later. With missing extras or any other
     * FROM_ACTIVITY value, visibilities stay as the layout defines them.
     */
    public final void configureFromExtras() {
        extras = getIntent().getExtras();
        if(Locale.getDefault().getLanguage().equals("ar")){
            binding.edhiramLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.secondImageView.setScaleType(ImageView.ScaleType.FIT_END);
            binding.paymentMethodsLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Checkout mode shows the continue button and hides the third three-dot icon. Menu mode
        // hides the continue button and shows both three-dot icons.
        if (extras != null && Objects.equals(extras.getString("FROM_ACTIVITY"), "FROM_CHECKOUT")) {
            sourceScreen = "FROM_CHECKOUT";
            binding.titleView.setVisibility(View.VISIBLE);
            binding.rippleButton.setVisibility(View.VISIBLE);
            binding.thirdImageView.setVisibility(View.GONE);
        }else if(extras != null && Objects.equals(extras.getString("FROM_ACTIVITY"), "FROM_MENU_ACTIVITY")) {
            sourceScreen = "FROM_MENU_ACTIVITY";
            binding.titleView.setVisibility(View.GONE);
            binding.rippleButton.setVisibility(View.GONE);
            binding.fourthImageView.setVisibility(View.VISIBLE);
            binding.thirdImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the method and redraws both rows for it. A string that matches no case is stored, but
     * no view or flag changes.
     */
    @Override
    public void showPreferredPaymentMethod(String paymentMethod) {
        Log.d("Payment Mode : ",String.valueOf(paymentMethod));
        selectedPaymentMethod = paymentMethod;
        setCurrentPaymentMethod(paymentMethod);
        if (paymentMethod != null) {
            switch (paymentMethod) {
                // Both "Credit / Debit Card" and "Apple Pay" select the other-payment row. For
                // example, "Apple Pay" sets googlePaySelected true, highlights secondCardView and
                // shows the default label on the edhiram side.
                case "Credit / Debit Card":
                case "Apple Pay":
                    googlePaySelected = true;
                    cardSelected = false;
                    preferredMethod = paymentMethod;
                    binding.rippleButton.setEnabled(true);
                    binding.thirdImageView.setVisibility(View.VISIBLE);
                    binding.titleView.setEnabled(true);
                    binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.unselected_card_background));
                    binding.paymentItemsText.setVisibility(View.GONE);
                    binding.paymentModeText.setVisibility(View.VISIBLE);
                    // The icon was made visible a few lines above, but it is hidden again for
                    // checkout, to match configureFromExtras.
                    if("FROM_CHECKOUT".equals(sourceScreen)){
                        binding.thirdImageView.setVisibility(View.GONE);
                    }else {
                        binding.thirdImageView.setVisibility(View.VISIBLE);
                    }
                    binding.thirdImageView.setImageResource(R.drawable.ic_three_dots_unselected);

                    binding.edhiramLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.selected_card_backgraound));
                    binding.rippleButton.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.bg_selector));

                    binding.fourthImageView.setVisibility(View.GONE);
                    Locale.getDefault().getLanguage().equals("ar");
                    binding.secondCardView.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                    binding.firstCardView.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                    binding.defaultViewEdhiramLayout.setVisibility(View.VISIBLE);
                    binding.defaultViewOtherPayLayout.setVisibility(View.INVISIBLE);
                    binding.edhiramSelectedView.setVisibility(View.VISIBLE);
                    binding.edhiramLogoView.setVisibility(View.GONE);
                    binding.edhiramDefaultView.setVisibility(View.GONE);
                    binding.edhiramUnselectedView.setVisibility(View.VISIBLE);
                    break;
                // This branch sets ixdaniaSelected and clears googlePaySelected. It leaves
                // cardSelected as it was.
                case "E-Dirham":
                    ixdaniaSelected = true;
                    googlePaySelected = false;
                    preferredMethod = paymentMethod;
                    binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.selected_card_backgraound));
                    binding.edhiramLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.unselected_card_background));
                    binding.paymentItemsText.setVisibility(View.VISIBLE);
                    binding.thirdImageView.setVisibility(View.GONE);
                    binding.fourthImageView.setVisibility(View.VISIBLE);
                    binding.fourthImageView.setImageResource(R.drawable.ic_three_dots_unselected);
                    binding.paymentModeText.setVisibility(View.GONE);
                    binding.titleView.setEnabled(true);
                    Locale.getDefault().getLanguage().equals("ar");
                    binding.firstCardView.setBackground(ContextCompat.getDrawable(context, R.drawable.select_background_other));
                    binding.secondCardView.setBackground(ContextCompat.getDrawable(context, R.drawable.unselect_background_other));
                    binding.edhiramDefaultView.setVisibility(View.VISIBLE);
                    binding.edhiramUnselectedView.setVisibility(View.GONE);
                    binding.edhiramSelectedView.setVisibility(View.GONE);
                    binding.edhiramLogoView.setVisibility(View.VISIBLE);
                    binding.defaultViewOtherPayLayout.setVisibility(View.VISIBLE);
                    binding.defaultViewEdhiramLayout.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            // With no preferred method, both default labels are hidden and both three-dot icons
            // are shown, so either row can be opened.
            binding.paymentModeText.setVisibility(View.GONE);
            binding.paymentItemsText.setVisibility(View.GONE);
            binding.defaultViewEdhiramLayout.setVisibility(View.INVISIBLE);
            binding.defaultViewOtherPayLayout.setVisibility(View.INVISIBLE);
            binding.thirdImageView.setVisibility(View.VISIBLE);
            binding.fourthImageView.setVisibility(View.VISIBLE);
            binding.fourthImageView.setImageResource(R.drawable.ic_three_dots_unselected);
            binding.thirdImageView.setImageResource(R.drawable.ic_three_dots_unselected);
        }
    }

    /**
     * Keeps the dialog in infoDialog so the result handlers can dismiss it. The confirm flag is
     * stored for onDeleteDialogResult.
     */
    public void showConfirmDialog(String title, int fromActivity, boolean confirm) {
        requireConfirm = confirm;
        Bundle args = new Bundle();
        args.putInt("FROM_ACTIVITY", fromActivity);
        args.putString("SUB_TITLE_TEXT", title);
        args.putString("POSITIVE_TEXT", getString(R.string.yes));
        args.putString("NEGATIVE_TEXT", getString(R.string.no));
        infoDialog = ExitDialogFragment.newInstance(args);
        infoDialog.show(getSupportFragmentManager(), infoDialog.getTag());
    }


    /**
     * Dismisses the dialog, then maps the code on a positive answer. For example, 79, 55 or 50
     * save "Credit / Debit Card" and 76 saves "E-Dirham". Any other code, or a negative answer,
     * saves nothing.
     */
    public void onPaymentDialogResult(boolean ok, int fromActivity) {
        if (infoDialog != null) infoDialog.dismiss();
        if (ok) {
            if (fromActivity == 79) {
                saveDefaultPaymentMethod("Credit / Debit Card");
            } else if (fromActivity == 76) {
                saveDefaultPaymentMethod("E-Dirham");
            } else if (fromActivity == 55 || fromActivity == 50) {
                saveDefaultPaymentMethod("Credit / Debit Card");
            }
        }

    }

    /**
     * On a positive answer with requireConfirm set, it sends the "defaultcard" request and then
     * reloads the preferred method. Otherwise it sends the "deletecard" request.
     */
    public void onDeleteDialogResult(boolean ok, int fromActivity) {
        if (infoDialog != null) infoDialog.dismiss();
        if (ok) {
            if (requireConfirm) {
                presenter.setDefaultCard(deleteRequestFromCheckout);
                presenter.loadPreferredPaymentMethod();
            } else {
                presenter.deleteCard(deleteRequest);
            }
        }
    }

    public String getCurrentPaymentMethod() {
        return currentPaymentMethod;
    }

    /**
     * Wraps the key in a SaveCardData so the two non-card rows open the same sheet that cards use.
     */
    public void showPaymentMethodSelector(String key) {
        showCardDialog(new SaveCardData("","","",key));
    }

    /**
     * A null card does nothing. Otherwise both requests are rebuilt from this card's number before
     * the sheet opens, so a later answer acts on the card last shown.
     */
    public void showCardDialog(SaveCardData data) {
        Bundle args = new Bundle();
        if (data != null) {
            // The sheet's delete and make-default answers act on this card.
            deleteRequest = new DeleteCardRequestBody("deletecard", data.getCardnumber());
            deleteRequestFromCheckout = new DeleteCardRequestBody("defaultcard", data.getCardnumber());
            args.putSerializable("SELECT_PAYMENT_METHOD", data);
            args.putString("PREFERRED_PAYMENT_METHOD", preferredMethod);
            cardDetailsDialog = CardUpdateDeleteSheet.newInstance(args);
            cardDetailsDialog.show(getSupportFragmentManager(), cardDetailsDialog.getTag());
        }
    }

    public final void setCurrentPaymentMethod(String method) {
        currentPaymentMethod = method;
    }

    public void onSavedCardSelected(SaveCardData data, Fragment cardDetailsDialog) {

    }

    /**
     * Sends update type 4 for the field preferredPaymentMethod with the given value. Only the card
     * method, matched without regard to case, triggers a reload afterwards.
     */
    public void saveDefaultPaymentMethod(String method) {
        profileUpdateRequest = new UpdateUserProfileRequest();
        profileUpdateRequest.setUpdateType(4);
        profileUpdateRequest.setUpdateField("preferredPaymentMethod");
        profileUpdateRequest.setUpdateValue(method);
        presenter.updateProfile(profileUpdateRequest);
        if (method.equalsIgnoreCase("Credit / Debit Card")) {
            presenter.loadPreferredPaymentMethod();
        }
    }

    /**
     * Finishes with RESULT_OK and an intent for the first flag that matches. If no branch matches,
     * no result is set and the screen stays open.
     */
    public final void returnSelectionResult() {
        if (googlePaySelected) {
            cardSelected = false;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("SELECTED_GPAY",googlePaySelected);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        else if (cardSelected && selectedCard != null) {
            Intent returnIntent = new Intent();
            // The card goes back as JSON, together with its default flag and the preferred method.
            returnIntent.putExtra("SELECT_CARD", new Gson().toJson(selectedCard));
            returnIntent.putExtra("SELECT_CARDS", cardSelected);
            returnIntent.putExtra("defaultCard", selectedCard.getPymtCardIsDefault());
            returnIntent.putExtra("defaultPaymentMethod", preferredMethod);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if (ixdaniaSelected) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("SELECT_IXDANIA", ixdaniaSelected);
            // The ixdania result carries the service id from AppConstants and the preferred
            // method.
            returnIntent.putExtra("serviceId", AppConstants.getEdhiramServiceId());
            returnIntent.putExtra("defaultPaymentMethod", preferredMethod);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Changes only this flag and the background of its own row. The other flags are left as they
     * are.
     */
    public void setIxdaniaSelected(boolean selected) {
        ixdaniaSelected = selected;
        if (selected) {
            binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.selected_card_backgraound));
        }
        else {
            binding.paymentMethodsLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.unselected_card_background));
        }
    }

    /**
     * Same as setIxdaniaSelected, but for googlePaySelected and edhiramLayout.
     */
    public void setGooglePaySelected(boolean selected){
        googlePaySelected = selected;
        if (selected) {
            binding.edhiramLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.selected_card_backgraound));
        }
        else {
            binding.edhiramLayout.setBackground(ContextCompat.getDrawable(PaymentMethodsListActivity.this,R.drawable.unselected_card_background));
        }
    }


    /**
     * Passes the result on to every fragment attached to this activity, so the sheets and dialogs
     * shown here also receive it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments())
            f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The continue button returns a result only in checkout mode. Each three-dot view and each
        // unselected-default view opens the sheet with its row's key.
        switch (v.getId()) {
            case R.id.llIxdaNia:
                selectIxdania();
                break;
            case R.id.llOtherPaymentMethod:
                selectOtherPayment();
                break;
            case R.id.btnC:
                if (Objects.equals(extras.getString("FROM_ACTIVITY"), "FROM_CHECKOUT")) {
                    returnSelectionResult();
                }
                break;
            case R.id.ivThreeDotsIxdaNia:
                showPaymentMethodSelector("E-Dirham");
                break;
            case R.id.ivThreeDotsOtherPayment:
                showPaymentMethodSelector("Google Pay");
                break;
            case R.id.rbIxdaniaUnselectedDef:
                showPaymentMethodSelector("E-Dirham");
                break;
            case R.id.rbOtherPayUnselectedDef:
                showPaymentMethodSelector("Google Pay");
                break;
        }
    }

    /**
     * A false argument leaves titleView as it is.
     */
    public void setContinueEnabled(boolean b) {
        if(b){
            binding.titleView.setEnabled(true);
        }
    }

    /**
     * Only code 50 with an answer of "Yes", matched without regard to case, continues.
     * onPaymentDialogResult then saves "Credit / Debit Card" for that code.
     */
    public void onYesNoResult(int delete, String yesNo) {
        if(confirmDialog != null) confirmDialog.dismiss();
        if (delete == 50 && yesNo.equalsIgnoreCase("Yes")) {
            onPaymentDialogResult(true, delete);
        }
    }

}
