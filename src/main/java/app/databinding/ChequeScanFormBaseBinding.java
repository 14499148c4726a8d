/*
 * Declares the view fields of a data-binding form whose one variable is a BriveVik. A subclass
 * passes thirty-seven views in a fixed parameter order, and the constructor keeps twenty-five of
 * them as public final fields, each assigned once. The variable lives in mBriveVik and is set
 * through the abstract setBriveVik that a subclass implements. Nothing here writes to a view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.presentation.loadingtextview.Typewriter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ortiz.touchview.TouchImageView;

/**
 * Exposes a subset of the views it receives. Views passed but not stored, such as btnProceed,
 * chkTickTermCondition and toolbar, have no field.
 */
public abstract class ChequeScanFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final LinearLayout chequeImgLayout;

  @NonNull
  public final TextView txtReceiver;

  @NonNull
  public final LinearLayout llChequeImgWithNote;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout bottomView2;

  /**
   * Kept along with txtReceiver. The other four TextView arguments are dropped.
   */
  @NonNull
  public final TextView lblAmount;

  /**
   * Same type as amountInput. The two are told apart only by position: accountNumberInput is the
   * fifth view argument and amountInput the ninth.
   */
  @NonNull
  public final TextInputEditText accountNumberInput;

  @NonNull
  public final TextInputEditText amountInput;

  /**
   * Only the second of the two TextInputLayout arguments is kept. txtInputLoutAccountNumber has no
   * field.
   */
  @NonNull
  public final TextInputLayout txtInputLoutIBAN;

  @NonNull
  public final AppCompatImageView imageDropDown;

  /**
   * Shares its type with imageDropDown. They are the eleventh and sixteenth view arguments, and
   * the plain ImageView passed just before this one is not kept.
   */
  @NonNull
  public final AppCompatImageView imageInfo;

  @NonNull
  public final LinearLayout reltvFields;

  /**
   * All four RelativeLayout arguments are kept. In parameter order they are routChequeImage,
   * routAccount, routBankData and bottomView2.
   */
  @NonNull
  public final RelativeLayout routAccount;

  @NonNull
  public final RelativeLayout routBankData;

  @NonNull
  public final RelativeLayout routChequeImage;

  @NonNull
  public final TouchImageView imgScanCheque;

  /**
   * A plain EditText, like edtDate and edtMicrChequeNumber. The sixth, seventh and eighth view
   * arguments fill these three in that order.
   */
  @NonNull
  public final EditText ibanInput;

  @NonNull
  public final EditText edtDate;

  @NonNull
  public final EditText edtMicrChequeNumber;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  @NonNull
  public final View viewLineThree;

  /**
   * viewLineFive is passed but not kept, so only four of the five line views are reachable from
   * this class.
   */
  @NonNull
  public final View viewLineFour;

  @NonNull
  public final Typewriter noteTypewriter;

  /**
   * Public and not final, so assigning it directly bypasses setBriveVik.
   */
  public BriveVik mBriveVik;

  /**
   * Many parameters share a type: five View lines, two TextInputEditTexts, several RelativeLayouts
   * and TextViews. A swapped argument therefore compiles and silently binds the wrong view to a
   * field.
   */
  public ChequeScanFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RealtimeBlurView blurView, LinearLayout chequeImgLayout, RippleLayout btnProceed,
      CheckBox chkTickTermCondition, TextInputEditText accountNumberInput, EditText ibanInput,
      EditText edtDate, EditText edtMicrChequeNumber, TextInputEditText amountInput,
      ImageView imageView, AppCompatImageView imageInfo, TouchImageView imgScanCheque,
      TextView lblBankName, LinearLayout llChequeImgWithNote, LinearLayout llProgress,
      AppCompatImageView imageDropDown, Typewriter noteTypewriter, RelativeLayout routChequeImage,
      ProgressBar progressBar, LinearLayout reltvFields, RelativeLayout routAccount,
      RelativeLayout routBankData, RelativeLayout bottomView2, BounceScrollView scrollView,
      ToolbarView toolbar, TextView lblAmount, TextInputLayout txtInputLoutAccountNumber,
      TextInputLayout txtInputLoutIBAN, TextView txtReceiver, TextView txtProceed,
      TextView txtQuestion, TextView txtSaveScan, View viewLineOne, View viewLineTwo,
      View viewLineThree, View viewLineFour, View viewLineFive) {
    // The fields are marked @NonNull, but nothing here checks the arguments. A null passed in is
    // stored as is, so the annotation holds only if the caller supplies every view.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments do not follow parameter order. Each field takes the parameter of the same
    // name, so reordering these lines changes nothing, but reordering the parameters changes which
    // view each field gets.
    this.blurView = blurView;
    this.chequeImgLayout = chequeImgLayout;
    this.accountNumberInput = accountNumberInput;
    this.ibanInput = ibanInput;
    this.edtDate = edtDate;
    this.edtMicrChequeNumber = edtMicrChequeNumber;
    this.amountInput = amountInput;
    this.imageInfo = imageInfo;
    this.imgScanCheque = imgScanCheque;
    this.llChequeImgWithNote = llChequeImgWithNote;
    this.imageDropDown = imageDropDown;
    this.noteTypewriter = noteTypewriter;
    this.routChequeImage = routChequeImage;
    this.progressBar = progressBar;
    this.reltvFields = reltvFields;
    this.routAccount = routAccount;
    this.routBankData = routBankData;
    this.bottomView2 = bottomView2;
    this.lblAmount = lblAmount;
    this.txtInputLoutIBAN = txtInputLoutIBAN;
    this.txtReceiver = txtReceiver;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
    this.viewLineThree = viewLineThree;
    this.viewLineFour = viewLineFour;
  }

  /**
   * Accepts null, as the annotation states.
   */
  public abstract void setBriveVik(@Nullable BriveVik briveVik);
}
