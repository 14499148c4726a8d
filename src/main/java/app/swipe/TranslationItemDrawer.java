package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c.j.o.v;
import c.w.d.f_2;

/**
 * Works through v.p0 and v.q0 rather than the canvas, so b and c do nothing.
 */
public class TranslationItemDrawer implements f_2 {

    @Override
    public void a(View view) {
        // Passes 0 to both, where d passes dX and dY.
        v.p0(view, 0);
        v.q0(view, 0);
    }

    @Override
    public void b(View view) {
        // do nothing
    }

    @Override
    public void c(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // do nothing
    }

    @Override
    public void d(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        v.p0(view, dX);
        v.q0(view, dY);
    }

}
