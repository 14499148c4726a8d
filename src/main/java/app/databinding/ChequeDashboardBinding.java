/*
 * Keeps thirteen views of one layout in final fields: an image view, three layouts and nine text
 * views. The constructor takes seventeen view arguments from a subclass in a fixed order and
 * passes the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class ChequeDashboardBinding extends ViewDataBinding {
  public final ImageView imageFilter;

  public final LinearLayout countLayout;

  public final LinearLayout noDataLayout;

  public final RelativeLayout pdfInfoLayout;

  public final TextView clearAllText;

  public final TextView filterText;

  public final TextView removeText;

  public final TextView chequeDueTime;

  public final TextView chequeScannedTime;

  public final TextView chequeDueTitle;

  public final TextView scanChequeTitle;

  public final TextView chequeDueTotal;

  public final TextView scannedChequesTotal;

  /**
   * A subclass must pass the views in exactly this order. Every argument except btnFilter and
   * imageFilter shares its declared type with another one, so a swap would still compile.
   */
  public ChequeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleLayout btnFilter, ImageView imageFilter, LinearLayout loutBottomCountView,
      LinearLayout loutChequeScenDetail, LinearLayout loutWelcomeView, RelativeLayout rlScroll,
      RelativeLayout routFilterView, TextView tvText, TextView txtClearAll, TextView txtFilter,
      TextView txtRemove, TextView txtTimeChequeDue, TextView txtTimeChequeScanned,
      TextView txtTitleChequeDue, TextView txtTitleScanCheque, TextView txtTotalDueCheque,
      TextView txtTotalScanCheques) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFilter = imageFilter;
    // countLayout is loutBottomCountView, noDataLayout is loutWelcomeView and pdfInfoLayout is
    // routFilterView.
    this.countLayout = loutBottomCountView;
    this.noDataLayout = loutWelcomeView;
    this.pdfInfoLayout = routFilterView;
    // The time, title and total text views change word order on the way in: txtTimeChequeDue feeds
    // chequeDueTime, txtTitleScanCheque feeds scanChequeTitle, and txtTotalScanCheques feeds
    // scannedChequesTotal.
    this.clearAllText = txtClearAll;
    this.filterText = txtFilter;
    this.removeText = txtRemove;
    this.chequeDueTime = txtTimeChequeDue;
    this.chequeScannedTime = txtTimeChequeScanned;
    this.chequeDueTitle = txtTitleChequeDue;
    this.scanChequeTitle = txtTitleScanCheque;
    this.chequeDueTotal = txtTotalDueCheque;
    this.scannedChequesTotal = txtTotalScanCheques;
  }
}
