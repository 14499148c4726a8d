package com.ixmevex.presentation.customspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A drop-down chooser shown as a text field: it shows the selected entry, and a tap opens the
 * list of entries under it.
 */
public class MaterialSpinner extends AppCompatTextView {

    public ListAdapter adapter;
    public int selectedIndex = -1;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showList());
    }

    /**
     * Uses the given entries, each shown by its {@code toString()}.
     */
    public <T> void setItems(List<T> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    /**
     * Uses the entries of the given adapter and selects the first one.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        setSelectedIndex(0);
    }

    /**
     * Selects and shows the entry at the given position.
     */
    public void setSelectedIndex(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(adapter.getItem(position)));
    }

    public final void showList() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
        });
        popup.show();
    }
}
