/*
 * Bottom sheet of card actions on the payment methods screen. onViewCreated reads the arguments,
 * chooses which of the first two buttons to show, and sets flags that onClick reads later.
 * setupDialog inflates and binds the layout, opens the sheet fully and registers a callback that
 * dismisses the dialog when the sheet is hidden. A click on a handled id always dismisses the
 * sheet. Delete and make-default then pass a message, a numeric code and a flag to the host
 * PaymentMethodsListActivity's showConfirmDialog. The presenter is only stored and returned here.
 */
package app.payment.cardsheet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;


import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.databinding.ButtonBarBaseBinding;
import app.injection.CardUpdateDeleteSheetComponent;
import app.payment.cardsheet.di.CardSheetPresenter;
import app.ui.base.BaseDialog;
import app.ui.base.BaseView;
import app.util.ScreenMetrics;
import androidx.databinding.DataBindingUtil;

public class CardUpdateDeleteSheet extends BaseDialog<Object, CardSheetPresenter> implements BaseView, View.OnClickListener {

    /**
     * Assigned only in setupDialog. bindClickListeners and onViewCreated dereference it, so they
     * must run after setupDialog or they throw NullPointerException.
     */
    public ButtonBarBaseBinding binding;
    public CardSheetPresenter presenter;
    /**
     * isGooglePay and isIxdaNia change only in onViewCreated, from the selected card's type.
     * isDefaultSelected becomes true only in the plain-card make-default click. onClick reads all
     * three.
     */
    public boolean isDefaultSelected = false, isGooglePay = false, isIxdaNia = false;
    /**
     * Filled only when both the SELECT_PAYMENT_METHOD and PREFERRED_PAYMENT_METHOD keys are
     * present. preferredMethod can become null if the stored value is null.
     */
    public SaveCardData selectedCard;
    public String preferredMethod = "";

    @Override
    public void injectDependencies() {
        // Builds a CardUpdateDeleteSheetComponent on the inherited appComponent and injects this
        // sheet. Until a presenter is set, getPresenter returns null.
        CardUpdateDeleteSheetComponent.Builder builder = CardUpdateDeleteSheetComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectView(this);
    }

