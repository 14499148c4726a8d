/*
 * Shows a list of single-choice radio rows, each bound to a SelectionItemData. Tapping either the
 * radio button or the whole row selects every item whose day count equals the tapped item's,
 * clears the rest, and redraws the list. The chosen state lives on the items, and getItems reads
 * it back.
 */
package app.dashboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.settings.SelectionItemData;

import app.databinding.SelectionItemBaseBinding;
import app.selection.dialog.SelectionBottomSheetFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SelectionItemData> items;

    public SelectionAdapter(List<SelectionItemData> items, SelectionBottomSheetFragment selectionBottomSheetFragment, int position) {
        this.items = items;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_account_setttings_selection, parent, false);
        return new SelectionViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        SelectionItemData data = items.get(position);
        SelectionViewHolder selectionViewHolder = (SelectionViewHolder) holder;
        selectionViewHolder.bind(data);
        // Both branches set the checked state, because a recycled row keeps its last value.
        if (data.isSelected()) {
            selectionViewHolder.binding.radioButton.setChecked(true);
        } else {
            selectionViewHolder.binding.radioButton.setChecked(false);
        }
        bindClickListeners(selectionViewHolder, position);
    }

    /**
     * Items with equal day counts are selected together. Example: with days 7, 14 and 7, tapping
     * row 0 selects rows 0 and 2 and clears row 1.
     */
    private void selectByDays(int position, View view) {
        for (SelectionItemData data : items) {
            if (data.getDays() == items.get(position).getDays()) {
                data.setSelected(true);
            } else
                data.setSelected(false);
        }
        // A full refresh is needed because any row's radio state may have changed.
        notifyDataSetChanged();
    }

    /**
     * Same rule as selectByDays, wired to taps on the whole row.
     */
    private void selectByDaysAlt(int position, View view) {
        for (SelectionItemData data : items) {
            if (data.getDays() == items.get(position).getDays()) {
                data.setSelected(true);

            } else
                data.setSelected(false);

        }

        notifyDataSetChanged();
    }

    public final void bindClickListeners(SelectionViewHolder holder, int position) {
        // The position is captured at bind time and read from items only when the tap happens.
        holder.binding.radioButton.setOnClickListener(view -> selectByDays(position, view));
        holder.binding.parentLayout.setOnClickListener(v -> selectByDaysAlt(position, v));
    }

    public List<SelectionItemData> getItems() {
        return items;
    }

    public class SelectionViewHolder extends RecyclerView.ViewHolder {
        public SelectionItemBaseBinding binding;

        public SelectionViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        public void bind(SelectionItemData viewModel) {
            // The layout receives the item for its own binding expressions.
            binding.setItem(viewModel);
        }
    }
}
