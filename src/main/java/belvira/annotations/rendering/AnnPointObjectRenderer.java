/*
 * Draws a point annotation on the Android canvas, either as a circle sized by the object's radius
 * or as its picture centered on the object's first point. render swaps the mapper's transform for
 * one without rotation and saves the canvas. It then concatenates the rotation onto the canvas,
 * draws, restores the canvas, and puts the mapper's original transform back. A missing picture is
 * taken from the engine's image resources by the default picture index. Its bitmap size is first
 * taken into container units through a default mapper, then back out through the current
 * transform.
 */
package belvira.annotations.rendering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnPointObject;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnPointObjectRenderer class renders an {@link AnnPointObject} object.
 */
public class AnnPointObjectRenderer extends AnnObjectRenderer {

    /**
     * Renders the object.
     *
     * @param mapper
     *            The mapper object that helps translate the coordinates between the default and viewer container.
     * @param annObject
     *            The object to render.
     */
    @Override
    public void render(final AnnContainerMapper mapper, final AnnObject annObject) {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");

        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        final AnnAndroidRenderingEngine canvasRenderingEngine = (getRenderingEngine() instanceof AnnAndroidRenderingEngine)
            ? (AnnAndroidRenderingEngine) getRenderingEngine()
            : null;

        // Without an Android canvas there is nothing to draw on, so the method returns before
        // touching the mapper or the canvas state.
        if (canvasRenderingEngine == null || canvasRenderingEngine.getContext() == null)
            return;

        // Objects that are not point objects fall through and draw nothing, leaving mapper and
        // canvas unchanged.
        AnnPointObject pointObject = (annObject instanceof AnnPointObject) ? (AnnPointObject) annObject : null;

        if (pointObject != null) {
            // we need to render using the transform without rotation
            LeadMatrix orgMatrix = mapper.getTransform().clone();
            // Both matrices are cloned because the mapper's transform is replaced next. orgMatrix
            // is put back at the end, and rotateTransform is later concatenated onto the canvas.
            LeadMatrix rotateTransform = mapper.getRotateTransform().clone();

            // The mapper is switched only when a rotation exists, so points are mapped unrotated
            // and the rotation is applied once, through the canvas matrix, rather than twice.
            if (!rotateTransform.isIdentity()) {
                mapper.updateTransform(mapper.getTransformWithoutRotate());
            }

            // Save
            Object state = saveContext();

            // The picture is resolved lazily from resources, and only for an index inside the
            // image list; a negative or out-of-range index leaves it null and pictureSize stays 0
            // by 0.
            if (pointObject.getPicture() == null) {
                AnnResources res = getRenderingEngine().getResources();
                if (res != null && pointObject.getDefaultPicture() > -1 && pointObject.getDefaultPicture() < res.getImages().size())
                    pointObject.setPicture(res.getImages().get(pointObject.getDefaultPicture()));
            }

            AnnPicture pointPicture = pointObject.getPicture();
            Bitmap pointBitmap = null;

            LeadSizeD pictureSize = new LeadSizeD(0, 0);

            // Used to calculate the size not taking into consideration DPI and ViewPerspectives
            AnnContainerMapper tmp = AnnContainerMapper.createDefault();

            if (pointPicture != null && pointPicture.getInternalData() != null) {
                Object ii = pointPicture.getInternalData();
                if (ii instanceof Bitmap)
                    pointBitmap = (Bitmap) ii;

                if (pointBitmap != null) {
                    pictureSize.setWidth(pointBitmap.getWidth());
                    pictureSize.setHeight(pointBitmap.getHeight());
                }
            }

            // A 0 by 0 size means no bitmap was found, so the conversions are skipped. Otherwise
            // the picture's own width and height are overwritten with the container-unit size.
            if (pictureSize.getWidth() != 0 || pictureSize.getHeight() != 0) {
                pictureSize = tmp.sizeToContainerCoordinates(pictureSize);
                pointPicture.setWidth(pictureSize.getWidth());
                pointPicture.setHeight(pictureSize.getHeight());

                // set back the mapper transform to do the calculations
                tmp.updateTransform(mapper.getTransform());
                pictureSize = tmp.sizeFromContainerCoordinates(pictureSize);
            }

            // Only the first point is used; it is the center for both the circle and the picture.
            LeadPointD containerCenter = annObject.getPoints().get(0);

            LeadRectD renderedObjectBounds = new LeadRectD(0, 0, 0, 0);
            LeadPointD centerPoint = mapper.pointFromContainerCoordinates(containerCenter, annObject.getFixedStateOperations());

            // The rotation is put on the canvas after centerPoint is computed, so the drawing
            // turns about the canvas origin of that matrix, not the mapper.
            multiplyTransform(rotateTransform);

            // In picture mode the rectangle is centered on centerPoint: a 32 by 20 size at (100,
            // 50) gives left 84, top 40.
            if (!pointObject.getShowPicture()) {
                tmp.updateTransform(mapper.getTransform());
                // The radius is mapped from container units to display length: with a plain scale
                // of 2, a radius of 10 becomes 20 and the oval box is 40 by 40.
                double radius = tmp.lengthFromContainerCoordinates(pointObject.getRadius(), pointObject.getFixedStateOperations());
                double diaX = radius * 2;
                double diaY = radius * 2;

                LeadRectD boundingRect = new LeadRectD(centerPoint.getX() - radius, centerPoint.getY() - radius, diaX, diaY);

                final Canvas textContext = canvasRenderingEngine.getContext();
                if (pointObject.getSupportsFill() && (pointObject.getFill() != null)) {
                    // The fill brush is laid out over the object's bounds mapped without
                    // fixed-state operations, not over the oval box.
                    LeadRectD fillRect = mapper.rectFromContainerCoordinates(pointObject.getBounds(), AnnFixedStateOperations.NONE.getValue());
                    Paint fillPaint = AnnAndroidRenderingEngine.toPaint(annObject.getFill(), pointObject.getOpacity(), fillRect);
                    textContext.drawOval(new RectF((float) boundingRect.getLeft(), (float) boundingRect.getTop(),
                            (float) boundingRect.getRight(), (float) boundingRect.getBottom()), fillPaint);
                }

                // Render Stroke
                if (pointObject.getSupportsStroke() && (pointObject.getStroke() != null)) {
                    Paint strokePaint = AnnAndroidRenderingEngine.toPaint(
                            mapper.strokeFromContainerCoordinates(pointObject.getStroke(), pointObject.getFixedStateOperations()),
                            pointObject.getOpacity());
                    textContext.drawOval(new RectF((float) boundingRect.getLeft(), (float) boundingRect.getTop(),
                            (float) boundingRect.getRight(), (float) boundingRect.getBottom()), strokePaint);
                }
            } else {
                // get bounds
                LeadRectD bounds = new LeadRectD(centerPoint.getX() - (pictureSize.getWidth() / 2), centerPoint.getY() - (pictureSize.getHeight() / 2),
                        pictureSize.getWidth(), pictureSize.getHeight());

                //Draw
                canvasRenderingEngine.drawPicture(pointPicture, bounds, pointObject);
            }

            // Restore
            restoreContext(state);
            // Putting back the saved clone undoes the rotation-free transform set above, so later
            // users of the mapper see the original transform.
            mapper.updateTransform(orgMatrix);
        }
    }
}
