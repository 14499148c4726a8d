/*
 * Keeps a cancel image, two linear layouts, a toolbar layout and a footer text view of one layout
 * in final fields, after passing the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class ChequeReportBinding extends ViewDataBinding {
  public final AppCompatImageView cancelButton;

  public final LinearLayout llEmptyView;

  public final LinearLayout reportView;

  public final RelativeLayout toolbarLayout;

  public final TextView footerNote;

  public ChequeReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnCancel, CardView cvFrag, FrameLayout flChequeDetails,
      ImageView ivLogo, RippleLayout layoutCancel, LinearLayout llEmptyView, LinearLayout llFL,
      LinearLayout llReportView, RelativeLayout routToolbar, TextView tvDescription,
      TextView tvTitle, TextView txtFooterNote) {
    super(_bindingComponent, _root, _localFieldCount);
    // Names shift between argument and field: btnCancel becomes cancelButton, llReportView becomes
    // reportView, routToolbar becomes toolbarLayout and txtFooterNote becomes footerNote.
    this.cancelButton = btnCancel;
    // The parameter and the field share a name, so this. is what selects the field.
    this.llEmptyView = llEmptyView;
    this.reportView = llReportView;
    this.toolbarLayout = routToolbar;
    this.footerNote = txtFooterNote;
  }
}
