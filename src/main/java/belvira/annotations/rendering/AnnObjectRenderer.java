package belvira.annotations.rendering;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnLabelRenderer;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.IAnnThumbStyle;

/**
 * The AnnObjectRenderer class is an abstract class that provides a base for renderers to draw a specific
 * type of annotation object.
 */
public abstract class AnnObjectRenderer implements IAnnObjectRenderer {
    /**
     * Stays null until initialize succeeds; every drawing helper does nothing while the engine is
     * null or is not an AnnAndroidRenderingEngine.
     */
    private AnnRenderingEngine _renderingEngine;

    /**
     * Set by beginClipPath and cleared by endClipPath, so it reads true only between those two
     * calls.
     */
    private boolean _clipPath;

    private IAnnLabelRenderer _labelRenderer;
    private IAnnThumbStyle _locationsThumbStyle;
    private IAnnThumbStyle _rotateCenterThumbStyle;
    private IAnnThumbStyle _rotateGripperThumbStyle;

    /**
     * Initializes a new instance of the {@link AnnObjectRenderer} class.
     */
    public AnnObjectRenderer() {
        _clipPath = false;
        _renderingEngine = null;
    }

    /**
     * Gets a value indicating whether the container of the object requires clipping.
     * 
     * @return true, if we need to clip; otherwise false.
     */
    public boolean getClipPath() {
        return _clipPath;
    }

    /**
     * Specifies whether the container of the object requires clipping.
     * 
     * @param value
     *            The value.
     */
    public void setClipPath(boolean value) {
        _clipPath = value;
    }

    /**
     * Gets the label renderer.
     * 
     * @return The label renderer.
     */
    @Override
    public IAnnLabelRenderer getLabelRenderer() {
        return this._labelRenderer;
    }

    /**
     * Sets the label renderer.
     * 
     * @param value
     *            The label renderer.
     */
    @Override
    public void setLabelRenderer(IAnnLabelRenderer value) {
        _labelRenderer = value;
    }

    /**
     * Gets the locations thumb style.
     * 
     * @return The thumb style object.
     */
    @Override
    public IAnnThumbStyle getLocationsThumbStyle() {
        return _locationsThumbStyle;
    }

    /**
     * Sets the locations thumb style.
     * 
     * @param value
     *            The thumb style object.
     */
    @Override
    public void setLocationsThumbStyle(IAnnThumbStyle value) {
        _locationsThumbStyle = value;
    }

    /**
     * Gets the rotate center thumb style.
     * 
     * @return The thumb style object.
     */
    @Override
    public IAnnThumbStyle getRotateCenterThumbStyle() {
        return _rotateCenterThumbStyle;
    }

    /**
     * Sets the rotate center thumb style.
     * 
     * @param value
     *            The thumb style object.
     */
    @Override
    public void setRotateCenterThumbStyle(IAnnThumbStyle value) {
        _rotateCenterThumbStyle = value;
    }

    /**
     * Gets the rotate gripper thumb style.
     * 
     * @return The thumb style object.
     */
    @Override
    public IAnnThumbStyle getRotateGripperThumbStyle() {
        return _rotateGripperThumbStyle;
    }

    /**
     * Sets the rotate gripper thumb style.
     * 
     * @param value
     *            The thumb style object.
     */
    @Override
    public void setRotateGripperThumbStyle(IAnnThumbStyle value) {
        _rotateGripperThumbStyle = value;
    }

    /**
     * Gets the rendering engine.
     * 
     * @return The AnnRenderingEngine object.
     */
    @Override
    public AnnRenderingEngine getRenderingEngine() {
        return _renderingEngine;
    }

    /**
     * Initialize the current rendering engine.
     * 
     * @param renderingEngine
     *            The AnnRenderingEngine object to assign.
     */
    @Override
    public void initialize(final AnnRenderingEngine renderingEngine) {
        // The licence check runs before any state is touched, so a locked annotations feature
        // leaves the renderer uninitialized.
        if (RasterSupport.isLocked(RasterSupportType.ANNOTATIONS)) {
            throw new RasterException(RasterExceptionCode.ANNOTATIONS_NOT_ENABLED);
        }

        if (renderingEngine == null)
            ExceptionHelper.argumentNullException("renderingException");

        // The engine is stored before the label renderer is set up, so the label renderer and this
        // renderer share the same engine.
        _renderingEngine = renderingEngine;

        // Create the label renderer
        if (_labelRenderer == null)
            _labelRenderer = new AnnLabelRenderer();

        _labelRenderer.initialize(renderingEngine);
    }

