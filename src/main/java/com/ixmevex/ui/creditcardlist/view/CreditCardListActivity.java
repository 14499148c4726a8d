/*
 * Lists the user's saved credit cards, lets the user add one through a sheet, and deletes one
 * after a yes/no dialog. Cards come from a JSON list in the CREDIT_CARD_LIST extra and from the
 * presenter's loadSavedCards results delivered to showSavedCards. Either source can build the
 * recycler and its adapter, and later presenter results only refill that adapter. Deletion is a
 * three-step exchange over the shared selectedPosition and deleteRequest: showDeleteDialog records
 * them, handleDeleteResult sends or cancels, and onCardOperationSuccess removes the row.
 */
package com.ixmevex.ui.creditcardlist.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.CreditCardList;
import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.google.gson.Gson;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.databinding.RecyclerToolbarBinding;
import app.injection.CreditCardListActivityInjector;
import app.injection.CreditCardListComponent;
import app.savedcards.presenter.SavedCardsPresenter;
import app.savedcards.presenter.SavedCardsView;
import app.dashboard.adapter.SavedCardAdapter;
import app.swipe.SwipeActionCallback;
import app.swipe.SwipeListener;
import addcard.view.AddCardFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CreditCardListActivity extends BaseActivity<SavedCardsView, SavedCardsPresenter> implements SavedCardsView, View.OnClickListener {
    public LinearLayoutManager layoutManager;
    public SavedCardAdapter cardAdapter;
    public SwipeActionCallback swipeCallback;
    public SwipeListener itemTouchHelper;
    public BaseDialog addCardDialog;

    // Required components
    public SavedCardsPresenter presenter;
    public RecyclerToolbarBinding binding;
    public Context context;
    /**
     * Holds the delete confirmation dialog so that handleDeleteResult can dismiss it.
     */
    public BottomSheetDialogFragment progressDialog;

    /**
     * Built in showDeleteDialog from the chosen card's number and sent by handleDeleteResult on
     * confirmation.
     */
    public DeleteCardRequestBody deleteRequest;
    public List<SaveCardData> cardList;

    /**
     * Adapter index of the card awaiting deletion. The value -1 means none, and
     * onCardOperationSuccess then removes nothing.
     */
    public int selectedPosition = -1;
    public long lastClickTime = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_credit_card_list;
    }

    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbar = (SettingsToolbarView) findViewById(R.id.toolbar);
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, false);
        toolbar.setToolbarTitle(R.string.txt_credit_card);
    }

    @Override
    public void injectDependencies() {
        CreditCardListComponent.Builder builder = CreditCardListComponent.builder();
        builder.appComponent(appComponent);
        CreditCardListActivityInjector component = builder.build();
        component.injectView(this);
    }

    @Override
    public SavedCardsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initBinding();
        // The presenter's result fills the list, building it if the intent held no cards.
        presenter.loadSavedCards();
        readCardsFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadSavedCards();
    }

    public final void initBinding() {
        binding = (RecyclerToolbarBinding) DataBindingUtil.setContentView(this, getLayoutResId());
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        // Pads the toolbar by the status bar height so that its content sits below the status bar.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);
        binding.subtitleView.setOnClickListener(this);
    }

    public final void readCardsFromIntent() {
        final Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            final String data = intentExtras.getString("CREDIT_CARD_LIST");
            Gson gson = new Gson();
            // Gson returns null for a missing CREDIT_CARD_LIST string, which shows the no-cards
            // text just as an empty list does. Without any extras bundle nothing is changed here.
            CreditCardList cardList = gson.fromJson(data, CreditCardList.class);
            if (cardList == null || cardList.getcreditCardDataList().isEmpty()) {
                toggleEmptyState(false);
            }
            else {
                this.cardList = new ArrayList<>();
                this.cardList.addAll(cardList.getcreditCardDataList());
                // The intent list builds the recycler early. The adapter starts empty and is
                // filled by showSavedCards.
                setupRecycler();
            }
        }
    }

    public void setupRecycler() {
        // Each call sets a fresh layout manager. When cards exist it also creates a fresh empty
        // adapter and a swipe helper.
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        if (cardList == null || cardList.isEmpty()) {
            toggleEmptyState(false);
        }
        else {
            toggleEmptyState(true);
            cardAdapter = new SavedCardAdapter(context, new ArrayList<>(), "", true);
            binding.recyclerView.setAdapter(cardAdapter);
            attachSwipeHelper();
        }
    }

    @Override
    public void showSavedCards(List<SaveCardData> cards) {
        // An empty result shows the no-cards text but leaves the adapter's rows as they are.
        if(cards.size() != 0){
            // The first cards to arrive build the list when the screen opened with none.
            if (cardAdapter == null) {
                cardList = new ArrayList<>(cards);
                setupRecycler();
            }
            toggleEmptyState(true);
            cardAdapter.replaceCards(cards);
        }else{
            toggleEmptyState(false);
        }
    }

    @Override
    public void onCardOperationSuccess() {
        // Removes the row whose index showDeleteDialog stored, unless no card is pending.
        if(cardAdapter != null && selectedPosition != -1) {
            cardAdapter.removeCard(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnAddCard:
                // Same 2-second debounce as elsewhere. For example, clicks at 5,000 ms and 6,200
                // ms differ by 1,200, so the second one opens no sheet.
                long currentMs = SystemClock.elapsedRealtime();
                long delayMs = currentMs - lastClickTime;
                if (delayMs < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                showAddCardDialog();
                break;
        }
    }

    public void showAddCardDialog() {
        addCardDialog = new AddCardFragment();
        addCardDialog.show(getSupportFragmentManager(), addCardDialog.getTag());
    }

    /**
     * Asks whether to delete the card; the answer comes back to handleDeleteResult.
     */
    public void showDeleteDialog(SaveCardData card) {
        // indexOf gives -1 when the card is not in the adapter's list, so a later success removes
        // no row.
        selectedPosition = cardAdapter.cards.indexOf(card);
        deleteRequest = new DeleteCardRequestBody("deletecard", card.getCardnumber());
        Bundle bundle = new Bundle();
        // Tags the confirmation dialog with 54 and gives it yes and no labels.
        bundle.putInt("FROM_ACTIVITY", 54);
        bundle.putString("SUB_TITLE_TEXT", getString(R.string.delete_card_msg));
        bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
        progressDialog = ExitDialogFragment.newInstance(bundle);
        progressDialog.show(getSupportFragmentManager(), progressDialog.getTag());
    }

    /**
     * Hands each result to the sheets shown here, such as the add-card sheet waiting for the
     * card's 3-D page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, so each one must ignore request codes it
        // did not start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleDeleteResult(boolean isConfirmed) {
        if(progressDialog != null)
            progressDialog.dismiss();

        // On confirmation the request built in showDeleteDialog is sent. A cancel clears
        // selectedPosition so that a later success callback removes nothing.
        if(isConfirmed) {
            presenter.deleteCard(deleteRequest);
        } else {
            selectedPosition = -1;
        }
    }

    /**
     * Change the UI based on the empty state
     * @param showList  If true show the list and hide the no-cards text
     *                  If false hide the list and show the no-cards text
     */
    public void toggleEmptyState(boolean showList) {
        if (showList) {
            // Show List and hide the no-cards text
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
        }
        else {
            // Hide List and show the no-cards text
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }

    public final void attachSwipeHelper() {
        // A new swipe helper is attached each time setupRecycler creates an adapter.
        swipeCallback = new SwipeActionCallback();
        itemTouchHelper = new SwipeListener(swipeCallback);
        itemTouchHelper.attachTo(binding.recyclerView);
    }


}
