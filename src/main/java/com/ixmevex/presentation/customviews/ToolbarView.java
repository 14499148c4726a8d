package com.ixmevex.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

import app.core.listener.BackClickListener;
import app.core.listener.CancelClickListener;

/**
 * A screen's header: a back button, the title and a cancel button, inflated from
 * {@code view_toolbar} through its binding.
 */
public class ToolbarView extends FrameLayout {

    public final View layoutBack;
    public final View layoutCancel;
    public final TextView tvText;

    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.view_toolbar);
    }

    /**
     * Inflates the given toolbar layout, which has the back, title and cancel views of
     * {@code view_toolbar}.
     */
    protected ToolbarView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true);
        View root = binding.getRoot();
        layoutBack = root.findViewById(R.id.layoutBack);
        layoutCancel = root.findViewById(R.id.layoutCancel);
        tvText = root.findViewById(R.id.tvText);
    }

    /**
     * Shows the title given as a string resource.
     */
    public void setToolbarTitle(int titleRes) {
        tvText.setText(titleRes);
    }

    /**
     * Shows the given title.
     */
    public void setToolbarTitle(CharSequence title) {
        tvText.setText(title);
    }

    /**
     * Shows or hides the back and the cancel button.
     */
    public void setButtonsVisible(boolean showBack, boolean showCancel) {
        layoutBack.setVisibility(showBack ? VISIBLE : INVISIBLE);
        layoutCancel.setVisibility(showCancel ? VISIBLE : INVISIBLE);
    }

    /**
     * Calls the listener when the back button is pressed.
     */
    public void setBackBtnListener(BackClickListener listener) {
        layoutBack.setOnClickListener(v -> listener.onBackButtonClick());
    }

    /**
     * Calls the listener when the cancel button is pressed.
     */
    public void setCancelBtnListener(CancelClickListener listener) {
        layoutCancel.setOnClickListener(v -> listener.onCancelButtonClick());
    }
}
