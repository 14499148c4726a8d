/*
 * Shows a full-height bottom sheet listing the banks passed in the fragment arguments, with a
 * search box that filters the list, and hands the chosen bank back to its host activity.
 * newInstance stores the arguments, and onCreate reads the list under "BANK_DATA". setupDialog
 * then inflates and binds the layout, sets the text direction, attaches an adapter, wires search,
 * clear and close, and expands the sheet. It also registers a callback that dismisses the fragment
 * when the sheet is hidden. onBankSelected dismisses the dialog and forwards the bank to
 * BriveVikActivityStep2 or DalneVioActivity, depending on which one context is. The context field
 * is set in onAttach, replaced with the activity in onCreate, and cleared in onDetach.
 */
package app.selectbank.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BankDetail;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.ixmevex.ui.dalnevio.view.DalneVioActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.SearchListBinding;
import app.dashboard.adapter.BankSearchAdapter;
import app.injection.SelectBankDialogInjector;
import app.injection.SelectBankDialogComponent;
import app.selectbank.mvp.SelectBankPresenter;
import app.ui.base.BaseMvpFragment;
import app.ui.base.BaseView;
import app.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.databinding.DataBindingUtil;

public class SelectBankDialog extends BaseMvpFragment implements BaseView {
  /**
   * Stays null when there are no arguments or no "BANK_DATA" entry; setupDialog checks for this
   * before building the adapter.
   */
  public List<BankDetail> bankDetails;
  /**
   * Null after onDetach, and then the instanceof checks in onBankSelected fail, so a late
   * selection only dismisses.
   */
  public Context context;
  /**
   * Null whenever the bank list was null or empty, which is why the search watcher checks it
   * before filtering.
   */
  public BankSearchAdapter adapter;
  public SearchListBinding binding;
  public SelectBankPresenter presenter;

  /**
   * Android recreates fragments through a public no-argument constructor, so data must come
   * through newInstance's arguments rather than constructor parameters.
   */
  public SelectBankDialog(){}

  /**
   * The bundle should hold a serializable ArrayList of BankDetail under "BANK_DATA", because that
   * is the key and cast onCreate uses.
   */
  public static SelectBankDialog newInstance(Bundle bundle){
    SelectBankDialog selectBankDialog = new SelectBankDialog();
    selectBankDialog.setArguments(bundle);
    return selectBankDialog;
  }

  @Override
  public void setupViews() {
    // Builds the dialog's component from the shared appComponent dependencies and injects this
    // fragment's fields.
    SelectBankDialogInjector selectBankDialogComponent = SelectBankDialogComponent.builder()
        .appComponentDeps(appComponent)
        .build();

    selectBankDialogComponent.inject(this);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style must be set here because the dialog that uses it is only created after onCreate.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    if(getActivity() != null) {
      this.context = getActivity();
    }

    Bundle bundle = getArguments();
    if (bundle != null) {
      // A value of another type under this key throws ClassCastException, and a missing key leaves
      // bankDetails null.
      bankDetails = (ArrayList<BankDetail>) bundle.getSerializable("BANK_DATA");
    }
  }

  public int getLayoutResId()
  {
    return R.layout.fragment_select_bank;
  }

  @Override public void onDetach() {
    super.onDetach();
    this.context = null;
  }


  /**
   * Dismisses the fragment once the user swipes the sheet fully hidden, so no invisible dialog is
   * left behind; slide progress is ignored.
   */
  public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
  };

  @SuppressLint ("RestrictedApi") @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // Inflated with no parent, and setContentView below gives it one; the getParent calls further
    // down depend on running after that.
    View contentView = View.inflate(getContext(), getLayoutResId(), null);

    binding = (SearchListBinding) DataBindingUtil.bind(contentView);

    applyLayoutDirection(dialog);

    binding.listView.setHasFixedSize(true);

    RecyclerView.LayoutManager mLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    binding.listView.setLayoutManager(mLayoutManager);
    // With an empty list no adapter is set, so the list stays blank and typing in the search box
    // has no effect.
    if(bankDetails != null && !bankDetails.isEmpty()) {
      adapter = new BankSearchAdapter(bankDetails, this);
      binding.listView.setAdapter(adapter);
    }

    binding.searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (adapter != null) {
          // Filters on the full current query each time it changes, not only on the changed
          // characters.
          adapter.filter(s.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // The clear icon empties the search field, which fires onTextChanged and re-filters with an
    // empty string.
    binding.actionIcon.setOnClickListener(this::onClearClicked);
    binding.divider.setOnClickListener(this::onCloseClicked);

    dialog.setContentView(contentView);

    ScreenMetrics screenMetrics = new ScreenMetrics(context);

    // The sheet container's layout params must be CoordinatorLayout params, otherwise this cast
    // throws ClassCastException.
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
    // BottomSheetBehavior.from throws IllegalArgumentException if the container has no
    // BottomSheetBehavior.
    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());

    // Peek height equals the screen height, for example 1920 pixels on a 1920-pixel-tall screen,
    // and together with STATE_EXPANDED the sheet opens at full height.
    bottomSheetBehavior.setPeekHeight(screenMetrics.getHeight());
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    // Registering the callback here is what makes hiding the sheet dismiss the fragment.
    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
    }
  }

  /**
   * The two type checks are independent, so a host that is neither activity type gets no callback
   * and the dialog simply closes.
   */
  public void onBankSelected(BankDetail bankDetail){
    this.dismiss();
    if(context instanceof BriveVikActivityStep2){
      ((BriveVikActivityStep2)this.context).updateSelectedBank(bankDetail);
    }
    if(context instanceof DalneVioActivity){
      ((DalneVioActivity)this.context).onBankSelected(bankDetail);
    }
  }

  /**
   * English sets left-to-right and Arabic sets right-to-left; any other language, or a dialog with
   * no window, keeps the existing direction.
   */
  public void applyLayoutDirection(Dialog dialog){
    if( dialog.getWindow() != null) {
      if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
        dialog.getWindow()
            .getDecorView()
            .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
      } else if (Locale.getDefault()
          .getLanguage()
          .toLowerCase()
          .equalsIgnoreCase("ar")) {
        dialog.getWindow()
            .getDecorView()
            .setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
      }
    }
  }

  /**
   * Clears the search key
   */
  private void onClearClicked(View view) {
    // Setting an empty string triggers the text watcher, so the adapter's filter runs with "".
    binding.searchInput.setText("");
  }

  /**
   * Close the dialog
   */
  private void onCloseClicked(View view) {
    dismiss();
  }
}
