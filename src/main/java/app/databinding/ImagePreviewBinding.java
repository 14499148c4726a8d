/*
 * Keeps the back and done text views, the rotate image view, a RasterImageViewer and a
 * ThumbPreviewView of one layout in final fields, after passing the binding component, root and
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.util.ThumbPreviewView;

import belvira.controls.RasterImageViewer;

public abstract class ImagePreviewBinding extends ViewDataBinding {
  public final TextView backButton;

  public final TextView doneButton;

  public final ImageView rotateButton;

  public final RasterImageViewer imageViewer;

  public final ThumbPreviewView thumbPreviewView;

  public ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, TextView doneButton, ImageView rotateButton, RasterImageViewer imageviewer,
      RippleLayout layoutBack, RippleLayout layoutDone, RippleLayout layoutRotate,
      RelativeLayout routToolbar, ThumbPreviewView thumbPreviewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.rotateButton = rotateButton;
    // The parameter is spelled imageviewer and the field imageViewer; backButton, doneButton,
    // rotateButton and thumbPreviewView keep their names.
    this.imageViewer = imageviewer;
    this.thumbPreviewView = thumbPreviewView;
  }
}
