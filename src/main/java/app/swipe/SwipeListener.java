package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe and drag support for the rows of a list, on the library's {@link ItemTouchHelper}: the
 * lists attach it with their {@link Callback}, which decides what a swipe or a move does.
 */
public class SwipeListener extends ItemTouchHelper {

    /**
     * The list this helper is attached to, or null.
     */
    private RecyclerView recyclerView;

    /**
     * Decides the allowed movements of a row and what a swipe or a move does.
     */
    public abstract static class Callback extends ItemTouchHelper.Callback {
    }

    public SwipeListener(Callback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Same as {@link #attachToRecyclerView(RecyclerView)}.
     */
    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /**
     * A row was tapped: any swipe in progress is let go, so the list starts afresh.
     */
    public void onItemClick() {
        RecyclerView attached = recyclerView;
        if (attached != null) {
            super.attachToRecyclerView(null);
            super.attachToRecyclerView(attached);
        }
    }
}
