package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.adapter.NotificationAdapter;

import timber.log.Timber;

/**
 * Callback triggered when a user interact with RecyclerView items.
 */
public class SwipeActionCallback extends SwipeListener.Callback {


    /**
     * Reorders only when the adapter is a NotificationAdapter. Other adapters still get true, so
     * the move is reported as done without any data change.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (recyclerView.getAdapter() instanceof NotificationAdapter)
            ((NotificationAdapter)recyclerView.getAdapter()).moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    /**
     * Swiping removes nothing; the row is only translated in onChildDraw.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no action on swipe
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag flags 3, swipe flags 16
        return SwipeListener.Callback.makeMovementFlags(3, 16);
    }

    /**
     * super is called only for purely vertical movement, where dY is nonzero and dX is zero.
     * Horizontal swipes are drawn only by translating contentView.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (dY != 0 && dX == 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        NotificationAdapter.NotificationViewHolder holder =
                viewHolder instanceof NotificationAdapter.NotificationViewHolder
                        ? (NotificationAdapter.NotificationViewHolder)viewHolder : null;

        // Swipeable items: limit the content translation to the delete view's width
        if(viewHolder instanceof NotificationAdapter.SwipeViewHolder) {
            // Clamp example: with a deleteView 200 px wide, a dX of -350 becomes -200, so the
            // content never slides further than the delete view. Any exception, including one from
            // a null holder, goes to Timber.e and this frame is skipped.
            try {
                if (dX < -holder.deleteView.getWidth())
                    dX = -holder.deleteView.getWidth();
                holder.contentView.setTranslationX(dX);
            }
            catch (Exception e){
                Timber.e(e.getMessage());
            }
            return;
        }

        else if (viewHolder instanceof NotificationAdapter.NotificationViewHolder)
            holder.contentView.setTranslationX(dX);

        if (dY != 0 && dX==0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        if(viewHolder instanceof NotificationAdapter.SwipeViewHolder){
            NotificationAdapter.NotificationViewHolder notificationsHolder =
                    viewHolder instanceof NotificationAdapter.NotificationViewHolder
                            ? (NotificationAdapter.NotificationViewHolder)viewHolder : null;
            if (dX < -notificationsHolder.deleteView.getWidth())
                dX = -notificationsHolder.deleteView.getWidth();

            notificationsHolder.deleteView.setTranslationX(dX);
        }

        else if (viewHolder instanceof NotificationAdapter.NotificationViewHolder)
            ((NotificationAdapter.NotificationViewHolder)viewHolder).contentView.setTranslationX(dX);

    }

}