    /**
     * Gets the points of an annotation object used for rendering.
     * 
     * @param containerMapper
     *            The AnnContainerMapper object that maps coordinates between the different containers.
     * @param annObject
     *            The annotation object.
     * @return The points of the AnnObject object.
     */
    @Override
    public LeadPointD[] getRenderPoints(final AnnContainerMapper containerMapper, final AnnObject annObject) {
        if (containerMapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }
        if (annObject == null) {
            ExceptionHelper.argumentNullException("annObject");
        }

        // Builds a new array each call, so resizing or replacing slots in it does not change the
        // object's point list.
        return annObject.getPoints().toArray(new LeadPointD[0]);
    }

    /**
     * Adds the specified object to the container.
     * 
     * @param annObject
     *            The specified object.
     */
    @Override
    public void addObject(final AnnObject annObject) {
    }

    /**
     * Removes the specified object from the container.
     * 
     * @param annObject
     *            The specified object.
     */
    @Override
    public void removeObject(final AnnObject annObject) {
    }

    /**
     * Renders the object with the different operations.
     * 
     * @param mapper
     *            The mapper object that helps translate the coordinates between the default and viewer container.
     * @param annObject
     *            The object to render.
     */
    @Override
    public abstract void render(final AnnContainerMapper mapper, final AnnObject annObject);

