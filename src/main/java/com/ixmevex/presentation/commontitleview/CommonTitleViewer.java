package com.ixmevex.presentation.commontitleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import app.databinding.CommonTitleViewerBaseBinding;

/**
 * A settings row: a title (layout attribute {@code titleText}), a description under it and an
 * image at its end, inflated from {@code view_common_title_viewer} through its binding.
 */
public class CommonTitleViewer extends FrameLayout {

    public final CommonTitleViewerBaseBinding binding;

    public CommonTitleViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_common_title_viewer, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleViewer);
        binding.tvTitle.setText(a.getText(R.styleable.CommonTitleViewer_titleText));
        a.recycle();
        setClickable(true);
    }

    /**
     * Shows the text under the title.
     */
    public void setDescription(String description) {
        binding.tvDescription.setText(description);
    }

    /**
     * Returns the text shown under the title.
     */
    public String getDescription() {
        return binding.tvDescription.getText().toString();
    }

    /**
     * Shows the given image at the end of the row.
     */
    public void setImageSrc(Drawable drawable) {
        binding.imageView.setImageDrawable(drawable);
    }
}
