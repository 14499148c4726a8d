package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.w.d.f_2;

/**
 * Draws the child itself onto the canvas. Action state 2 is handled in c and every other state in
 * d, so each row is drawn by only one of the two.
 */
public class DefaultItemDrawer implements f_2 {

    @Override
    public void a(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // action state 2: drag
        if (actionState == 2) {
            drawChild(canvas, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void d(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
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
