/*
 * Lists banks and narrows them with a case-insensitive substring search on the bank name. The
 * constructor copies the given results into two lists: allBanksList stays the full source, and
 * banks is the filtered view that counting and binding read. A tap on a row passes the bank at
 * that position to the dialog listener.
 */
package app.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BankDetail;

import app.databinding.BankDetailBinding;
import app.selectbank.ui.SelectBankDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import androidx.databinding.DataBindingUtil;

public class BankSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BankDetail> banks = new ArrayList<>();
    public List<BankDetail> allBanksList = new ArrayList<>();
    public SelectBankDialog listener;

    public BankSearchAdapter(List<BankDetail> results, SelectBankDialog selectBankDialog) {
        banks.addAll(results);
        allBanksList.addAll(results);
        listener = selectBankDialog;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_bank, parent, false);
        return new BankViewHolder(view);
    }

    /**
     * The position is captured at bind time, so it indexes banks as it was filtered then. Each
     * filter call rebinds every row through notifyDataSetChanged, which keeps the positions
     * current.
     */
    private void onBankClick(int position, View view) {
        {
            if(listener != null)
                listener.onBankSelected(banks.get(position));

        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankDetail detail = banks.get(position);
        ((BankViewHolder) holder).bind(detail);
        ((BankViewHolder) holder).binding.layoutParent.setOnClickListener(view -> onBankClick(position, view));

    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public BankDetailBinding binding;

        public BankViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(BankDetail detail) {
            binding.setBankDetail(detail);
        }
    }

    // Filters the shown banks by name
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, so matching ignores
        // case. A null query throws here.
        charText = charText.toLowerCase(Locale.getDefault());

        banks.clear();


        // An empty query restores the full list. Example: "Na" becomes "na" and matches "National"
        // and "Banana", but not "Bank".
        if (charText.length() == 0) {
            banks.addAll(allBanksList);
        } else {
            for (BankDetail wp : allBanksList) {
                try {

                    String bankName1 = String.valueOf(wp.getBankName());
                    String sanitize = bankName1.toLowerCase(Locale.getDefault()) ;

                    if ( sanitize
                            .contains(charText)) {

                        banks.add(wp);

                    }
                } catch (Exception e) {
                    // A failure on one bank is reported to Crashlytics and that bank is left out,
                    // while the loop goes on with the rest.
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                }

            }
        }
        notifyDataSetChanged();
    }
}