    /**
     * Highlights the bounds of the object when it is the current alignment target.
     * 
     * @param mapper
     *            The mapper object that helps translate the coordinates between the default and viewer container.
     * @param annObject
     *            The object to highlight.
     */
    public void renderAlignmentTarget(final AnnContainerMapper mapper, final AnnObject annObject) {
        // Draws only for the current alignment target, and only when an Android canvas is
        // available.
        if (annObject.isAlignmentTarget()) {
            final AnnAndroidRenderingEngine canvasRenderingEngine = (_renderingEngine instanceof AnnAndroidRenderingEngine)
                ? (AnnAndroidRenderingEngine)_renderingEngine
                : null;

            if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
                // A fixed translucent fill at 0.4 opacity, so the object under the highlight stays
                // visible.
                Paint paint = AnnAndroidRenderingEngine.toPaint(new AnnSolidColorBrush("#87CEFA"), 0.4);
                LeadPointD[] renderPoints = getRenderPoints(mapper, annObject);

                // Use a rectangle object to compute the bounds of the rendered points
                AnnObject rAnnObject = new AnnRectangleObject();
                // The list is cleared so the computed bounds come only from the render points.
                rAnnObject.getPoints().clear();
                for (LeadPointD pt : renderPoints) {
                    rAnnObject.getPoints().add(pt);
                }

                // The render points are in container coordinates; this maps their bounding box to
                // the canvas and applies the object's fixed-state operations.
                LeadRectD bounds = mapper.rectFromContainerCoordinates(rAnnObject.getBounds(), annObject.getFixedStateOperations());
                RectF r = new RectF(
                    (float)bounds.getLeft(),
                    (float)bounds.getTop(),
                    (float)bounds.getRight(),
                    (float)bounds.getBottom()
                );
                canvasRenderingEngine.getContext().drawRect(r, paint);
            }
        }
    }

    /**
     * Renders the content associated with the {@link AnnObject} object.
     * 
     * @param containerMapper
     *            The translator from one coordinate system to another.
     * @param annObject
     *            The object to render.
     * @param versionIndex
     *            The rendered version index of annotation.
     */
    @Override
    public void renderContent(final AnnContainerMapper containerMapper, final AnnObject annObject, final int versionIndex) {
        if (containerMapper == null)
            ExceptionHelper.argumentNullException("mapper");

        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        // Despite its name, this value is in degrees, which is the unit Matrix.postRotate expects.
        double radianAngle = getRotationAngle(containerMapper.getTransform());

        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // get bounds
            LeadRectD bounds = annObject.getBounds();

            // get center point
            final LeadPointD bottomCornerMidPoint = new LeadPointD(bounds.getLeft() + (bounds.getWidth() / 2), bounds.getTop() + (bounds.getHeight() / 2));

            AnnResources res = getRenderingEngine().getResources();

            if (res != null) {
                AnnPicture pic = res.getImages().get(annObject.getContentPicture());
                if (pic == null && annObject.getContentPicture() > -1 && annObject.getContentPicture() < res.getImages().size())
                    pic = res.getImages().get(annObject.getContentPicture());

                if (pic != null) {
                    LeadSizeD sizePicture = new LeadSizeD(pic.getWidth(), pic.getHeight());

                    // We need to ignore the scale factor to make sure we always compute the same
                    // bitmap scaling
                    containerMapper.setIgnoreDpiScale(true);
                    sizePicture = containerMapper.sizeFromContainerCoordinates(sizePicture);
                    containerMapper.setIgnoreDpiScale(false);

                    // Mapping back with the DPI scale on gives a container size that, when mapped
                    // again below, has the same canvas size as the no-DPI mapping above.
                    sizePicture = containerMapper.sizeToContainerCoordinates(sizePicture);

                    LeadRectD r = new LeadRectD(bottomCornerMidPoint.getX(), bottomCornerMidPoint.getY(), sizePicture.getWidth(), sizePicture.getHeight());

                    LeadRectD transformed = containerMapper.rectFromContainerCoordinates(r, annObject.getFixedStateOperations());

                    //Save the matrix so we can just apply the picture angle
                    Matrix matrix = new Matrix();
                    // The returned save count lets restoreToCount undo exactly the rotation
                    // concatenated below.
                    int context = canvasRenderingEngine.getContext().save();
                    // atan2 gives NaN only when a matrix entry is NaN; in that case the picture is
                    // drawn without counter-rotation.
                    if (!Double.isNaN(radianAngle)) {
                        // Rotating by the negated view angle about the picture's own center
                        // cancels the view rotation, so the picture is drawn upright in place.
                        LeadPointD pt = new LeadPointD(transformed.getLeft() + (transformed.getWidth() / 2), transformed.getTop() + (transformed.getHeight() / 2));

                        // rotate at center
                        matrix.postRotate((float)-radianAngle, (float)pt.getX(), (float)pt.getY());
                    }

                    //Apply the matrix
                    canvasRenderingEngine.getContext().concat(matrix);

                    //Draw
                    canvasRenderingEngine.drawPicture(pic, transformed, annObject);

                    //Restore the changes
                    canvasRenderingEngine.getContext().restoreToCount(context);
                }
            }
        }
    }

    /**
     * Renders the object as a locked object, handles only Picture Renderers.
     * 
     * @param mapper
     *            The mapper object that helps translate the coordinates between the default and viewer container.
     * @param annObject
     *            The object to render.
     * @param versionIndex
     *            The rendered version index of annotation.
     */
    @Override
    public void renderLocked(final AnnContainerMapper mapper, final AnnObject annObject, final int versionIndex) {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");

        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        double radianAngle = getRotationAngle(mapper.getTransform());

        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // get top left corner point
            final LeadPointD topLeftCornerPoint = new LeadPointD(annObject.getBounds().getLeft(), annObject.getBounds().getTop());
            AnnResources res = getRenderingEngine().getResources();
            if (res != null) {
                AnnPicture pic = res.getImages().get(annObject.getLockPicture());
                if (pic == null && annObject.getLockPicture() > -1 && annObject.getLockPicture() < res.getImages().size())
                    pic = res.getImages().get(annObject.getLockPicture());

                if (pic != null) {
                    // Stays 0 x 0 unless the picture's internal data is a Bitmap, so a non-Bitmap
                    // picture is drawn into an empty rectangle.
                    LeadSizeD sizePicture = new LeadSizeD(0, 0);

                    Object ii = pic.getInternalData();
                    Bitmap bm = null;
                    if (ii instanceof Bitmap)
                        bm = (Bitmap)ii;

                    if (bm != null) {
                        sizePicture.setWidth(bm.getWidth());
                        sizePicture.setHeight(bm.getHeight());

                        // Used to calculate the size not taking into consideration DPI and ViewPerspectives
                        AnnContainerMapper tmp = AnnContainerMapper.createDefault();

                        sizePicture = tmp.sizeToContainerCoordinates(sizePicture);
                        tmp.updateTransform(mapper.getTransform());
                        sizePicture = tmp.sizeFromContainerCoordinates(sizePicture);
                    }

                    // Converting back through the real mapper means the rectangle mapping below
                    // produces the size computed above on the canvas.
                    sizePicture = mapper.sizeToContainerCoordinates(sizePicture);
                    LeadRectD r = new LeadRectD(topLeftCornerPoint.getX(), topLeftCornerPoint.getY(), sizePicture.getWidth(), sizePicture.getHeight());

                    LeadRectD transformed = mapper.rectFromContainerCoordinates(r, annObject.getFixedStateOperations());

                    //Save the matrix so we can just apply the picture angle
                    Matrix matrix = new Matrix();
                    // This save is paired with the restore call below, which removes the rotation
                    // concatenated in between.
                    canvasRenderingEngine.getContext().save();
                    if (!Double.isNaN(radianAngle)) {
                        LeadPointD pt = new LeadPointD(transformed.getLeft() + (transformed.getWidth() / 2), transformed.getTop() + (transformed.getHeight() / 2));

                        // rotate at center
                        matrix.postRotate((float)-radianAngle, (float)pt.getX(), (float)pt.getY());
                    }

                    //Apply the matrix
                    canvasRenderingEngine.getContext().concat(matrix);

                    //Draw
                    canvasRenderingEngine.drawPicture(pic, transformed, annObject); 

                    //Restore the changes
                    canvasRenderingEngine.getContext().restore();
                }
            }
        }
    }

    /**
     * Updates the object bounds with the rendered bounds.
     * 
     * @param points
     *            Array of rendered points.
     * @param containerMapper
     *            The translator of points from the default coordinate system to the container.
     * @param annObject
     *            The object to be updated with the rendered bounds.
     */
    public void updateRenderedObjectBounds(LeadPointD[] points, AnnContainerMapper containerMapper, AnnObject annObject) {
        // A null array leaves the rendered bounds unchanged.
        if (points != null) {
            AnnObject rAnnObject = new AnnRectangleObject();

            for (LeadPointD pt : points) {
                // The points are canvas coordinates; they are converted to container coordinates
                // before the bounds are computed.
                rAnnObject.getPoints().add(containerMapper.pointToContainerCoordinates(pt));
            }

            // A union can only grow the stored rendered bounds, never shrink them, so they
            // accumulate across calls until someone resets them.
            annObject.setRenderedObjectBounds(LeadRectD.unionRects(annObject.getRenderedObjectBounds(), rAnnObject.getBounds()));
            rAnnObject.getPoints().clear();
        }

    }

    /**
     * Renders the selection indicator shown when a user selects the object.
     * 
     * @param mapper
     *            The mapper object that helps translate the coordinates between the default and viewer container.
     * @param annObject
     *            The object to render.
     */
    @Override
    public void renderSelection(final AnnContainerMapper mapper, final AnnObject annObject) {
    }

    /**
     * Renders the rotate center and rotate gripper thumbs with the currently selected styles.
     * 
     * @param mapper
     *            The translator of points from the default coordinate system to the container.
     * @param rotateCenterPoint
     *            The location of the rotate center thumb.
     * @param rotateGripperPoint
     *            The location of the rotate gripper thumb.
     * @param index
     *            The rendered version index of annotation.
     */
    @Override
    public void renderRotatePointThumbs(AnnContainerMapper mapper, LeadPointD rotateCenterPoint, LeadPointD rotateGripperPoint, int index) {
        // Each thumb style is optional and a null style is skipped. The center thumb is drawn
        // first, so the gripper appears on top of it.
        if (getRotateCenterThumbStyle() != null) {
            getRotateCenterThumbStyle().render(this, mapper, rotateCenterPoint, index);
        }
        if (getRotateGripperThumbStyle() != null) {
            getRotateGripperThumbStyle().render(this, mapper, rotateGripperPoint, index);
        }
    }

    /**
     * Renders thumbs at specified points with the currently selected style.
     * 
     * @param mapper
     *            The translator of points from the default coordinate system to the container.
     * @param points
     *            The collection of points to render as thumbs.
     * @param index
     *            The rendered version index of annotation.
     */
    @Override
    public void renderThumbs(AnnContainerMapper mapper, LeadPointD[] points, int index) {
        // Nothing is drawn when there are no points or no locations style. Otherwise every point
        // gets the same style and index.
        if (points != null && getLocationsThumbStyle() != null) {
            for (LeadPointD pt : points) {
                getLocationsThumbStyle().render(this, mapper, pt, index);
            }
        }
    }

    /**
     * Creates the affine transformation matrix.
     * 
     * @param matrix
     *            The matrix to convert.
     * @return The Android matrix.
     */
    public android.graphics.Matrix fromLeadMatrix(final LeadMatrix matrix) {
        android.graphics.Matrix retval = new android.graphics.Matrix();

        // Android Matrix values are row-major. M21 goes in row 0 and M12 in row 1, so x' = M11*x +
        // M21*y + OffsetX and y' = M12*x + M22*y + OffsetY.
        retval.setValues(new float[]{
            (float)matrix.getM11(),
            (float)matrix.getM21(),
            (float)matrix.getOffsetX(),

            (float)matrix.getM12(),
            (float)matrix.getM22(),
            (float)matrix.getOffsetY(),

            0,
            0,
            1
        });
        return retval;
    }

    /**
     * Multiplies the transformation matrix of an object stored in the graphics object by the specified matrix.
     * 
     * @param matrix
     *            The affine transformation matrix.
     */
    public void multiplyTransform(LeadMatrix matrix) {
        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            android.graphics.Matrix m = fromLeadMatrix(matrix);
            // The matrix is concatenated onto the canvas matrix, not set in place of it. Undoing
            // it needs a restore to a state saved before this call.
            canvasRenderingEngine.getContext().concat(m);
        }
    }

    /**
     * Gets the rotation angle of the transformation matrix.
     * 
     * @param matrix
     *            The transformation matrix.
     * @return The rotation angle in degrees.
     */
    public double getRotationAngle(LeadMatrix matrix) {
        // The result is in degrees. Identity gives 0, and M11 = 0 with M21 = 1 gives 90.
        return Math.atan2(matrix.getM21(), matrix.getM11()) * 180.0 / Math.PI;
    }

    /**
     * Saves the current state of the Graphics object and identifies the saved state with a {@link Object}.
     * 
     * @return The saved state object.
     */
    public Object saveContext() {
        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // Returns the boxed save count as an Integer, which restoreContext and endClipPath
            // cast back to an Integer.
            return canvasRenderingEngine.getContext().save();
        }

        // When there is no canvas, the state is null.
        return null;
    }

    /**
     * Restores the state of the Graphics object to the state saved in a {@link Object}.
     * 
     * @param state
     *            The saved state object.
     */
    public void restoreContext(Object state) {
        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // The state must be the Integer returned by saveContext or beginClipPath.
            // restoreToCount also discards any saves made after it.
            canvasRenderingEngine.getContext().restoreToCount((Integer)state);
        }
    }

    /**
     * Begin the clipping path.
     * 
     * @return The saved state of the Graphics object.
     */
    public Object beginClipPath() {
        // The flag is raised before the canvas state is saved, and it stays true until
        // endClipPath.
        _clipPath = true;

        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        return canvasRenderingEngine.getContext().save();
    }

    /**
     * End the clipping path.
     * 
     * @param state
     *            The saved state of the Graphics object.
     */
    public void endClipPath(Object state) {
        _clipPath = false;

        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // Restoring to the saved count removes any clip added by clipContext after
            // beginClipPath.
            canvasRenderingEngine.getContext().restoreToCount((Integer)state);
        }
    }

    /**
     * Clips the graphics to the specified rectangle.
     * 
     * @param clipRect
     *            The specifies the rectangle bounds to which the graphics will be clipped.
     */
    public void clipContext(LeadRectD clipRect) {
        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine)getRenderingEngine()
            : null;

        if (canvasRenderingEngine != null && canvasRenderingEngine.getContext() != null) {
            // INTERSECT can only narrow the existing clip. The only way to widen it again is to
            // restore a state saved before this call.
            canvasRenderingEngine.getContext().clipRect(
                (float)clipRect.getLeft(), 
                (float)clipRect.getTop(), 
                (float)clipRect.getRight(), 
                (float)clipRect.getBottom(),
                Region.Op.INTERSECT
            );
        }
    }
}
