package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that receives 47 views and keeps 25 of them. Unkept parameters such as blur,
 * cardView and viewpager are dropped after the call.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {
    public final android.widget.TextView descr;
    public final android.widget.Button continueButton;
    public final androidx.cardview.widget.CardView firstCard;
    public final androidx.cardview.widget.CardView secondCard;
    public final android.widget.ImageView iconOne;
    public final android.widget.ImageView iconTwo;
    public final android.widget.ImageView iconThree;
    public final android.widget.ImageView iconFour;
    public final android.widget.LinearLayout layoutOne;
    public final android.widget.LinearLayout layoutTwo;
    public final android.widget.LinearLayout layoutThree;
    public final android.widget.LinearLayout layoutFour;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView imageThree;
    public final android.widget.ImageView imageFour;
    public final android.widget.RelativeLayout relativeOne;
    public final android.widget.RelativeLayout relativeTwo;
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    public final android.widget.TextView textFive;
    public final android.widget.TextView textSix;
    public final android.widget.TextView textSeven;
    /**
     * Views are matched by position. Callers must pass all 47 in this order, and swapping two of
     * the same type still compiles.
     */
    public DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes its value from the parameter on the right, which often has a different
        // name, so go by the parameter when tracing a field to its view.
        this.continueButton = btnBuyCheque;
        this.descr = descr;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.iconOne = mIvBackground;
        this.iconTwo = mIvDeclined;
        this.iconThree = mIvUser;
        this.iconFour = mIvUserII;
        // layoutTwo takes mLoutBook and skips mLoutBalance. mLoutComplete and mLoutVouchers are
        // not kept either.
        this.layoutOne = mLLTabs;
        this.layoutTwo = mLoutBook;
        this.layoutThree = mLoutClear;
        this.layoutFour = mLoutDepositeBook;
        this.imageOne = remainingIcon;
        this.imageTwo = remainingIconOne;
        // imageThree takes remainingIconThree and imageFour takes remainingIconTwo, following the
        // names rather than parameter order.
        this.imageThree = remainingIconThree;
        this.imageFour = remainingIconTwo;
        this.relativeOne = rlVouchersList;
        this.relativeTwo = rlVouchersNoList;
        // textOne to textFour take startDate, txtVouchers, txtVouchersList and usedIcon. The other
        // txt parameters are not kept.
        this.textOne = startDate;
        this.textTwo = txtVouchers;
        this.textThree = txtVouchersList;
        this.textFour = usedIcon;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }
}
