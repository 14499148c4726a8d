/*
 * Keeps typed access to a card layout's CardView only: the constructor receives four views but
 * stores just cardView, dropping imageView, parentView and textView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView imageView, RelativeLayout parentView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public final CardView cardView;
}
