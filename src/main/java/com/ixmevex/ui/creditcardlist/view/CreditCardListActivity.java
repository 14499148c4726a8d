package com.ixmevex.ui.creditcardlist.view;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import c.m.e_2;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.CreditCardList;
import com.ixmevex.data.api.models.payment_method.DeleteCardRequestBody;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.google.gson.Gson;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.databinding.RecyclerToolbarBinding;
import app.injection.CreditCardListComponent;
import app.savedcards.presenter.SavedCardsPresenter;
import app.savedcards.presenter.SavedCardsView;
import app.dashboard.adapter.SavedCardAdapter;
import app.swipe.SwipeActionCallback;
import app.swipe.SwipeListener;
import addcard.view.AddCardFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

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
    public d.g.a.e.o.b_2 progressDialog;

    public DeleteCardRequestBody deleteRequest;
    public List<SaveCardData> cardList;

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
        CreditCardListComponent component = builder.build();
        component.injectView(this);
    }

    @Override
    public SavedCardsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before initBinding, which reads the status bar height through context.
        context = this;
        initBinding();
        // The presenter's result fills the adapter only if readCardsFromIntent created one.
        presenter.loadSavedCards();
        readCardsFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first launch loads twice.
        presenter.loadSavedCards();
    }

    public final void initBinding() {
        binding = (RecyclerToolbarBinding) e_2.i(this, getLayoutResId());
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        // The top padding equals the status bar height, so the toolbar content sits below it.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0);
        binding.titleView.setOnClickListener(this);
    }

    public final void readCardsFromIntent() {
        final Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            final String data = intentExtras.getString("CREDIT_CARD_LIST");
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing CREDIT_CARD_LIST leads to the
            // empty state.
            CreditCardList cardList = gson.fromJson(data, CreditCardList.class);
            if (cardList == null || cardList.getcreditCardDataList().isEmpty()) {
                toggleEmptyState(false);
            }
            else {
                this.cardList = new ArrayList<>();
                this.cardList.addAll(cardList.getcreditCardDataList());
                // The intent list only decides whether the recycler is built. The adapter starts
                // empty and is filled by showSavedCards.
                setupRecycler();
            }
        }
    }

    public void setupRecycler() {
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
        if(cards.size() != 0){
            // If no adapter was created because the intent list was empty, a non-empty result is
            // ignored and the empty state stays.
            if(cardAdapter != null)
                cardAdapter.replaceCards(cards);
        }else{
            toggleEmptyState(false);
        }
    }

    @Override
    public void onCardOperationSuccess() {
        // -1 means no card is selected. Without this check a success would remove a row at an
        // invalid index.
        if(cardAdapter != null && selectedPosition != -1) {
            cardAdapter.removeCard(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnAddCard:
                long currentMs = SystemClock.elapsedRealtime();
                long delayMs = currentMs - lastClickTime;
                // Taps less than 2000 ms after the last accepted one are dropped, so the dialog is
                // not opened twice.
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

    public void handleDeleteResult(boolean isConfirmed) {
        if(progressDialog != null)
            progressDialog.dismiss();

        if(isConfirmed) {
            presenter.deleteCard(deleteRequest);
        } else {
            // A cancelled delete clears the selection, so a later success removes no row.
            selectedPosition = -1;
        }
    }

    /**
     * Change the UI based on the empty state
     * @param showList  If true show the list and hide the new card icon and text view
     *                  If false hide the list and show new card icon and text view
     */
    public void toggleEmptyState(boolean showList) {
        if (showList) {
            // Show List and hide new card icon and text view
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.subtitleView.setVisibility(View.GONE);
        }
        else {
            // Hide List and show new card icon and text view
            binding.recyclerView.setVisibility(View.GONE);
            binding.subtitleView.setVisibility(View.VISIBLE);
        }
    }

    public final void attachSwipeHelper() {
        swipeCallback = new SwipeActionCallback();
        itemTouchHelper = new SwipeListener(swipeCallback);
        itemTouchHelper.attachTo(binding.recyclerView);
    }


}
