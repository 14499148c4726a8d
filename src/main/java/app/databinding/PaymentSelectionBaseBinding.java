/*
 * Reorders views between two constructor signatures: PaymentSelectionBinding passes its mapped
 * slots here by position. This constructor forwards some of them to ActivityPaymentMethodBinding
 * in that class's parameter order, passing the component, root and field count through unchanged.
 * It declares no fields and holds no state, so the single super call is all it does.
 */
package app.databinding;

import android.view.View;

import app.core.databinding.ActivityPaymentMethodBinding;

/**
 * Receives the 47 views of the payment method screen and hands the 25 that the screen uses to
 * ActivityPaymentMethodBinding. Unkept parameters such as blur, cardView and viewpager are dropped
 * after the call.
 */
public abstract class PaymentSelectionBaseBinding extends ActivityPaymentMethodBinding {
    /**
     * Traced through PaymentSelectionBinding: btnBuyCheque gets slot 43 (btnContinue), descr slot
     * 19 (choose_payment), firstCard slot 33 (cvNewIxdaNia), secondCard slot 22
     * (cvOtherPaymentOption), mLoutClear and mLoutDepositeBook slots 20 and 21 (llPaymentMethods,
     * ll_RB_New_Payment), remainingIcon and remainingIconOne slots 36 and 37, and
     * remainingIconThree and remainingIconTwo slots 25 and 26. startDate gets slot 14 (tvBaseFee),
     * usedIcon slot 15 (tvVAt), textFive slot 16 (tvVatVal), txtVouchersList slot 17
     * (tvTotalInclVat) and txtVouchers slot 18 (tvTotal). The rootLayout parameter is filled from
     * slot 45, rlLoadingView, not from the root at slot 0.
     */
    public PaymentSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.mmin18.widget.RealtimeBlurView blur
        , android.widget.Button btnBuyCheque
        , android.widget.TextView descr
        , androidx.cardview.widget.CardView cardView
        , androidx.cardview.widget.CardView firstCard
        , androidx.cardview.widget.CardView secondCard
        , androidx.appcompat.widget.AppCompatImageView imgMyResultTab
        , android.widget.ImageView mIvBackground
        , android.widget.ImageView mIvDeclined
        , android.widget.ImageView mIvUser
        , android.widget.ImageView mIvUserII
        , android.widget.LinearLayout mLLTabs
        , android.widget.LinearLayout mLoutBalance
        , android.widget.LinearLayout mLoutBook
        , android.widget.LinearLayout mLoutClear
        , android.widget.LinearLayout mLoutComplete
        , android.widget.LinearLayout mLoutDepositeBook
        , android.widget.LinearLayout mLoutVouchers
        , android.widget.TextView mSearch
        , android.widget.LinearLayout mSearchView
        , androidx.core.widget.NestedScrollView mainScrollView
        , android.widget.ProgressBar pbSearch
        , android.widget.ImageView remainingIcon
        , android.widget.ImageView remainingIconOne
        , android.widget.ImageView remainingIconThree
        , android.widget.ImageView remainingIconTwo
        , android.widget.RelativeLayout rlVouchersList
        , android.widget.RelativeLayout rlVouchersNoList
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView sdf
        , com.ixmevex.presentation.customviews.SettingsToolbarView settingToolbar
        , android.widget.TextView startDate
        , android.widget.TextView txtBalances
        , android.widget.TextView txtBooks
        , android.widget.TextView txtBuyBook
        , android.widget.TextView txtCleared
        , android.widget.TextView txtCompleted
        , android.widget.TextView txtPending
        , android.widget.TextView txtSearch
        , android.widget.TextView txtVouchers
        , android.widget.TextView txtVouchersList
        , android.widget.TextView textView21
        , android.widget.TextView usedIcon
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , android.widget.TextView textSeven
        , androidx.viewpager.widget.ViewPager viewpager
     ) {
        // The parameter names do not match the views they receive, so trace a field through the
        // slot the subclass passes in that position.
        super(_bindingComponent, _root, _localFieldCount
            , btnBuyCheque
            , descr
            , firstCard
            , secondCard
            , mLLTabs
            , mLoutBook
            , mLoutClear
            , mLoutDepositeBook
            , mIvUser
            , mIvUserII
            , mIvBackground
            , mIvDeclined
            , remainingIcon
            , remainingIconOne
            , remainingIconThree
            , remainingIconTwo
            , rlVouchersList
            , rlVouchersNoList
            , textSix
            , textSeven
            , startDate
            , usedIcon
            , textFive
            , txtVouchersList
            , txtVouchers
        );
    }
}
