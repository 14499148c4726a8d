/*
 * Lifts the row under an active touch above every other child of the RecyclerView, while keeping
 * the translation drawing of TranslationItemDrawer. onDraw saves the row's elevation in a view tag
 * the first time it runs with the touch active and then raises it; clearView puts the saved value
 * back and clears the tag.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.ixmevex.app.R;

public class ElevatingItemDrawer extends TranslationItemDrawer {

    @Override
    public void clearView(View view) {
        Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float in the tag is restored; otherwise the elevation is left as it is.
        if (originalElevation != null && originalElevation instanceof Float) {
            ViewCompat.setElevation(view, (Float) originalElevation);
        }
        // Clearing the tag lets the next interaction record a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);

        super.clearView(view);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The tag check makes this run once per interaction; without it later frames would store
        // the raised value as the original. Example: siblings at elevation 2 and 4 raise the row
        // to 5.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            final float originalElevation = ViewCompat.getElevation(view);
            final float newElevation = 1f + findMaxElevation(recyclerView, view);
            ViewCompat.setElevation(view, newElevation);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }

        super.onDraw(canvas, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }

    public final float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        // Starting at 0 means that with no other children this returns 0, and onDraw sets 1.
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

}
