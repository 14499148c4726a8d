/*
 * Supplies rows for a list of strings, each showing its value, a checkmark on the selected
 * position when checkmarks are enabled, and a divider. Each row gets a touch listener that swaps
 * its text and background colors, using two colors resolved from the current theme, and restores
 * them when the touch ends. On release it records the touched position in mSelectedIndex, redraws
 * the list, and forwards the click to mOnItemClickListener. getView and the touch handler share
 * mSelectedIndex, so a redraw moves the checkmark to the newly touched row.
 */
package belvira.demos;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class InvertColorArrayAdapter extends ArrayAdapter<String> {
    /**
     * When true, pressing a row leaves its colors alone, and releasing it makes them flash
     * inverted for 100 ms instead.
     */
    public boolean mIsScrollable;
    public boolean mShowCheckmark;
    /**
     * -1 matches no position, because positions start at 0, so no checkmark shows until a row is
     * chosen.
     */
    public int mSelectedIndex;
    /**
     * The same list handed to the superclass; getView reads row text from this reference.
     */
    public List<String> mValues;
    public AdapterView.OnItemClickListener mOnItemClickListener;

    public InvertColorArrayAdapter(Context context, List<String> values) {
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0, values);
        mValues = values;
        mIsScrollable = false;
        mShowCheckmark = false;
        mSelectedIndex = -1;
    }

    public InvertColorArrayAdapter(Context context, List<String> values, boolean isScrollable, boolean showCheckmark, int selectedIndex) {
        super(context, 0, values);
        mValues = values;
        mIsScrollable = isScrollable;
        mShowCheckmark = showCheckmark;
        mSelectedIndex = selectedIndex;
    }

    /**
     * Only stores the index; rows already on screen keep their old checkmark until getView runs
     * for them again, for example after notifyDataSetChanged.
     */
    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    public List<String> getValues() {
        return mValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);

        TextView option = (TextView) convertView.findViewById(R.id.tv_option);
        option.setText(mValues.get(position));

        final TextView checkmark = (TextView) convertView.findViewById(R.id.tv_checkmark);
        // Hide the checkmark first, because convertView may be a recycled row that showed a
        // checkmark for another position.
        checkmark.setVisibility(View.INVISIBLE);

        if (mShowCheckmark && mSelectedIndex == position) {
            checkmark.setVisibility(View.VISIBLE);
        }

        final View background = convertView.findViewById(R.id.background);

        // Both colors are resolved from theme attributes on every call; their data fields hold the
        // resolved color values.
        TypedValue dialogBackgroundColorValue = new TypedValue();
        final TypedValue accentLightColorValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.colorDialogBackground, dialogBackgroundColorValue, true);
        theme.resolveAttribute(R.attr.colorAccentLight, accentLightColorValue, true);

        // Copy the colors so the inner class can use them
        final int dialogBackgroundColor = dialogBackgroundColorValue.data;
        final int accentLightColor = accentLightColorValue.data;

        // Setting a new listener replaces the one from a recycled row, so the listener always acts
        // on the position being bound now.
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Do not change the color for scrollable lists
                    if (!mIsScrollable) {
                        // Invert the colors
                        option.setTextColor(dialogBackgroundColor);
                        background.setBackgroundColor(accentLightColor);
                        checkmark.setTextColor(dialogBackgroundColor);
                    }

                    // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP or
                    // ACTION_CANCEL for this touch.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!mIsScrollable) {
                        // Revert the colors
                        option.setTextColor(accentLightColor);
                        background.setBackgroundColor(dialogBackgroundColor);
                        checkmark.setTextColor(accentLightColor);
                    } else {
                        // Semi-invert for scrollable
                        option.setTextColor(dialogBackgroundColor);
                        background.setBackgroundColor(accentLightColor);
                        checkmark.setTextColor(dialogBackgroundColor);

                        // Revert the colors after a short delay
                        final Handler handler = new Handler();
                        // The Handler is created on the thread handling the touch, so the restore
                        // runs on that thread 100 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                option.setTextColor(accentLightColor);
                                background.setBackgroundColor(dialogBackgroundColor);
                                checkmark.setTextColor(accentLightColor);
                            }
                        }, 100);
                    }

                    if (mShowCheckmark) {
                        checkmark.setVisibility(View.VISIBLE);
                        // Tapping position 3 while 1 is selected sets the index to 3, and the
                        // redraw then hides row 1's checkmark and shows row 3's.
                        mSelectedIndex = position;
                        notifyDataSetChanged();
                    }

                    // Forward to the parent's on item click listener
                    if( mOnItemClickListener != null )
                        mOnItemClickListener.onItemClick(null, v, position, getItemId(position));


                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!mIsScrollable) {
                        // Revert the colors
                        option.setTextColor(accentLightColor);
                        background.setBackgroundColor(dialogBackgroundColor);
                        checkmark.setTextColor(accentLightColor);
                    }
                }

                // Every event other than ACTION_DOWN falls through to here and is reported as not
                // consumed.
                return false;
            }
        });

        View divider = convertView.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Returns -1 when no row has been chosen and none was given to the constructor.
     */
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
