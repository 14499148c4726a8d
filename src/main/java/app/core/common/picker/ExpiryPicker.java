package app.core.common.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog that picks a card's expiry month and year (layout {@code dialog_month_picker}): the
 * month from the month grid, the year from the year wheel, which runs from this year to twenty
 * years on. OK hands the choice to the pick listener and closes; Cancel goes to the cancel
 * listener.
 */
public class ExpiryPicker {

    /**
     * Receives the chosen expiry: month 1 to 12 and the year; day is 1 and hour 0, and value is
     * the choice as "MM/yyyy".
     */
    public interface OnPickListener {
        void onPick(int month, int day, int hour, int year, String value);
    }

    /**
     * Called when the user cancels, with the picker to close.
     */
    public interface OnCancelListener {
        void onCancel(ExpiryPicker picker);
    }

    private static final int YEARS = 20;

    private final Context context;
    private Locale locale = Locale.getDefault();
    private OnPickListener pickListener;
    private OnCancelListener cancelListener;
    private Dialog dialog;
    private int month;
    private int year;

    public ExpiryPicker(Context context) {
        this.context = context;
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
    }

    /**
     * The language of the month names.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.pickListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Opens the dialog on the last chosen month and year.
     */
    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null);
        int firstYear = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker yearPicker = view.findViewById(R.id.yearPicker);
        yearPicker.setMinValue(firstYear);
        yearPicker.setMaxValue(firstYear + YEARS);
        yearPicker.setValue(Math.max(firstYear, Math.min(year, firstYear + YEARS)));
        RecyclerView months = view.findViewById(R.id.rvMonth);
        months.setLayoutManager(new GridLayoutManager(context, 4));
        months.setAdapter(new MonthAdapter(new DateFormatSymbols(locale).getShortMonths()));
        view.findViewById(R.id.btnOk).setOnClickListener(v -> {
            year = yearPicker.getValue();
            dismiss();
            if (pickListener != null) {
                pickListener.onPick(month, 1, 0, year, String.format(Locale.ROOT, "%02d/%d", month, year));
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Closes the dialog if it is open.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The twelve months; the chosen one is marked.
     */
    private final class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] names;

        MonthAdapter(String[] names) {
            this.names = names;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(8, 24, 8, 24);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(names[position]);
            boolean chosen = position + 1 == month;
            text.setTextColor(chosen ? Color.WHITE : Color.BLACK);
            text.setBackgroundColor(chosen ? Color.rgb(0, 90, 160) : Color.TRANSPARENT);
            text.setOnClickListener(v -> {
                month = holder.getAdapterPosition() + 1;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return 12;
        }
    }
}
