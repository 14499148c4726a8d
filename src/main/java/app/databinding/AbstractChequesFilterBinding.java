/*
 * Holds typed references to the views of a filter sheet layout, so code can reach each view
 * through a field instead of looking it up by id. A concrete subclass maps the layout and then
 * calls the single constructor with every view in declared order. The constructor hands the
 * binding component, root and local field count to ViewDataBinding and stores each view in a final
 * field. Nothing here reads or changes those fields after that. The class stays abstract because
 * ViewDataBinding's binding methods, such as executeBindings, are left to the subclass, as
 * AddCardFormBinding does for its own base.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the cheque filter sheet binding: each filter section has a heading, an arrow that opens it
 * and the options under it; the sort sections and the apply button follow.
 */
public abstract class AbstractChequesFilterBinding extends ViewDataBinding {
    /**
     * Eight ImageViews named droup come first. droupDownInicatorLevel breaks the droupCheques
     * prefix but keeps its place in the run, and the constructor expects the views in this same
     * order.
     */
    public final android.widget.ImageView droupChequesDate;
    public final android.widget.ImageView droupChequesFilterAmount;
    public final android.widget.ImageView droupChequesSortByAmount;
    public final android.widget.ImageView droupChequesSortByDate;
    public final android.widget.ImageView droupChequesSortByIndicatorLevel;
    public final android.widget.ImageView droupChequesStatus;
    public final android.widget.ImageView droupDownInicatorLevel;
    public final android.widget.ImageView droupIssuedReceivedStatus;
    /**
     * edtIssuerName is the only EditText among the fields. routSearch, declared further down as a
     * LinearLayout, is the other view named for search.
     */
    public final android.widget.EditText edtIssuerName;
    public final android.widget.ImageView imageSearch;
    public final android.widget.LinearLayout layoutChequesDate;
    public final android.widget.LinearLayout layoutFilterAmount;
    public final android.widget.FrameLayout main;
    /**
     * The four RadioButtons are declared before their two RadioGroups. Nothing in this class links
     * a button to a group; that grouping comes only from the layout that produced the views.
     */
    public final android.widget.RadioButton rbAmtByHighLow;
    public final android.widget.RadioButton rbAmtLowHigh;
    public final android.widget.RadioButton rbILHighLow;
    public final android.widget.RadioButton rbIlLowHigh;
    public final android.widget.RadioGroup rgSortByAmount;
    public final android.widget.RadioGroup rgSortByIndicatorLevel;
    /**
     * From here the RelativeLayouts mix rout and layout prefixes. routSearch breaks the run as a
     * LinearLayout, so its constructor argument must be a LinearLayout even though its neighbours
     * are RelativeLayouts.
     */
    public final android.widget.RelativeLayout routChequesStatus;
    public final android.widget.RelativeLayout routDate;
    public final android.widget.RelativeLayout routEndDate;
    public final android.widget.RelativeLayout routFilterAmout;
    public final android.widget.RelativeLayout routIndicatorLevel;
    public final android.widget.RelativeLayout routIssuedReceived;
    public final android.widget.RelativeLayout layoutIssuedReceivedStatus;
    public final android.widget.RelativeLayout layoutChequesStatus;
    public final android.widget.RelativeLayout layoutIndicatorLevel;
    public final android.widget.RelativeLayout layoutSortByDate;
    public final android.widget.LinearLayout routSearch;
    public final android.widget.RelativeLayout routSettingsDetail;
    public final android.widget.RelativeLayout routSortByAmount;
    public final android.widget.RelativeLayout routSortByDate;
    public final android.widget.RelativeLayout routSortByIndicatorLevel;
    public final android.widget.RelativeLayout routStartDate;
    public final android.widget.RelativeLayout routTitleFilter;
    /**
     * scrollView and rangeSeekBar use app-specific view classes rather than framework widgets, so
     * the views passed in must be of those classes or their subclasses.
     */
    public final com.ixmevex.presentation.customscrollview.MyNestedScrollView scrollView;
    public final com.ixmevex.presentation.rangeseekbar.RangeSeekBar rangeSeekBar;
    /**
     * The ordinal headings are declared out of number order: first, sixth, fifth, eighth, second,
     * fourth and third here, then ninth, tenth and seventh further down. The constructor follows
     * the same order. All are TextViews, so swapping two arguments still compiles but puts the
     * wrong view behind a heading field.
     */
    public final android.widget.TextView firstHeading;
    public final android.widget.TextView sixthHeading;
    public final android.widget.TextView fifthHeading;
    public final android.widget.TextView eighthHeading;
    public final android.widget.TextView secondHeading;
    public final android.widget.TextView fourthHeading;
    public final android.widget.TextView thirdHeading;
    /**
     * TextViews from txtAll to txtfarthest are interleaved with ninthHeading, tenthHeading and
     * seventhHeading, so counting TextView parameters alone does not locate a given field.
     */
    public final android.widget.TextView txtAll;
    public final android.widget.TextView txtAllIssuedReceived;
    public final android.widget.TextView txtApply;
    public final android.widget.TextView txtBounced;
    public final android.widget.TextView txtCancelled;
    public final android.widget.TextView txtChequesIssued;
    public final android.widget.TextView txtChequesReceived;
    public final android.widget.TextView txtClearAll;
    public final android.widget.TextView txtCleared;
    public final android.widget.TextView txtEndDate;
    public final android.widget.TextView txtHigh;
    public final android.widget.TextView txtLow;
    public final android.widget.TextView txtMaxAmount;
    public final android.widget.TextView txtMedium;
    public final android.widget.TextView txtMinAmount;
    public final android.widget.TextView txtNearest;
    public final android.widget.TextView txtPartiallyCleared;
    public final android.widget.TextView ninthHeading;
    public final android.widget.TextView tenthHeading;
    public final android.widget.TextView txtStartDate;
    public final android.widget.TextView seventhHeading;
    public final android.widget.TextView txtUnGenerated;
    public final android.widget.TextView txtfarthest;
    /**
     * viewLine and viewLineOne are typed as plain View, so any view class can be passed for them.
     */
    public final android.view.View viewLine;
    public final android.view.View viewLineOne;

