package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.HashMap;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnAngularUnit;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLabelRestriction;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnProtractorObject;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnUnit;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

/**
 * The AnnProtractorObjectRenderer class renders AnnProtractorObject objects. Use this class when working with an existing
 * AnnProtractorObject object
 */
public class AnnProtractorObjectRenderer extends AnnPolyRulerObjectRenderer {
    /**
     * Calculate the angle between two line segments (the end point of the first segment is assumed to be the origin point of the second one).
     * 
     * @param angle1
     *            The angle of the first line segment
     * @param angle2
     *            The angle of the second line segment
     * @param acute
     *            true if the protractor is acute otherwise false
     * @param angularUnit
     *            The angular unit used to measure the angle.
     * @return The angle between the two line segments in the specified angular unit.
     */
    private static double getAngle(double angle1, double angle2, boolean acute, AnnAngularUnit angularUnit) {
        // The inputs are compared against 180 and 360, so they are treated as degrees; only the
        // result is converted, at the end.
        double a = (angle1 - angle2);
        if (acute) {
            // Acute mode wraps the difference into -180..180, e.g. 350 - 10 = 340 becomes -20,
            // which keeps the sign that render negates into the arc sweep.
            if (Math.abs(a) > 180) {
                if (a > 0) {
                    a -= 360;
                } else {
                    a += 360;
                }
            }
        } else {
            // Non-acute mode pushes the difference to the reflex side: 20 becomes -340, -20
            // becomes 340, and 0 becomes 360. An exact +/-180 is left unchanged in both modes.
            if (Math.abs(a) < 180) {
                if (a > 0) {
                    a -= 360;
                } else {
                    a += 360;
                }
            }
        }
        return angularUnit == AnnAngularUnit.RADIAN ? Utils.degreesToRadian(a) : a;
    }

    /**
     * Retrieves the location where the angle text will be rendered, in protractor coordinates.
     * 
     * @param textSize
     *            The size of the text.
     * @param firstPoint
     *            The first point.
     * @param centerPoint
     *            The center point.
     * @param secondPoint
     *            The second point.
     * @param angle1
     *            The angle of the first line segment.
     * @param angle2
     *            The angle of the second line segment.
     * @param acuteAngle
     *            true if the protractor angle is acute otherwise false
     * @param textDistanceFromProtractor
     *            The distance between the text and protractor in container coordinates. A fixed distance of 6 is used
     *            instead when the angle is acute.
     * @param angleUnit
     *            The unit in which the angle should be measured.
     * @return A vector representing the upper-left point of the rectangle where the angle measurement should be rendered, relative to center point.
     */
    private LeadPointD getPoint(LeadSizeD textSize, LeadPointD firstPoint, LeadPointD centerPoint, LeadPointD secondPoint, double angle1, double angle2,
            boolean acuteAngle, double textDistanceFromProtractor, AnnAngularUnit angleUnit) {
        LeadPointD vector;
        int textAtRect = getTextPart(firstPoint, secondPoint, centerPoint, angle1, angle2, acuteAngle, angleUnit);
        
        // render passes the arc radius as the distance, so acute protractors ignore the radius and
        // always sit 6 units from the vertex.
        if (acuteAngle) {
        	textDistanceFromProtractor = 6;
        }

        // Parts subtract the text height to go up and the text width to go left. For example,
        // distance 6 and text 40x12 in part 2 give (-46, -18).
        switch (textAtRect) {
        case 1:
            vector = new LeadPointD(textDistanceFromProtractor, -(textDistanceFromProtractor + textSize.getHeight()));
            break;
        case 2:
            vector = new LeadPointD(-(textDistanceFromProtractor + textSize.getWidth()), -(textDistanceFromProtractor + textSize.getHeight()));
            break;
        case 4:
            vector = new LeadPointD(textDistanceFromProtractor, textDistanceFromProtractor);
            break;
        default:
            vector = new LeadPointD(-(textDistanceFromProtractor + textSize.getWidth()), textDistanceFromProtractor);
            break;
        }

        return vector;
    }

