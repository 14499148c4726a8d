package belvira.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import belvira.LeadEvent;
import belvira.LeadMatrix;
import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedListener;
import belvira.annotations.engine.AnnAutomationControlGetContainersCallback;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnDataProvider;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnPointerListener;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.converters.RasterImageConverter;

/**
 * An {@link ImageViewer} that shows the current page of a {@link RasterImage} and follows its changes. It is also the
 * control that annotation automation runs on: the automation's containers are drawn over the image, in image pixels
 * mapped to the view at its zoom and scroll, and touches go to the automation before the interactive mode.
 */
public class RasterImageViewer extends ImageViewer implements IAnnAutomationControl {
    private RasterImage mImage;
    private boolean mAutoFreeImages = true;
    private Object mAutomationObject;
    private AnnContainer mAutomationContainer;
    private AnnAutomationControlGetContainersCallback mAutomationContainersCallback;
    private AnnRenderingEngine mRenderingEngine;
    private final ArrayList<AnnPointerListener> mAutomationTouchListeners = new ArrayList<>();
    private final ArrayList<AnnEventListener> mAutomationSizeChangedListeners = new ArrayList<>();
    private final ArrayList<AnnEventListener> mAutomationTransformChangedListeners = new ArrayList<>();

    private final GestureDetector mDoubleTapDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    AnnPointerEvent event = AnnPointerEvent.create(RasterImageViewer.this,
                            LeadPointD.create(e.getX(), e.getY()));
                    for (AnnPointerListener listener : new ArrayList<>(mAutomationTouchListeners)) {
                        listener.onPointerDoubleTap(event);
                    }
                    return event.isHandled();
                }
            });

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

    // ------------------------------------------------------------------ annotation automation

    @Override
    protected void setDisplayBitmap(Bitmap bitmap) {
        super.setDisplayBitmap(bitmap);
        fireAutomationEvent(mAutomationSizeChangedListeners);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fireAutomationEvent(mAutomationSizeChangedListeners);
    }

    @Override
    protected void onTransformChanged() {
        fireAutomationEvent(mAutomationTransformChangedListeners);
    }

    private void fireAutomationEvent(ArrayList<AnnEventListener> listeners) {
        for (AnnEventListener listener : new ArrayList<>(listeners)) {
            listener.onAnnEvent(LeadEvent.getEmpty(this));
        }
    }

    /**
     * Hands a touch to the automation's pointer listeners first; a touch they handle does not reach the interactive
     * mode.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mAutomationTouchListeners.isEmpty()) {
            AnnPointerEvent event = AnnPointerEvent.create(this, LeadPointD.create(ev.getX(), ev.getY()));
            for (AnnPointerListener listener : new ArrayList<>(mAutomationTouchListeners)) {
                switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onPointerDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    listener.onPointerMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onPointerUp(event);
                    break;
                default:
                    break;
                }
            }
            boolean doubleTapHandled = mDoubleTapDetector.onTouchEvent(ev);
            if (event.isHandled() || doubleTapHandled) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Draws the automation's containers over the image while one is attached.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAutomationContainer == null || mAutomationContainersCallback == null || mRenderingEngine == null) {
            return;
        }
        for (AnnContainer container : mAutomationContainersCallback.getContainers()) {
            mRenderingEngine.attach(container, canvas);
            mRenderingEngine.render(new LeadRectD(0, 0, getWidth(), getHeight()), false);
            mRenderingEngine.detach();
        }
    }

    @Override
    public void automationAttach(AnnContainer container) {
        mAutomationContainer = container;
        invalidate();
    }

    @Override
    public void automationDetach() {
        mAutomationContainer = null;
        invalidate();
    }

    @Override
    public void automationInvalidate(LeadRectD rect) {
        if (rect.isEmpty()) {
            invalidate();
        } else {
            invalidate((int) Math.floor(rect.getLeft()), (int) Math.floor(rect.getTop()),
                    (int) Math.ceil(rect.getRight()), (int) Math.ceil(rect.getBottom()));
        }
    }

    @Override
    public boolean getAutomationEnabled() {
        return true;
    }

    /**
     * Returns null: the viewer hands no image data to redaction and encryption.
     */
    @Override
    public AnnDataProvider getAutomationDataProvider() {
        return null;
    }

    /**
     * Maps image pixels to control pixels: the current scale, and the image's top-left corner in the view (centering
     * and scroll included).
     */
    @Override
    public LeadMatrix getAutomationTransform() {
        double scale = getCurrentScaleFactor();
        LeadPointD origin = convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(0, 0));
        return new LeadMatrix(scale, 0, 0, scale, origin.getX(), origin.getY());
    }

    @Override
    public LeadPoint getAutomationScrollOffset() {
        return getScrollOffset();
    }

    /**
     * Returns false: the viewer shows image pixels, not inches.
     */
    @Override
    public boolean getAutomationUseDpi() {
        return false;
    }

    /**
     * Gets the horizontal resolution of the image shown, or 96 without one.
     */
    @Override
    public double getAutomationXResolution() {
        return mImage != null ? mImage.getXResolution() : 96;
    }

    /**
     * Gets the vertical resolution of the image shown, or 96 without one.
     */
    @Override
    public double getAutomationYResolution() {
        return mImage != null ? mImage.getYResolution() : 96;
    }

    @Override
    public double getAutomationDpiX() {
        return getResources().getDisplayMetrics().xdpi;
    }

    @Override
    public double getAutomationDpiY() {
        return getResources().getDisplayMetrics().ydpi;
    }

    @Override
    public Object getAutomationObject() {
        return mAutomationObject;
    }

    @Override
    public void setAutomationObject(Object value) {
        mAutomationObject = value;
    }

    /**
     * Does nothing: the viewer shows one image, so its answers are the same for every container.
     */
    @Override
    public void setAutomationContainerIndex(int index) {
    }

    @Override
    public AnnAutomationControlGetContainersCallback getAutomationGetContainersCallback() {
        return mAutomationContainersCallback;
    }

    @Override
    public void setAutomationGetContainersCallback(AnnAutomationControlGetContainersCallback value) {
        mAutomationContainersCallback = value;
    }

    @Override
    public AnnRenderingEngine getRenderingEngine() {
        return mRenderingEngine;
    }

    @Override
    public void setRenderingEngine(AnnRenderingEngine value) {
        mRenderingEngine = value;
    }

    @Override
    public void addAutomationTouchListener(AnnPointerListener listener) {
        mAutomationTouchListeners.add(listener);
    }

    @Override
    public void removeAutomationTouchListener(AnnPointerListener listener) {
        mAutomationTouchListeners.remove(listener);
    }

    @Override
    public void addAutomationSizeChangedListener(AnnEventListener listener) {
        mAutomationSizeChangedListeners.add(listener);
    }

    @Override
    public void removeAutomationSizeChangedListener(AnnEventListener listener) {
        mAutomationSizeChangedListeners.remove(listener);
    }

    @Override
    public void addAutomationTransformChangedListener(AnnEventListener listener) {
        mAutomationTransformChangedListeners.add(listener);
    }

    @Override
    public void removeAutomationTransformChangedListener(AnnEventListener listener) {
        mAutomationTransformChangedListeners.remove(listener);
    }

    /**
     * Does nothing: the viewer never uses the DPI (see {@link #getAutomationUseDpi()}), so that event never comes.
     */
    @Override
    public void addAutomationUseDpiChangedListener(AnnEventListener listener) {
    }

    @Override
    public void removeAutomationUseDpiChangedListener(AnnEventListener listener) {
    }
}
