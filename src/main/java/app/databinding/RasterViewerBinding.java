/*
 * Base binding that keeps three of the eight views its constructor receives: an ImageView, a
 * RasterImageViewer and a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customviews.ToolbarView;

import belvira.controls.RasterImageViewer;

public abstract class RasterViewerBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final RasterImageViewer viewer;
    public final LinearLayout container;

    public RasterViewerBinding(Object object, View view, int n, RelativeLayout relativeLayout, RippleLayout rippleLayout, ImageView imageView, RasterImageViewer rasterImageViewer, AppCompatImageView appCompatImageView, ImageView imageView2, LinearLayout linearLayout, ToolbarView toolbarView) {
        super(object, view, n);
        // The parameter imageView shadows the field, so the field gets the first ImageView
        // argument; imageView2 is not stored.
        this.imageView = imageView;
        this.viewer = rasterImageViewer;
        this.container = linearLayout;
    }
}