    /**
     *Retrieves the text part depending on the end point of the protractor ruler lines.
     * 
     * @param firstPoint
     *            The first point.
     * @param secondPoint
     *            The second point.
     * @param centerPoint
     *            The center point.
     * @param angle1
     *            The angle of the first line segment.
     * @param angle2
     *            The angle of the second line segment.
     * @param acuteAngle
     *            true if the protractor type is acute otherwise false.
     * @param angleUnit
     *            The unit in which the angle should be measured.
     * @return A value relavent to the text position; 1 to 4 , starting in the upper-right corner and moving counterclockwise.
     * 			 Defaults to 1.
     */
    private int getTextPart(LeadPointD firstPoint, LeadPointD secondPoint, LeadPointD centerPoint, double angle1, double angle2, boolean acuteAngle,
            AnnAngularUnit angleUnit) {
        int textPart;

        // top and left hold the first point's offset from the center, and bottom and right hold
        // the second point's offset. A positive value means the point has a smaller y or x than
        // the center. Zero satisfies both signs, so boundary cases fall into the first branch that
        // matches.
        double top = centerPoint.getY() - firstPoint.getY();
        double bottom = centerPoint.getY() - secondPoint.getY();
        double left = centerPoint.getX() - firstPoint.getX();
        double right = centerPoint.getX() - secondPoint.getX();
        // The rendered angle is only consulted when the two points lie in diagonally opposite
        // quadrants.
        double renderedAngle = getAngle(angle1, angle2, acuteAngle, angleUnit);


        // When both points share a quadrant, the label goes in the diagonally opposite part. This
        // line and the next three branches cover the four quadrants.
        if (top <= 0 && left <= 0 && bottom <= 0 && right <= 0) {
            // 2
            textPart = 2;
        } else if (top >= 0 && left >= 0 && bottom >= 0 && right >= 0) {
            // 4
            textPart = 4;
        } else if (top <= 0 && left >= 0 && bottom <= 0 && right >= 0) {
            // 1
            textPart = 1;
        } else if (top >= 0 && left <= 0 && bottom >= 0 && right <= 0) {
            // 3
            textPart = 3;
        } else if ((top >= 0 && left >= 0 && bottom <= 0 && right >= 0) || (bottom >= 0 && right >= 0 && top <= 0  && left >= 0 )) {
            // Here we will find which side has the smallest angle
            if (angle1 > angle2) {
                // Both points are at or left of the center, one above and one below, so the label
                // goes right, in part 1 or 4. The larger angle is replaced by 360 minus it before
                // comparing, e.g. 170 and 200 become 170 and 160.
                angle1 = (360 - angle1);
            } else {
                angle2 = (360 - angle2);
            }

            if (top >= 0 && left >= 0 && bottom <= 0 && right >= 0) {
                // The second test is the same case with the points swapped, so the chosen part is
                // reversed.
                textPart = (angle1 < angle2) ? 1 : 4;
            } else {
                textPart = (angle1 < angle2) ? 4 : 1;
            }

        } else if ((top >= 0 && left >= 0 && bottom <= 0 && right <= 0) || (bottom >= 0 && right >= 0 && top <= 0 && left <= 0)) {
            // Depends on the sign of the rendered angle and the protractor type
            if (top >= 0 && left >= 0 && bottom <= 0 && right <= 0) {
                // The points are up-left and down-right of the center, so the label goes in part 1
                // or 3. The else line is the swapped-point form with the opposite choice.
                textPart = (renderedAngle < 0 ? acuteAngle : !acuteAngle) ? 3 : 1;
            } else {
                textPart = (renderedAngle < 0 ? !acuteAngle : acuteAngle) ? 3 : 1;
            }

        } else if ((top >= 0 && left <= 0 && bottom <= 0 && right >= 0) || (bottom >= 0 && right <= 0 && top <= 0 && left >= 0)) {
            // Depends on the sign of the rendered angle and the protractor type
            if (top >= 0 && left <= 0 && bottom <= 0 && right >= 0) {
                // The points are up-right and down-left of the center, so the label goes in part 2
                // or 4, again reversed for swapped points.
                textPart = (renderedAngle < 0 ? !acuteAngle : acuteAngle) ? 4 : 2;
            } else {
                textPart = (renderedAngle < 0 ? acuteAngle : !acuteAngle) ? 4 : 2;
            }

        } else if ((top >= 0 && left >= 0 && bottom >= 0 && right <= 0) || (bottom >= 0 && right >= 0 && top >= 0 && left <= 0)) {
            // Here we will find which side has the smallest angle
            double a1 = 0;
            double a2 = 0;

            if (angle1 > angle2) {
                // Both points are above the center, split left and right, so the label goes below,
                // in part 3 or 4. For example, angles 150 and 20 give a1 = 30 and a2 = 20.
                a1 = (180 - angle1);
                a2 = angle2;
            } else {
                a1 = angle1;
                a2 = (180 - angle2);
            }

            if (top >= 0 && left >= 0 && bottom >= 0 && right <= 0) {
                textPart = (a1 < a2) ? 4 : 3;
            } else {
                textPart = (a1 < a2) ? 3 : 4;
            }

        } else if ((top >= 0 && left <= 0 && bottom <= 0 && right <= 0) || (bottom >= 0 && right <= 0 && top <= 0 && left <= 0)) {
            // Here we will find which side has the smallest angle
            double a1 = 0;
            double a2 = 0;

            if (angle1 > angle2) {
                // Both points are right of the center, split up and down, so the label goes left,
                // in part 2 or 3. The angles are measured against 270 and 90.
                a1 = 270 - angle1;
                a2 = angle2 - 90;
            } else {
                a1 = angle1 - 90;
                a2 = 270 - angle2;
            }

            if (top >= 0 && left <= 0 && bottom <= 0 && right <= 0) {
                textPart = (a1 < a2) ? 3 : 2;
            } else {
                textPart = (a1 < a2) ? 2 : 3;
            }

        } else if ((top <= 0 && left <= 0 && bottom <= 0 && right >= 0) || (bottom <= 0 && right <= 0 && top <= 0 && left >= 0)) {
            // Here we will find which side has the smallest angle
            double a1 = 0;
            double a2 = 0;

            if (angle1 > angle2) {
                // Both points are below the center, split left and right, so the label goes above,
                // in part 1 or 2. The angles are measured against 360 and 180.
                a1 = 360 - angle1;
                a2 = angle2 - 180;
            } else {
                a1 = angle1 - 180;
                a2 = 360 - angle2;
            }

            if (top <= 0 && left <= 0 && bottom <= 0 && right >= 0) {
                textPart = (a1 < a2) ? 2 : 1;
            } else {
                textPart = (a1 < a2) ? 1 : 2;
            }

        } else {
            // The branches above cover all sixteen sign combinations, so this is reached only when
            // an offset is NaN.
            textPart = 1;
        }

        return textPart;
    }

