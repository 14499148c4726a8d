package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchUIUtil;

/**
 * Draws the child itself onto the canvas. Action state 2 is handled in onDrawOver and every other
 * state in onDraw, so each row is drawn by only one of the two.
 */
public class DefaultItemDrawer implements ItemTouchUIUtil {

    @Override
    public void clearView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // action state 2: drag
        if (actionState == 2) {
            drawChild(canvas, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != 2) {
            drawChild(canvas, recyclerView, view, dX, dY);
        }
    }

    /**
     * save and restore bracket the translate, so the offset applies to this child only and not to
     * later drawing.
     */
    public final void drawChild(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY) {
        canvas.save();
        canvas.translate(dX, dY);
        recyclerView.drawChild(canvas, view, 0);
        canvas.restore();
    }

}
