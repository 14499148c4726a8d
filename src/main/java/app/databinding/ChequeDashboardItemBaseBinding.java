/*
 * Gives a dashboard card binding typed, final references to its views and leaves filling them to a
 * subclass through bindData. The constructor takes thirty-one views by position, stores
 * twenty-seven of them under new names, and passes the binding component, root and local field
 * count straight to ViewDataBinding. spacerLayout, controlLinearlayout, dueDateLayout and
 * dashDownTv are accepted but not kept. Every field is final and set only in the constructor, so
 * the views a subclass works with stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.dashboard.DashboardData;

/**
 * Holds the dashboard card's views and leaves filling them to bindData in a subclass.
 */
public abstract class ChequeDashboardItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText5;

    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final View topDividerView;

    /**
     * amountText receives txtValue7. The value views therefore run valueText1 to valueText6, then
     * amountText, then valueText8 to valueText10, and there is no valueText7 field.
     */
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView valueText8;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rowSixLayout;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final View bottomDividerView;

    @NonNull
    public final LinearLayout rowThreeLayout;

    @NonNull
    public final TextView valueText10;

    @NonNull
    public final LinearLayout rowFiveLayout;

    @NonNull
    public final LinearLayout rowFourLayout;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final LinearLayout rowTwoLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final AppCompatImageView arrowView;

    @NonNull
    public final TextView valueText1;

    @NonNull
    public final LinearLayout rowOneLayout;

    @NonNull
    public final TextView valueText9;

    /**
     * iconView and menuView are both ImageView. In the parameter list they are filled from
     * iconImage and menuIcon, with downArrow between them. Because AppCompatImageView is itself an
     * ImageView, passing downArrow in either neighbouring position would still compile.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView menuView;


    /**
     * txtValue1 to txtValue10 come last, in order, after dashDownTv, all TextView. Inserting a
     * parameter before them shifts every value field without a compile error. The row layouts are
     * interleaved with rowHeader and spacerLayout.
     */
    public ChequeDashboardItemBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.TextView balanceTxt
        , @NonNull android.widget.ImageView iconImage
        , @NonNull androidx.appcompat.widget.AppCompatImageView downArrow
        , @NonNull android.widget.ImageView menuIcon
        , @NonNull android.view.View topDivider
        , @NonNull android.view.View bottomDivider
        , @NonNull android.widget.LinearLayout rowOne
        , @NonNull android.widget.RelativeLayout cardContainer
        , @NonNull android.widget.LinearLayout rowHeader
        , @NonNull android.widget.LinearLayout rowTwo
        , @NonNull android.widget.LinearLayout rowThree
        , @NonNull android.widget.LinearLayout spacerLayout
        , @NonNull android.widget.LinearLayout rowFour
        , @NonNull android.widget.LinearLayout rowFive
        , @NonNull android.widget.LinearLayout rowSix
        , @NonNull android.widget.LinearLayout controlLinearlayout
        , @NonNull android.widget.TextView titleTxt
        , @NonNull android.widget.RelativeLayout dueDateLayout
        , @NonNull android.widget.RelativeLayout footerLyt
        , @NonNull android.widget.ToggleButton txtToggle
        , @NonNull android.widget.TextView dashDownTv
        , @NonNull android.widget.TextView txtValue1
        , @NonNull android.widget.TextView txtValue2
        , @NonNull android.widget.TextView txtValue3
        , @NonNull android.widget.TextView txtValue4
        , @NonNull android.widget.TextView txtValue5
        , @NonNull android.widget.TextView txtValue6
        , @NonNull android.widget.TextView txtValue7
        , @NonNull android.widget.TextView txtValue8
        , @NonNull android.widget.TextView txtValue9
        , @NonNull android.widget.TextView txtValue10
    ) {
        // The local field count is forwarded unchanged. This class observes no fields itself, so
        // that count belongs to whichever subclass calls the constructor.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once in this body. Leaving one out, or
        // assigning it twice, stops compilation.
        this.valueText5 = txtValue5;
        // cardLayout is cardContainer. footerLayout is footerLyt, the card's root, not dueDateLayout,
        // and all three are RelativeLayout.
        this.cardLayout = cardContainer;
        this.valueText6 = txtValue6;
        this.balanceText = balanceTxt;
        this.topDividerView = topDivider;
        this.amountText = txtValue7;
        this.valueText8 = txtValue8;
        this.titleText = titleTxt;
        this.rowSixLayout = rowSix;
        this.valueText3 = txtValue3;
        this.valueText4 = txtValue4;
        // headerLayout takes rowHeader, the LinearLayout passed between cardContainer and rowTwo.
        // The six row fields skip both it and spacerLayout.
        this.headerLayout = rowHeader;
        this.bottomDividerView = bottomDivider;
        this.rowThreeLayout = rowThree;
        this.valueText10 = txtValue10;
        this.rowFiveLayout = rowFive;
        this.rowFourLayout = rowFour;
        this.toggleButton = txtToggle;
        this.rowTwoLayout = rowTwo;
        this.footerLayout = footerLyt;
        this.valueText2 = txtValue2;
        // arrowView is the downArrow argument.
        this.arrowView = downArrow;
        this.valueText1 = txtValue1;
        this.rowOneLayout = rowOne;
        this.valueText9 = txtValue9;
        this.iconView = iconImage;
        this.menuView = menuIcon;
    }

    /**
     * mData may be null, so an implementation must handle a missing DashboardData without
     * throwing.
     */
    public abstract void bindData(@Nullable DashboardData mData);
}
