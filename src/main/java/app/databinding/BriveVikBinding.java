/*
 * Holds final references to the views of a form: text inputs, a status image, a pair of radio
 * buttons, labels and eight dividers. A subclass passes every view to the constructor in one fixed
 * positional order. The constructor copies a subset of them into fields after the superclass is
 * initialised. The briveVik value sits beside those views for callers to set or read.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ortiz.touchview.TouchImageView;

/**
 * Holds the cheque detail form views. These fields are final and non-null, so the constructor must
 * supply each one. briveVik is a plain field with no setter here, so assigning it does not
 * schedule a rebind.
 */
public abstract class BriveVikBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputChequeNumber;

  @NonNull
  public final EditText inputBankName;

  @NonNull
  public final EditText inputBranch;

  @NonNull
  public final TextInputEditText inputAccountNumber;

  @NonNull
  public final EditText inputDrawerName;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final EditText inputDate;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputEditText inputMemo;

  @NonNull
  public final AppCompatImageView imageStatus;

  @NonNull
  public final RelativeLayout layoutTopView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerSeven;

  @NonNull
  public final View dividerEight;

  /**
   * Nothing in this class reads briveVik or copies it into any view.
   */
  public BriveVik briveVik;

  /**
   * Arguments are positional, and many share a type (EditText, TextView, View, RelativeLayout,
   * RadioButton). A caller that swaps two of them still compiles but wires the wrong view into a
   * field, so its argument order must match this list exactly. Only the views stored below become
   * reachable through this class.
   */
  public BriveVikBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHeader, RippleLayout rippleBack, RippleLayout rippleEdit, CheckBox checkBox,
      TextInputEditText inputChequeNumber, EditText inputBankName, EditText inputBranch,
      TextInputEditText inputAccountNumber, EditText inputDrawerName, EditText inputAmount,
      EditText inputDate, TextInputEditText inputNotes, TextInputEditText inputMemo, ImageView imageDivide,
      AppCompatImageView imageStatus, TouchImageView imageViewer, TextView textHint, TextView textLabel,
      TextView textValue, LinearLayout layoutInfo, RelativeLayout layoutTopView, RadioGroup radioGroup,
      RadioButton radioFirst, LinearLayout layoutBottom, RelativeLayout layoutContent,
      RelativeLayout layoutMain, BounceScrollView scrollView, ToolbarView toolbar, TextView textTitle,
      TextView textFooter, TextView textNote, TextView textSubtitle, TextInputLayout layoutInputOne,
      TextInputLayout layoutInputTwo, TextInputLayout layoutInputThree, TextInputLayout layoutInputFour,
      TextView textDate, TextView textAmount, RadioButton radioSecond, TextView textStatus,
      TextView textDescription, TextView textFooterTwo, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, View dividerFive, View dividerSix, View dividerSeven, View dividerEight) {
    // The superclass receives the binding component, root view and count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The cheque number, account number, notes and memo inputs are typed as TextInputEditText,
    // while the other five inputs are plain EditText.
    this.inputChequeNumber = inputChequeNumber;
    this.inputBankName = inputBankName;
    this.inputBranch = inputBranch;
    this.inputAccountNumber = inputAccountNumber;
    this.inputDrawerName = inputDrawerName;
    this.inputAmount = inputAmount;
    this.inputDate = inputDate;
    this.inputNotes = inputNotes;
    this.inputMemo = inputMemo;
    this.imageStatus = imageStatus;
    this.layoutTopView = layoutTopView;
    this.radioGroup = radioGroup;
    this.radioFirst = radioFirst;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDate = textDate;
    this.textAmount = textAmount;
    this.radioSecond = radioSecond;
    this.textStatus = textStatus;
    this.textDescription = textDescription;
    // dividerOne through dividerEight are taken from the last eight arguments, in the same order.
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.dividerEight = dividerEight;
  }
}