    /**
     * Called when the protractor arc needs to be rendered, an advanced method that you can override to provide a
     * totally different rendering.
     * 
     * @param mapper
     *            The mapper used for rendering.
     * @param center
     *            The center of the arc.
     * @param startAngle
     *            The start angle of the arc.
     * @param sweepAngle
     *            The sweep angle of the arc.
     * @param radius
     *            The radius of the arc, in container coordinates.
     * @param pen
     *            The pen used for rendering the arc.
     * @param fixedStateOperations
     *            The fixed-state operations that need to be applied.
     */
    public void drawArc(AnnContainerMapper mapper, LeadPointD center, double startAngle, double sweepAngle, LeadLengthD radius, AnnStroke pen,
            int fixedStateOperations) {
        if (mapper == null) {
            ExceptionHelper.argumentNullException("mapper");
        }

        AnnAndroidRenderingEngine renderEngine = null;
        if (getRenderingEngine() instanceof AnnAndroidRenderingEngine) {
            renderEngine = (AnnAndroidRenderingEngine) ((getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? getRenderingEngine() : null);
        }

        // Without an Android engine and canvas, nothing is drawn.
        if (renderEngine != null && renderEngine.getContext() != null) {
            // Saved and restored around the drawing so canvas state changes stay local to the arc.
            renderEngine.getContext().save();

            double mappedRadius = mapper.lengthFromContainerCoordinates(radius, fixedStateOperations);
            // The transform's rotation is taken off the start angle so the arc follows a rotated
            // view. Rotation does not change the sweep.
            double mappedStartAngle = startAngle - getRotationAngle(mapper.getTransform());
            double mappedSweepAngle = sweepAngle;
            Paint mappedStroke = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(pen, fixedStateOperations));
            
            // The arc's oval is a square of side 2 * radius around the mapped center. For example,
            // center (100, 50) and radius 20 give (80, 30, 120, 70).
            double left = center.getX() - mappedRadius;
            double top = center.getY() - mappedRadius;

            // useCenter is false, so only the curve is stroked, with no wedge back to the center.
            renderEngine.getContext().drawArc(new RectF((float) left, (float) top, (float) (left + (mappedRadius * 2)), (float) (top + (mappedRadius * 2))),
            		(float)mappedStartAngle, (float)mappedSweepAngle, false, mappedStroke);
            renderEngine.getContext().restore();
        }
    }

