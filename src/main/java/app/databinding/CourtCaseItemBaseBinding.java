/*
 * Holds the five views of a list row as public final fields, taken in a fixed order from a
 * subclass after the ViewDataBinding constructor runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the court-case row binding: the row, its label, its icon and the divider under it.
 */
public abstract class CourtCaseItemBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout rootContainer;
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView labelText;
    public final android.view.View dividerView;

    /**
     * rootContainer and rootLayout are both LinearLayouts and are told apart only by position.
     * Swapping them still compiles.
     */
    public CourtCaseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootContainer
        , android.widget.ImageView iconView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView labelText
        , android.view.View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }
}
