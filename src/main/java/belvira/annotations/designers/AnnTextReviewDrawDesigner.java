/*
 * Draws a text review annotation by letting the rectangle draw designer drag out a static
 * rectangle template, then moving that rectangle into the review object when drawing ends.
 * getFinalTargetObject returns the review object, not the template.
 */
package belvira.annotations.designers;

import belvira.LeadLengthD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.AnnTextReviewObject;
import belvira.annotations.engine.IAnnAutomationControl;

public class AnnTextReviewDrawDesigner extends AnnRectangleDrawDesigner {
    private AnnTextReviewObject reviewObject = null;

    public AnnTextReviewDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextReviewObject textReviewObject) {
        // The base designer works on the shared static template; every instance of this class uses
        // the same template object.
        super(automationControl, container, rectangleTemplate);

        reviewObject = textReviewObject;
    }

    private static AnnRectangleObject rectangleTemplate = new AnnRectangleObject();

    static {
        // The template's stroke, 3 units wide, is set once when the class loads.
        AnnStroke stroke = new AnnStroke(new AnnSolidColorBrush("#80000000"), new LeadLengthD(3));
        rectangleTemplate.setStroke(stroke);
    }

    @Override
    public boolean endWorking() {
        // The template is removed from the container, its rectangle is copied into the review
        // object, and its points are cleared for the next drawing.
        getContainer().getChildren().remove(rectangleTemplate);

        reviewObject.getPoints().clear();
        reviewObject.addRectangle(rectangleTemplate.getRect().clone());
        rectangleTemplate.getPoints().clear();

        // The review object becomes the target and is added to the container only when it holds
        // more than one point.
        if (reviewObject.getPoints().size() > 1) {
            setTargetObject(reviewObject);
            getContainer().getChildren().add(reviewObject);
        }

        return super.endWorking();
    }

    @Override
    public AnnObject getFinalTargetObject() {
        return reviewObject;
    }
}