    /**
     * Creates the precision text based on the specified precision.
     * 
     * @param angle
     *            The angle.
     * @param decimalPlaces
     *            The decimal places.
     * @param angularUnit
     *            The angular unit.
     * @param unitsAbbreviation
     *            The angular unit abbreviation.
     * @return The complete text with both measurement and abbreviation.
     */
    public String getAngleText(double angle, int decimalPlaces, AnnAngularUnit angularUnit, HashMap<AnnAngularUnit, String> unitsAbbreviation) {
        if (unitsAbbreviation == null) {
            ExceptionHelper.argumentNullException("unitsAbbreviation");
        }

        // A unit with no abbreviation in the map gets the text "null" after the value.
        return String.format("%1$s %2$s", Utils.precisionFormat(decimalPlaces, angle), unitsAbbreviation.get(angularUnit));
    }

    /**
     * Renders the specified measurement label.
     * 
     * @param mapper
     *            The mapper used for rendering.
     * @param label
     *            The measurement label.
     * @param fixedStateOperations
     *            The fixed-state operations that need to be applied.
     */
    public void drawAngleText(AnnContainerMapper mapper, AnnLabel label, int fixedStateOperations) {
        // Do Nothing here.
    }

    /**
     * Renders the object using the specified mapper.
     * 
     * @param mapper
     *            The mapper used for rendering.
     * @param annObject
     *            The object to be rendered.
     */
    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject) {
        if (mapper == null)
        {
    		ExceptionHelper.argumentNullException("mapper");
        }
        
        if (annObject == null)
        {
        	ExceptionHelper.argumentNullException("annObject");
        }

        AnnAndroidRenderingEngine renderEngine = null;
        if (getRenderingEngine() instanceof AnnAndroidRenderingEngine) {
            renderEngine = (AnnAndroidRenderingEngine) ((getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? getRenderingEngine() : null);
        }
        
        // Unlike drawArc, this check skips the base rendering as well.
        if (renderEngine == null) {
            return;
        }

        // The base renderer draws the ruler lines first, so the arc and labels end up on top.
        super.render(mapper, annObject);

        // Objects that are not protractors get only the base rendering.
        AnnProtractorObject protractor = (annObject instanceof AnnProtractorObject) ? (AnnProtractorObject) annObject : null;
        
        if (protractor != null) {
            // Index 1 is the vertex. Points 0 through 2 are read, so a protractor needs at least
            // three points.
            LeadPointD[] points = mapper.pointsFromContainerCoordinates(protractor.getPoints().toArray(new LeadPointD[0]), protractor.getFixedStateOperations());
            double startAngle = 0;
            double sweepAngle = 0;
            
            // Both angles are taken from the unmapped container points, with the vertex as the
            // second argument.
            double angle1 = Utils.findAngle(protractor.getPoints().get(0), protractor.getPoints().get(1));
            double angle2 = Utils.findAngle(protractor.getPoints().get(2), protractor.getPoints().get(1));

            boolean acuteAngle = protractor.getAcute();
            double a = Math.abs(angle1 - angle2);
            
            // An acute protractor whose arms differ by 0.2 or less keeps start and sweep at 0, so
            // no arc is visible. For example, angle1 = 90 and angle2 = 30 give start -90 and sweep
            // -60.
            if (a > .2f || !acuteAngle)
            {
                startAngle = angle1 - 180;
                sweepAngle = -getAngle(angle1, angle2, acuteAngle, AnnAngularUnit.DEGREE);
            }

            // Draw the arc
            if (angle2 != 0) {
                // This is reached only when angle2 is nonzero, the same condition that gates the
                // second ruler label.
                if (protractor.getSupportsStroke() && protractor.getStroke() != null) {
                    Utils.distance(protractor.getFirstPoint(), protractor.getCenterPoint());
                    // Opacity is applied to a clone, leaving the protractor's own stroke
                    // unchanged.
                    AnnStroke stroke = protractor.getStroke().clone();
                    addOpacityToStroke(stroke, protractor.getOpacity());

                    if (protractor.getShowArc()) {
                        // The radius is mapped with the zooming and length-value flags always
                        // added to the object's own flags.
                        drawArc(mapper, points[1], startAngle, sweepAngle, protractor.getArcRadius(), stroke, protractor.getFixedStateOperations()
                                | AnnFixedStateOperations.ZOOMING.getValue() | AnnFixedStateOperations.LENGTH_VALUE.getValue());
                    }
                }
            }

            // Paint the angle text
            if (protractor.getLabels().containsKey("AngleText")) {
                AnnLabel label = protractor.getLabels().get("AngleText");

                if (label != null) {
                    // The label shows the magnitude; the sign only matters for placement.
                    double angle = Math.abs(getAngle(angle1, angle2, protractor.getAcute(), protractor.getAngularUnit()));

                    if (!Double.isNaN(angle)) {
                        label.setText(getAngleText(angle, protractor.getAnglePrecision(), protractor.getAngularUnit(), protractor.getAngularUnitsAbbreviation()));

                        Paint tempPaint = AnnAndroidRenderingEngine.toPaint(label.getFont());

                        Rect tempRc = new Rect();
                        tempPaint.getTextBounds(label.getText(), 0, label.getText().length(), tempRc);
                        // The measured text size is in paint units; the arc radius becomes the
                        // gap, which acute protractors override.
                        LeadPointD vec = getPoint(new LeadSizeD(tempRc.width(), tempRc.height()), protractor.getFirstPoint(), protractor.getCenterPoint(),
                                protractor.getSecondPoint(), angle1, angle2, acuteAngle, protractor.getArcRadius().getValue(), protractor.getAngularUnit());

                        label.setOriginalPosition(new LeadPointD(protractor.getCenterPoint().getX() + vec.getX(), protractor.getCenterPoint().getY() + vec.getY()));
                        // drawAngleText does nothing in this class, so here the label only
                        // receives its text and position.
                        drawAngleText(mapper, label, ((AnnObject) protractor).getFixedStateOperations());
                    }
                }
            }

            if (protractor.getLabels().containsKey("FirstRulerLength")) {
                AnnLabel label = protractor.getLabels().get("FirstRulerLength");

                if (label != null) {
                    // This value is used for the NaN check; in pixel mode it is replaced below.
                    double distance = protractor.getRulerLengthFromPoints(protractor.getCenterPoint(), protractor.getFirstPoint(), mapper.getCalibrationScale()).getValue();

                    if (!Double.isNaN(distance)) {
                        // The mapper is set only here, so the second ruler label relies on this
                        // branch having run.
                        protractor.setMapper(mapper);
                        if (protractor.getMeasurementUnit() == AnnUnit.PIXEL) {
                            // The unit is switched to UNIT only for the next call and restored at
                            // once. The container length is then mapped with scrolling and
                            // zooming, so the label shows screen pixels.
                            protractor.setMeasurementUnit(AnnUnit.UNIT);
                            LeadLengthD dist = protractor.getRulerLengthFromPoints(protractor.getCenterPoint(), protractor.getFirstPoint(), 1);
                            protractor.setMeasurementUnit(AnnUnit.PIXEL);
                            distance = mapper.lengthFromContainerCoordinates(dist, AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue());
                            label.setText(String.format("%s %s", Utils.precisionFormat(protractor.getPrecision(), distance), (protractor.getUnitsAbbreviation().get(AnnUnit.PIXEL))));
                        } else {
                            label.setText(protractor.getRulerLengthAsStringFromPoints(protractor.getCenterPoint(), protractor.getFirstPoint(), mapper.getCalibrationScale()));
                        }

                        // A clone is used so the placement math cannot move the protractor's
                        // point.
                        LeadPointD point = protractor.getFirstPoint().clone();
                        LeadPointD vec = new LeadPointD(0, 0);

                        // The label's origin is its upper-left corner. When the point is left of
                        // or above the center, the label is shifted by its width or height so it
                        // grows away from the vertex. For example, a 60x14 label that is up-left
                        // is offset by (-60, -14).
                        if (point.getX() < protractor.getCenterPoint().getX() || point.getY() < protractor.getCenterPoint().getY()) {
                            float w = AnnAndroidRenderingEngine.toPaint(label.getFont()).measureText(label.getText());
                            LeadSizeD labelSize = new LeadSizeD(w, label.getFont().getFontHeight());

                            if (point.getY() < protractor.getCenterPoint().getY()) {
                                vec.setY(vec.getY() - labelSize.getHeight());
                            }

                            if (point.getX() < protractor.getCenterPoint().getX()) {
                                vec.setX(vec.getX() - labelSize.getWidth());
                            }
                        }

                        label.setOriginalPosition(new LeadPointD(point.getX() + vec.getX(), point.getY() + vec.getY()));

                        if ((label.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue()) == AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS
                                .getValue()) {
                            label.setRestrictionRectangle(protractor.getBounds());
                        }

                        drawLengthText(mapper, label, ((AnnObject) protractor).getFixedStateOperations());
                        // The rendered bounds are widened to include the label.
                        protractor.setRenderedObjectBounds(LeadRectD.unionRects(protractor.getRenderedObjectBounds(), label.getRenderedLabelBounds()));
                    }
                }
            }

            // This label is skipped when angle2 is exactly 0, matching the arc.
            if (protractor.getLabels().containsKey("SecondRulerLength") && angle2 != 0) {
                AnnLabel label = protractor.getLabels().get("SecondRulerLength");

                if (label != null) {
                    double distance = protractor.getRulerLengthFromPoints(protractor.getCenterPoint(), protractor.getSecondPoint(), mapper.getCalibrationScale()).getValue();

                    if (!Double.isNaN(distance)) {
                        // This is the same pixel-mode round trip as for the first ruler.
                        if (protractor.getMeasurementUnit() == AnnUnit.PIXEL) {
                            protractor.setMeasurementUnit(AnnUnit.UNIT);
                            LeadLengthD dist = protractor.getRulerLengthFromPoints(protractor.getCenterPoint(), protractor.getSecondPoint(), 1);
                            protractor.setMeasurementUnit(AnnUnit.PIXEL);
                            distance = mapper.lengthFromContainerCoordinates(dist, AnnFixedStateOperations.SCROLLING.getValue() | AnnFixedStateOperations.ZOOMING.getValue());

                            label.setText(String.format("%s %s", Utils.precisionFormat(protractor.getPrecision(), distance), (protractor.getUnitsAbbreviation().get(AnnUnit.PIXEL))));
                        } else {
                            label.setText(protractor.getRulerLengthAsStringFromPoints(protractor.getCenterPoint(), protractor.getSecondPoint(), mapper.getCalibrationScale()));
                        }

                        LeadPointD point = protractor.getSecondPoint().clone();
                        LeadPointD vec = new LeadPointD(0, 0);

                        if ((point.getX() < protractor.getCenterPoint().getX() || point.getY() < protractor.getCenterPoint().getY())) {
                            AnnFont font = label.getFont();
                            font = font.clone();
                            float w = AnnAndroidRenderingEngine.toPaint(font).measureText(label.getText());
                            LeadSizeD labelSize = new LeadSizeD(w, font.getFontHeight());

                            if (point.getY() < protractor.getCenterPoint().getY()) {
                                vec.setY(vec.getY() - labelSize.getHeight());
                            }

                            if (point.getX() < protractor.getCenterPoint().getX()) {
                                vec.setX(vec.getX() - labelSize.getWidth());
                            }
                        }

                        label.setOriginalPosition(new LeadPointD(point.getX() + vec.getX(), point.getY() + vec.getY()));

                        if ((label.getRestrictionMode() & AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS.getValue()) == AnnLabelRestriction.RESTRICT_TO_OBJECT_BOUNDS
                                .getValue()) {
                            label.setRestrictionRectangle(protractor.getBounds());
                        }

                        drawLengthText(mapper, label, ((AnnObject) protractor).getFixedStateOperations());
                        protractor.setRenderedObjectBounds(LeadRectD
                                .unionRects(protractor.getRenderedObjectBounds(), label.getRenderedLabelBounds()));
                    }
                }
            }
        }
    }
}
