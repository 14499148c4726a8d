/*
 * Shows saved payment cards with a masked number in groups of four, a title-cased type and a logo,
 * and tracks which card the user picked. The pick is held by the adapter as one index plus the
 * flags ignoreSelection, hasSelection and cardClicked. Each tap updates them and redraws every
 * row, and bindCard reads them to choose each row's background. When the context is a
 * PaymentMethodsListActivity, binding and taps also push state into that activity, and the delete
 * button opens its card dialog. A CreditCardListActivity context gets only the delete dialog.
 */
package app.dashboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.ui.creditcardlist.view.CreditCardListActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;

import app.databinding.CardItemBaseBinding;
import addcard.view.AddCardFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;

public class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SaveCardData> cards = new ArrayList<>();
    public String locale;
    public View inflatedView;
    public CardViewHolder holder;
    /**
     * -1 means no card is picked. Any other value is compared directly with the position of each
     * row being bound.
     */
    public int selectedPosition = -1;
    /**
     * When either flag is true, every card is drawn unselected. This adapter only ever clears
     * them, when a card is tapped.
     */
    public boolean ignoreSelection = false;
    public boolean hasSelection = false;
    /**
     * After the first tap, the default card no longer gets its automatic highlight.
     */
    public boolean cardClicked = false;

    public String selectedCardType;
    public boolean showDeleteButton;

    public SavedCardAdapter(Context context, List<SaveCardData> cards, String locale, boolean showDeleteButton) {
        this.context = context;
        this.cards = cards;
        this.locale = locale;
        this.showDeleteButton = showDeleteButton;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_credit_card, parent, false);
        return new CardViewHolder(inflatedView);

    }

    /**
     * The current list is cleared and refilled rather than replaced, so the list given to the
     * constructor changes too.
     */
    public void replaceCards(List<SaveCardData> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * The guard covers only a null or empty list; a position out of range still throws.
     */
    public void removeCard(int position){
        if (cards!=null && !cards.isEmpty()){
            cards.remove(position);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaveCardData card = cards.get(position);
        this.holder = (CardViewHolder) holder;
        // Read on every bind so the default-card highlight follows the payment-methods screen's
        // current payment method; other screens have none.
        this.selectedCardType = context instanceof PaymentMethodsListActivity
                ? ((PaymentMethodsListActivity) context).getCurrentPaymentMethod() : null;
        bindCard(card, this.holder, position, selectedCardType);

    }

    /**
     * Each run of letters gets an uppercase first letter and lowercase for the rest, and other
     * characters stay as they are. Example: "CARD TYPE" becomes "Card Type".
     */
    public final String toTitleCase(String input) {

        StringBuffer titleCase = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(input);
        while (matcher.find())
            matcher.appendReplacement(titleCase, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        return matcher.appendTail(titleCase).toString();


    }


    /**
     * The selectedPosition parameter is the row being bound. The adapter's own pick is
     * this.selectedPosition.
     */
    public final void bindCard(SaveCardData data, CardViewHolder cardViewHolder, int selectedPosition, String selectedItem) {
        if (context instanceof PaymentMethodsListActivity) {
            cardViewHolder.binding.subtitleText.setTextColor(Color.WHITE);
            cardViewHolder.binding.titleText.setTextColor(Color.WHITE);
            cardViewHolder.binding.statusText.setTextColor(Color.WHITE);
        }
        // A new AddCardFragment is made on every bind and passed, with the card, to the activity's
        // onSavedCardSelected.
        AddCardFragment addCardFragment = new AddCardFragment();
        if (context instanceof PaymentMethodsListActivity) {
            ((PaymentMethodsListActivity) context).onSavedCardSelected(data, addCardFragment);
        }
        if (locale.equals("ar")) {
            cardViewHolder.binding.subtitleText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        // The picked row gets the selected background. In the payment activity it also marks a
        // card as chosen and passes both flags on.
        if (this.selectedPosition == selectedPosition) {
            cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.select_list_card_background));
            if (context instanceof PaymentMethodsListActivity) {
                ((PaymentMethodsListActivity) context).setGooglePaySelected(ignoreSelection);
                ((PaymentMethodsListActivity) context).setIxdaniaSelected(hasSelection);
                ((PaymentMethodsListActivity) context).cardSelected = true;
            }
        } else {
            cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_card_background));

        }
        // Either flag overrides the background chosen just above.
        if (ignoreSelection || hasSelection) {
            cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_card_background));
        }

        // Tapping the picked card clears the pick, and tapping another card moves the pick to it
        // and enables continue. Both clear the flags and set cardClicked. Example: with the pick
        // at 2, tapping row 2 gives -1 and tapping row 0 gives 0.
        cardViewHolder.binding.detailsLayout.setOnClickListener(view -> {
            ignoreSelection = false;
            hasSelection = false;
            cardClicked = true;
            if (this.selectedPosition == selectedPosition) {
                this.selectedPosition = -1;
                notifyDataSetChanged();
            } else {
                this.selectedPosition = selectedPosition;
                if (context instanceof PaymentMethodsListActivity) {
                    ((PaymentMethodsListActivity) context).setGooglePaySelected(ignoreSelection);
                    ((PaymentMethodsListActivity) context).setIxdaniaSelected(hasSelection);
                    ((PaymentMethodsListActivity) context).setContinueEnabled(true);
                }
                notifyDataSetChanged();
            }
        });
        // AppUtils.maskRange is called with the range 0 to 12 and '*' as the mask character.
        String maskedCardNumber = AppUtils.maskRange(data.getCardnumber(), 0, 12, '*');
        AppUtils.formatYearMonth(AppUtils.parseMonthYear(data.getExpiryDate()));

        int length = maskedCardNumber.length();
        StringBuilder cardBuilder = new StringBuilder();
        cardBuilder.append(maskedCardNumber);
        // insert a space after every group of four digits
        if (length > 0) {
            // Indices come from the masked length, but each insert shifts the builder, so
            // inserting at 4, 9 and 14 puts a space after every four characters. Example:
            // "************1234" becomes "**** **** **** 1234". A 13-character number reaches only
            // index 13, so it gets just two spaces.
            for (int index = 0; index <= maskedCardNumber.length(); index++) {
                if (index == 5 || index == 10 || index == 15) {
                    cardBuilder.insert(index - 1, " ");

                }
            }
        }

        // A card marked "yes" as default is styled here only when no flag is set and no card has
        // been tapped yet. With no current method it is drawn unselected. For one specific method
        // value its title hides. For any other value it gets the selected background and a visible
        // title.
        if (!TextUtils.isEmpty(data.getPymtCardIsDefault()) && data.getPymtCardIsDefault().equalsIgnoreCase("yes")) {
            if (ignoreSelection || hasSelection) {
                cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_card_background));
            } else if (!cardClicked) {

                if (selectedItem != null) {
                    if (selectedItem.equalsIgnoreCase("E-Dirham")) {
                        cardViewHolder.binding.titleText.setVisibility(View.GONE);
                    } else {
                        cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_card_backgraound));
                        cardViewHolder.binding.titleText.setVisibility(View.VISIBLE);
                    }
                } else {
                    cardViewHolder.binding.detailsLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_card_background));
                    cardViewHolder.binding.titleText.setVisibility(View.GONE);
                }

            }

        } else {
            // A card that is not the default never shows the title.
            cardViewHolder.binding.titleText.setVisibility(View.GONE);
        }

        // The delete button gets its listener only when it is shown.
        if (showDeleteButton){
            cardViewHolder.binding.actionButton.setVisibility(View.VISIBLE);
            cardViewHolder.binding.actionButton.setOnClickListener(v-> onDeleteClick(data, v));
        }else {
            cardViewHolder.binding.actionButton.setVisibility(View.GONE);
        }


        cardViewHolder.binding.subtitleText.setText(AppUtils.convertArabicDigits(cardBuilder.toString()));
        cardViewHolder.binding.statusText.setText(toTitleCase(data.getCardType()));
        // Matching is exact and case-sensitive, and a type not listed here sets no logo.
        switch (data.getCardType()) {
            case "MASTERCARD": {
                cardViewHolder.binding.logoImage.setImageResource(R.drawable.ic_master_card);
                break;
            }
            case "VISA": {
                cardViewHolder.binding.logoImage.setImageResource(R.drawable.ic_visa_logo);
                break;
            }
            case "CIRRUS": {
                cardViewHolder.binding.logoImage.setImageResource(R.drawable.ic_cirrus);
                break;
            }

        }

    }

    /**
     * The delete request goes to whichever host activity matches. For any other context the tap
     * does nothing.
     */
    private void onDeleteClick(SaveCardData data, View view) {
        if (context instanceof PaymentMethodsListActivity) {
            ((PaymentMethodsListActivity) context).showCardDialog(data);
        } else if (context instanceof CreditCardListActivity) {
            ((CreditCardListActivity) context).showDeleteDialog(data);
        }
    }


    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardItemBaseBinding binding;

        public CardViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