    /**
     * onViewCreated reads these keys: IS_CARD_DEFAULT, defaultPayment, SELECT_PAYMENT_METHOD and
     * PREFERRED_PAYMENT_METHOD. A null bundle leaves every flag false and the button visibility as
     * the layout defines it.
     */
    public static CardUpdateDeleteSheet newInstance(Bundle args) {
        CardUpdateDeleteSheet fragment = new CardUpdateDeleteSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CardSheetPresenter getPresenter() {
        return presenter;
    }

    /**
     * The sheet handles all three buttons and onClick tells them apart by view id. A button whose
     * id is not btnDeleteCard, btnMakeDefault or btnCancel does nothing.
     */
    public final void bindClickListeners() {
        binding.thirdButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getActivity() is cast to PaymentMethodsListActivity, so delete and make-default need
        // that activity as host or the cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.btnDeleteCard: {
                // isDefaultSelected is passed as it stands. It is false unless a make-default
                // click on this same instance already set it.
                dismiss();
                ((PaymentMethodsListActivity) getActivity()).showConfirmDialog(getString(R.string.delete_card_msg), 54, isDefaultSelected);
                break;
            }
            case R.id.btnMakeDefault: {
                dismiss();
                // isGooglePay is checked before isIxdaNia, and only when both are false is the
                // card treated as plain. Example: VISA leaves both false, giving code 55 with
                // true. A Google Pay card gives 79 with true. A type other than MASTERCARD, VISA
                // or Google Pay gives 76 with false. On the IS_CARD_DEFAULT path both flags stay
                // false, so this also ends at 55.
                if (isGooglePay) {
                    ((PaymentMethodsListActivity) getActivity()).showConfirmDialog(getString(R.string.default_other_payment_msg), 79, isGooglePay);
                } else if (isIxdaNia) {
                    ((PaymentMethodsListActivity) getActivity()).showConfirmDialog(getString(R.string.default_edhiram_msg), 76, false);
                } else {
                    // Set before the call so the activity receives true. The field keeps that
                    // value for a later delete click on this instance.
                    isDefaultSelected = true;
                    ((PaymentMethodsListActivity) getActivity()).showConfirmDialog(getString(R.string.default_card_msg), 55, isDefaultSelected);
                }
                break;
            }
            case R.id.btnCancel: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Belongs in onCreate because DialogFragment applies its style when it creates the dialog,
        // and a style set after that has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();

        // With no arguments only the listeners are bound. The buttons keep their layout visibility
        // and backgrounds.
        Bundle bundle = getArguments();
        if (bundle != null) {

            // A missing IS_CARD_DEFAULT counts as "no", and the case is ignored, so "YES" matches
            // too. This path comes first: when it matches, SELECT_PAYMENT_METHOD is never read and
            // both card flags stay false.
            String isCardDefault = bundle.getString("IS_CARD_DEFAULT", "no");
            if (isCardDefault.equalsIgnoreCase("yes")) {
                // defaultPayment must be present whenever IS_CARD_DEFAULT is yes, since its value
                // is dereferenced directly. "Credit / Debit Card" hides the second button and
                // gives the first bg_selector. Any other value shows the second and gives the
                // first bg_round_corner_gray.
                if (bundle.getString("defaultPayment").equalsIgnoreCase("Credit / Debit Card")) {
                    binding.secondButton.setVisibility(View.GONE);
                    binding.firstButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_selector));
                } else {
                    binding.secondButton.setVisibility(View.VISIBLE);
                    binding.firstButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_round_corner_gray));
                }
            } else if (bundle.containsKey("SELECT_PAYMENT_METHOD") && bundle.containsKey("PREFERRED_PAYMENT_METHOD")) {

                // If either key is missing, nothing beyond listener binding happens. A null card
                // skips all further setup.
                selectedCard = (SaveCardData) bundle.getSerializable("SELECT_PAYMENT_METHOD");
                preferredMethod = bundle.getString("PREFERRED_PAYMENT_METHOD");

                if (selectedCard != null) {
                    // Card types and preferences are compared ignoring case throughout, so "visa"
                    // and "VISA" behave alike.
                    if (preferredMethod != null) {
                        // selected card is not Google Pay
                        if (!selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                            // In this branch isIxdaNia is true for every type except MASTERCARD
                            // and VISA, including E-Dirham and unrecognised strings.
                            isGooglePay = false;
                            // check if the payment method is Card
                            if (selectedCard.getCardType().equalsIgnoreCase("MASTERCARD")
                                    || selectedCard.getCardType().equalsIgnoreCase("VISA")) {
                                isIxdaNia = false;
                            } else {
                                isIxdaNia = true;
                            }

                            // preferred method is E-Dirham
                            if (preferredMethod.equalsIgnoreCase("E-Dirham")) {
                                // Google Pay is already excluded here, so MASTERCARD alone chooses
                                // the else side. Example: VISA shows only the first button, styled
                                // bg_selector. MASTERCARD shows only the second.
                                if (!selectedCard.getCardType().equalsIgnoreCase("MASTERCARD") && !selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                    binding.secondButton.setVisibility(View.GONE);
                                    binding.firstButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                } else {
                                    binding.secondButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setVisibility(View.GONE);
                                }
                            }
                            // preferred method is card
                            else if (preferredMethod.equalsIgnoreCase("Credit / Debit Card")) {
                                // Only an exact "E-Dirham" type (ignoring case) shows the second
                                // button. Other non-card types, though flagged isIxdaNia, hide
                                // both buttons.
                                if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham") || selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                    binding.secondButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setVisibility(View.GONE);
                                } else {
                                    binding.secondButton.setVisibility(View.GONE);
                                    binding.firstButton.setVisibility(View.GONE);
                                    binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                }
                            }
                            // condition where preferred method is neither E-Dirham nor Card
                            else {
                                // Any other non-null preference shows only the second button,
                                // whatever the card type.
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setVisibility(View.GONE);
                            }
                        } else {
                            // Only a Google Pay type reaches here, so this test passes and the
                            // MASTERCARD/VISA test below fails. isGooglePay ends true and
                            // isIxdaNia false.
                            if (!selectedCard.getCardType().equalsIgnoreCase("E-Dirham")) {
                                isIxdaNia = false;
                                isGooglePay = true;
                                // check if the payment method is Card
                                if (selectedCard.getCardType().equalsIgnoreCase("MASTERCARD")
                                        || selectedCard.getCardType().equalsIgnoreCase("VISA")) {
                                    isGooglePay = false;
                                } else {
                                    isGooglePay = true;
                                }
                                // For a Google Pay card, a Google Pay preference leaves only the
                                // first button, styled bg_selector. A card preference, or any
                                // other preference, leaves only the second.
                                if (preferredMethod.equalsIgnoreCase("Google Pay")) {
                                    if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham")
                                            || selectedCard.getCardType().equalsIgnoreCase("Credit / Debit Card")) {
                                        binding.secondButton.setVisibility(View.VISIBLE);
                                        binding.firstButton.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.secondButton.setVisibility(View.GONE);
                                        binding.firstButton.setVisibility(View.VISIBLE);
                                        binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                    }
                                } else if (preferredMethod.equalsIgnoreCase("Credit / Debit Card")) {
                                    if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham") || selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                        binding.secondButton.setVisibility(View.VISIBLE);
                                        binding.firstButton.setVisibility(View.GONE);
                                    } else {
                                        binding.secondButton.setVisibility(View.GONE);
                                        binding.firstButton.setVisibility(View.GONE);
                                        binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                    }
                                } else {
                                    binding.secondButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setVisibility(View.GONE);
                                }
                            } else {
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setVisibility(View.GONE);
                            }
                        }
                    }
                    /**
                     * If preferred method is null then if-else condition is checked according to other
                     * conditions
                     * */
                    else {
                        // With no preference the flags follow the same rules as the non-null path,
                        // and the buttons depend on card type alone.
                        if (!selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                            isGooglePay = false;
                            // check if the payment method is Card
                            if (selectedCard.getCardType().equalsIgnoreCase("MASTERCARD")
                                    || selectedCard.getCardType().equalsIgnoreCase("VISA")) {
                                isIxdaNia = false;
                            } else {
                                isIxdaNia = true;
                            }
                            // This block and the next both set the visibility of both buttons, so
                            // the next block's outcome is what shows. Only the bg_selector
                            // background set here can remain.
                            if (selectedCard.getCardType().equalsIgnoreCase("MASTERCARD")
                                    || selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setVisibility(View.VISIBLE);
                            } else {
                                binding.secondButton.setVisibility(View.GONE);
                                binding.firstButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                            }
                            // Net result: E-Dirham shows only the second button. MASTERCARD, VISA
                            // or any other type hides both, leaving only the third.
                            if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham") || selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setVisibility(View.GONE);
                            } else {
                                binding.secondButton.setVisibility(View.GONE);
                                binding.firstButton.setVisibility(View.GONE);
                                binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                            }
                        } else {
                            // As in the non-null path, a Google Pay type ends with isGooglePay
                            // true and isIxdaNia false.
                            if (!selectedCard.getCardType().equalsIgnoreCase("E-Dirham")) {
                                isIxdaNia = false;
                                isGooglePay = true;
                                // check if the payment method is Card
                                if (selectedCard.getCardType().equalsIgnoreCase("MASTERCARD")
                                        || selectedCard.getCardType().equalsIgnoreCase("VISA")) {
                                    isGooglePay = false;
                                } else {
                                    isGooglePay = true;
                                }
                                if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham")
                                        || selectedCard.getCardType().equalsIgnoreCase("Credit / Debit Card")) {
                                    binding.secondButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setVisibility(View.VISIBLE);
                                } else {
                                    binding.secondButton.setVisibility(View.GONE);
                                    binding.firstButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                }
                                // This later block decides visibility: a Google Pay type shows
                                // only the second button, hiding the first that was made visible
                                // just above.
                                if (selectedCard.getCardType().equalsIgnoreCase("E-Dirham") || selectedCard.getCardType().equalsIgnoreCase("Google Pay")) {
                                    binding.secondButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setVisibility(View.GONE);
                                } else {
                                    binding.secondButton.setVisibility(View.GONE);
                                    binding.firstButton.setVisibility(View.VISIBLE);
                                    binding.firstButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selector));
                                }
                            } else {
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.firstButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A new config is built on each call, with bottom padding from AppConstants.LAYOUT_PADDING,
     * the smart async policy and touch handling turned on.
     */
    @Override
    public BottomSheetConfig getBottomSheetConfig() {
        BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.paddingBottom(AppConstants.LAYOUT_PADDING);
        builder.asyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.handleTouch(true);
        return builder.build();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent, so it is attached only when setContentView runs below.
        View contentView = View.inflate(getContext(), getLayoutResId(), null);

        // The only place binding is assigned. The inflated layout must match ButtonBarBaseBinding,
        // with first, second and third buttons.
        binding = DataBindingUtil.bind(contentView);
        dialog.setContentView(contentView);
        // The parent lookups must follow setContentView, because before it the content has no
        // parent. The casts need that parent to be a child of a CoordinatorLayout.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();

        // BottomSheetBehavior.from throws IllegalArgumentException when the parent's behavior is
        // not a BottomSheetBehavior, so setup stops here in that case.
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // A peek height equal to the height ScreenMetrics reports, together with STATE_EXPANDED,
        // opens the sheet fully at once.
        mBottomSheetBehavior.setPeekHeight(new ScreenMetrics(getActivity()).getHeight());
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // This registration is what links the hidden state to dismiss().
        if (behavior != null && behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
    }

    // closes the dialog once the sheet is swiped away
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Only STATE_HIDDEN acts. The listed states, and any others, pass through with no
            // effect.
            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN: {
                    dismiss();
                    break;
                }
                case BottomSheetBehavior.STATE_EXPANDED:
                case BottomSheetBehavior.STATE_COLLAPSED:
                case BottomSheetBehavior.STATE_DRAGGING:
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
            }
        }
    };

    /**
     * setupDialog inflates whatever this returns, so an override must supply a layout with the
     * buttons ButtonBarBaseBinding expects.
     */
    public int getLayoutResId() {
        return R.layout.fragment_card_update_delete;
    }
}
