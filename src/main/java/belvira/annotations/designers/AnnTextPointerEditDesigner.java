/*
 * Edits a text pointer annotation by adding thumbs for the pointer tip and, when the knee is used,
 * the knee to the rectangle thumbs of the text edit designer. getThumbLocations sets the indexes
 * of these two thumbs, and moveThumb uses those indexes to decide how to move a thumb. Both
 * indexes start at -1, so until getThumbLocations has run every thumb goes to the rectangle
 * designer.
 */
package belvira.annotations.designers;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.AnnTransformer;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

public class AnnTextPointerEditDesigner extends AnnTextEditDesigner {
    /**
     * Keeps its last value when getThumbLocations later runs with the knee turned off.
     */
    private int kneeThumbIndex = -1;

    private int pointerThumbIndex = -1;

    private AnnTextPointerObject textPointer = null;

    public AnnTextPointerEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextPointerObject targetObject) {
        super(automationControl, container, targetObject);
        textPointer = targetObject;
    }

    //#region Public Methods and Virtual Methods
    @Override
    public LeadPointD[] getThumbLocations() {
        // The rectangle thumbs come first; with 8 of them the pointer thumb is index 8, the knee
        // thumb is 9 and the array has length 10.
        LeadPointD[] theRectanglePoints = super.getThumbLocations();
        LeadPointD[] result;
        boolean useKnee = textPointer.getUseKnee();
        if (useKnee) {
            result = new LeadPointD[theRectanglePoints.length + 2];
            kneeThumbIndex = theRectanglePoints.length + 1;
        } else {
            result = new LeadPointD[theRectanglePoints.length + 1];
        }
        pointerThumbIndex = theRectanglePoints.length;
        // Each point is copied, so changes to the returned array do not reach the points it was
        // built from.
        for (int i = 0; i < theRectanglePoints.length; i++) {
            result[i] = theRectanglePoints[i].clone();
        }
        if (textPointer != null) {
            result[pointerThumbIndex] = textPointer.getPointerPosition().clone();
            if (useKnee) {
                result[kneeThumbIndex] = textPointer.getPointerKnee().clone();
            }
        }
        return result;
    }

    @Override
    public void moveThumb(int thumbNumber, LeadPointD location) {
        if (textPointer != null) {
            if (thumbNumber == pointerThumbIndex) {
                // location is an offset, not an absolute point; when designers are restricted, a
                // tip position outside the clip rectangle is rejected and the pointer stays where
                // it was.
                LeadPointD translatedNewLoc = AnnTransformer.translatePoint(textPointer.getPointerPosition(), location.getX(), location.getY());
                if (!(getRestrictDesigners() && !getClipRectangle().containsPoint(translatedNewLoc))) {
                    textPointer.setPointerPosition(AnnTransformer.translatePoint(textPointer.getPointerPosition(), location.getX(), location.getY()));
                    textPointer.updatePointerPoints();
                }
            } else if (thumbNumber == kneeThumbIndex) {
                if (textPointer != null && textPointer.getUseKnee()) {
                    LeadPointD point = textPointer.getPointerStart();
                    LeadPointD point2 = textPointer.getPointerKnee();
                    LeadPointD unitVec = Utils.getUnitVector(point, point2);
                    // The offset is multiplied by the unit vector from the pointer start to the
                    // knee, component by component, and both parts are added to the knee length.
                    // For example, unit vector (1,0), offset (5,3) and length 20 give 25, with the
                    // knee 25 units along that direction from the start.
                    LeadPointD vectorTranslate = LeadPointD.create(location.getX() * unitVec.getX(), location.getY() * unitVec.getY());
                    LeadLengthD length = LeadLengthD.create(textPointer.getKneeLength().getValue() + vectorTranslate.getX() + vectorTranslate.getY());
                    LeadPointD knee;
                    knee = Utils.transformPoint(unitVec, length, point);
                    if (!getRestrictDesigners() || getClipRectangle().containsPoint(knee)) {
                        // A length of zero or less is ignored, so the knee cannot pass back over
                        // the pointer start.
                        if (length.getValue() > 0) {
                            textPointer.setKneeLength(length);
                            textPointer.setPointerKnee(knee);
                        }
                    }
                }
            } else {
                // Any other thumb resizes the rectangle, and the pointer points are then rebuilt
                // to follow the moved text box.
                super.moveThumb(thumbNumber, location);
                textPointer.updatePointerPoints();
            }
        }
    }
    //#endregion
}