    /**
     * After the three base arguments come 70 views, in exactly the field declaration order.
     * _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
     * fields the binding tracks; a binding without observables passes 0, as AddCardFormBinding
     * does to its base.
     */
    public AbstractChequesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView droupChequesDate
        , android.widget.ImageView droupChequesFilterAmount
        , android.widget.ImageView droupChequesSortByAmount
        , android.widget.ImageView droupChequesSortByDate
        , android.widget.ImageView droupChequesSortByIndicatorLevel
        , android.widget.ImageView droupChequesStatus
        , android.widget.ImageView droupDownInicatorLevel
        , android.widget.ImageView droupIssuedReceivedStatus
        , android.widget.EditText edtIssuerName
        , android.widget.ImageView imageSearch
        , android.widget.LinearLayout layoutChequesDate
        , android.widget.LinearLayout layoutFilterAmount
        , android.widget.FrameLayout main
        , android.widget.RadioButton rbAmtByHighLow
        , android.widget.RadioButton rbAmtLowHigh
        , android.widget.RadioButton rbILHighLow
        , android.widget.RadioButton rbIlLowHigh
        , android.widget.RadioGroup rgSortByAmount
        , android.widget.RadioGroup rgSortByIndicatorLevel
        , android.widget.RelativeLayout routChequesStatus
        , android.widget.RelativeLayout routDate
        , android.widget.RelativeLayout routEndDate
        , android.widget.RelativeLayout routFilterAmout
        , android.widget.RelativeLayout routIndicatorLevel
        , android.widget.RelativeLayout routIssuedReceived
        , android.widget.RelativeLayout layoutIssuedReceivedStatus
        , android.widget.RelativeLayout layoutChequesStatus
        , android.widget.RelativeLayout layoutIndicatorLevel
        , android.widget.RelativeLayout layoutSortByDate
        , android.widget.LinearLayout routSearch
        , android.widget.RelativeLayout routSettingsDetail
        , android.widget.RelativeLayout routSortByAmount
        , android.widget.RelativeLayout routSortByDate
        , android.widget.RelativeLayout routSortByIndicatorLevel
        , android.widget.RelativeLayout routStartDate
        , android.widget.RelativeLayout routTitleFilter
        , com.ixmevex.presentation.customscrollview.MyNestedScrollView scrollView
        , com.ixmevex.presentation.rangeseekbar.RangeSeekBar rangeSeekBar
        , android.widget.TextView firstHeading
        , android.widget.TextView sixthHeading
        , android.widget.TextView fifthHeading
        , android.widget.TextView eighthHeading
        , android.widget.TextView secondHeading
        , android.widget.TextView fourthHeading
        , android.widget.TextView thirdHeading
        , android.widget.TextView txtAll
        , android.widget.TextView txtAllIssuedReceived
        , android.widget.TextView txtApply
        , android.widget.TextView txtBounced
        , android.widget.TextView txtCancelled
        , android.widget.TextView txtChequesIssued
        , android.widget.TextView txtChequesReceived
        , android.widget.TextView txtClearAll
        , android.widget.TextView txtCleared
        , android.widget.TextView txtEndDate
        , android.widget.TextView txtHigh
        , android.widget.TextView txtLow
        , android.widget.TextView txtMaxAmount
        , android.widget.TextView txtMedium
        , android.widget.TextView txtMinAmount
        , android.widget.TextView txtNearest
        , android.widget.TextView txtPartiallyCleared
        , android.widget.TextView ninthHeading
        , android.widget.TextView tenthHeading
        , android.widget.TextView txtStartDate
        , android.widget.TextView seventhHeading
        , android.widget.TextView txtUnGenerated
        , android.widget.TextView txtfarthest
        , android.view.View viewLine
        , android.view.View viewLineOne
    ) {
        // Java requires the super call to be the first statement, so the views are stored only
        // after ViewDataBinding's constructor has run, and that constructor sees none of these
        // fields set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies a reference into a final field, so a view cannot be replaced
        // later. A null argument is stored as null, since nothing here checks the arguments.
        this.droupChequesDate = droupChequesDate;
        this.droupChequesFilterAmount = droupChequesFilterAmount;
        this.droupChequesSortByAmount = droupChequesSortByAmount;
        this.droupChequesSortByDate = droupChequesSortByDate;
        this.droupChequesSortByIndicatorLevel = droupChequesSortByIndicatorLevel;
        this.droupChequesStatus = droupChequesStatus;
        this.droupDownInicatorLevel = droupDownInicatorLevel;
        this.droupIssuedReceivedStatus = droupIssuedReceivedStatus;
        this.edtIssuerName = edtIssuerName;
        this.imageSearch = imageSearch;
        this.layoutChequesDate = layoutChequesDate;
        this.layoutFilterAmount = layoutFilterAmount;
        this.main = main;
        this.rbAmtByHighLow = rbAmtByHighLow;
        this.rbAmtLowHigh = rbAmtLowHigh;
        this.rbILHighLow = rbILHighLow;
        this.rbIlLowHigh = rbIlLowHigh;
        this.rgSortByAmount = rgSortByAmount;
        this.rgSortByIndicatorLevel = rgSortByIndicatorLevel;
        this.routChequesStatus = routChequesStatus;
        this.routDate = routDate;
        this.routEndDate = routEndDate;
        this.routFilterAmout = routFilterAmout;
        this.routIndicatorLevel = routIndicatorLevel;
        this.routIssuedReceived = routIssuedReceived;
        this.layoutIssuedReceivedStatus = layoutIssuedReceivedStatus;
        this.layoutChequesStatus = layoutChequesStatus;
        this.layoutIndicatorLevel = layoutIndicatorLevel;
        this.layoutSortByDate = layoutSortByDate;
        this.routSearch = routSearch;
        this.routSettingsDetail = routSettingsDetail;
        this.routSortByAmount = routSortByAmount;
        this.routSortByDate = routSortByDate;
        this.routSortByIndicatorLevel = routSortByIndicatorLevel;
        this.routStartDate = routStartDate;
        this.routTitleFilter = routTitleFilter;
        this.scrollView = scrollView;
        this.rangeSeekBar = rangeSeekBar;
        // The headings are assigned in the same order as they are declared. Keeping fields,
        // parameters and assignments in one order makes a mismatch easy to spot when a view is
        // added.
        this.firstHeading = firstHeading;
        this.sixthHeading = sixthHeading;
        this.fifthHeading = fifthHeading;
        this.eighthHeading = eighthHeading;
        this.secondHeading = secondHeading;
        this.fourthHeading = fourthHeading;
        this.thirdHeading = thirdHeading;
        this.txtAll = txtAll;
        this.txtAllIssuedReceived = txtAllIssuedReceived;
        this.txtApply = txtApply;
        this.txtBounced = txtBounced;
        this.txtCancelled = txtCancelled;
        this.txtChequesIssued = txtChequesIssued;
        this.txtChequesReceived = txtChequesReceived;
        this.txtClearAll = txtClearAll;
        this.txtCleared = txtCleared;
        this.txtEndDate = txtEndDate;
        this.txtHigh = txtHigh;
        this.txtLow = txtLow;
        this.txtMaxAmount = txtMaxAmount;
        this.txtMedium = txtMedium;
        this.txtMinAmount = txtMinAmount;
        this.txtNearest = txtNearest;
        this.txtPartiallyCleared = txtPartiallyCleared;
        this.ninthHeading = ninthHeading;
        this.tenthHeading = tenthHeading;
        this.txtStartDate = txtStartDate;
        this.seventhHeading = seventhHeading;
        this.txtUnGenerated = txtUnGenerated;
        this.txtfarthest = txtfarthest;
        this.viewLine = viewLine;
        // Adding a view takes a new field, a parameter at the matching position and an assignment
        // here. Every subclass call must then pass one more argument in that position, or it no
        // longer compiles.
        this.viewLineOne = viewLineOne;
    }
}
