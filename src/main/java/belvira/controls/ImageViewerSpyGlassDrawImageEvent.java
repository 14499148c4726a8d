package belvira.controls;

import android.graphics.Canvas;

import belvira.LeadEvent;
import belvira.LeadRectD;

/**
 * Data for drawing the content of a spy glass: the canvas (in viewer coordinates, clipped to the glass) and the
 * glass rectangle.
 */
public class ImageViewerSpyGlassDrawImageEvent extends LeadEvent {
    private static final long serialVersionUID = 1L;

    private final transient Canvas mCanvas;
    private final LeadRectD mDestinationRectangle;

    public ImageViewerSpyGlassDrawImageEvent(Object source, Canvas canvas, LeadRectD destinationRectangle) {
        super(source);
        mCanvas = canvas;
        mDestinationRectangle = destinationRectangle;
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public LeadRectD getDestinationRectangle() {
        return mDestinationRectangle;
    }
}
