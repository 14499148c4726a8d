/*
 * Abstract base that holds four views of a layout, a RecyclerView, a SettingsToolbarView and two
 * TextViews, each assigned once by the constructor that a concrete binding calls with its mapped
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SettingsToolbarView toolbar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;


    /**
     * Of the six views passed in, only four are kept; layoutBase and viewLine are not stored.
     */
    public RecyclerToolbarBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.LinearLayout layoutBase
        , @NonNull android.widget.TextView subtitleView
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerCreditCards
        , @NonNull com.ixmevex.presentation.customviews.SettingsToolbarView toolbar
        , @NonNull android.widget.TextView tvTitle
        , @NonNull android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from the parameter names: recyclerView takes recyclerCreditCards
        // and titleView takes tvTitle.
        this.recyclerView = recyclerCreditCards;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = tvTitle;
    }
}
