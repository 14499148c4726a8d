package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedListener;
import belvira.converters.RasterImageConverter;

/**
 * An {@link ImageViewer} that shows the current page of a {@link RasterImage} and follows its changes.
 */
public class RasterImageViewer extends ImageViewer {
    private RasterImage mImage;
    private boolean mAutoFreeImages = true;

    private final RasterImageChangedListener mImageChangedListener = new RasterImageChangedListener() {
        @Override
        public void onImageChanged(RasterImageChangedEvent event) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mImage != null && !mImage.isDisposed()) {
                        showImage();
                    }
                }
            });
        }
    };

    public RasterImageViewer(Context context) {
        super(context);
    }

    public RasterImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets the image shown, or null.
     */
    public RasterImage getImage() {
        return mImage;
    }

    /**
     * Shows an image (null for none). The image shown before is disposed when {@link #getAutoFreeImages()} is true.
     */
    public void setImage(RasterImage image) {
        RasterImage old = mImage;
        if (old != null) {
            old.removeChangedListener(mImageChangedListener);
        }
        mImage = image;
        if (image != null) {
            image.addChangedListener(mImageChangedListener);
        }
        showImage();
        if (mAutoFreeImages && old != null && old != image) {
            old.dispose();
        }
    }

    private void showImage() {
        Bitmap old = getDisplayBitmap();
        setDisplayBitmap(mImage != null ? RasterImageConverter.convertToBitmap(mImage, 100) : null);
        if (old != null) {
            old.recycle();
        }
    }

    /**
     * Gets whether an image is disposed when another replaces it.
     */
    public boolean getAutoFreeImages() {
        return mAutoFreeImages;
    }

    public void setAutoFreeImages(boolean value) {
        mAutoFreeImages = value;
    }
}
