package belvira.annotations.designers;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnDesignerOperationStatus;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * A designer class to display the text field and the pointer arrow.
 *
 */
public class AnnTextPointerDrawDesigner extends AnnDrawDesigner {
    /**
     * True: one press places the pointer and a default-size text box centered on it, dragging
     * moves the box, and release ends the run. False: the first press, drag and release draw the
     * box, and a second one places the pointer.
     */
    private boolean drawPointerFirst = true;
    /**
     * Box size used in pointer-first mode. A press at (1000, 500) gives a box with left 627.5, top
     * 427.5, width 745 and height 145.
     */
    private LeadSizeD defaultTextBounds = LeadSizeD.create(745f, 145f);
    private String defaultText = "AaBbZz";
    /**
     * Empty means no draw is in progress. cancel() and endWorking() both reset these points to
     * empty.
     */
    private LeadPointD startPoint = LeadPointD.getEmpty();
    private LeadPointD endPoint = LeadPointD.getEmpty();
    /**
     * Used only in text-first mode: false while the box is drawn, true once it exists and the
     * pointer is being placed.
     */
    private boolean pointerPlaced = false;

    /**
     * Initializes a new instance of the AnnTextPointerDrawDesigner class.
     *
     * @param automationControl The automation control the designer belongs to.
     * @param container         The automation container the designer belongs to.
     * @param targetObject      The object the designer is working on.
     */
    public AnnTextPointerDrawDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextPointerObject targetObject) {
        super(automationControl, container, targetObject);
    }

    /**
     * Cancels current designer operation and raises the RunDesigner event
     * with AnnDesignerOperationStatus.CANCELED as the Status value.
     */
    @Override
    public void cancel() {
        startPoint = endPoint = LeadPointD.getEmpty();
        // In text-first mode, the run restarts with drawing the box after a cancel.
        if (!drawPointerFirst) {
            pointerPlaced = false;
        }
        super.cancel();
    }

    /**
     * Ends process of working on the target object and raises the OnRun event
     * with AnnDesignerOperationStatus.End as the Status value.
     *
     * @return True if this operation wasn't cancelled (AnnRunDesignerEvent.Cancel was not set to true), otherwise False.
     */
    @Override
    public boolean endWorking() {
        // Points are reset before END is raised, so the next press starts a new run.
        startPoint = endPoint = LeadPointD.getEmpty();

        pointerPlaced = false;
        return super.endWorking();
    }

    /**
     * Gets the default text for the text pointer annotation.
     *
     * @return The default string text. The default value is "AaBbZz".
     */
    public String getDefaultText() {
        return defaultText;
    }

    /**
     * Gets the default bounds for the text field of the text pointer annotation.
     *
     * @return LeadSize with the width and height.
     */
    public LeadSizeD getDefaultTextBounds() {
        return defaultTextBounds;
    }

    /**
     * Gets whether the pointer should be drawn first, the text field second.
     *
     * @return True if the pointer should be drawn first; otherwise False. Default is True.
     */
    public boolean getDrawPointerFirst() {
        return drawPointerFirst;
    }

    /**
     * Handles the AnnPointerDown event that is used to respond to users clicking on the surface.
     *
     * @param container The automation container the designer belongs to.
     * @param e         Pointer event arguments.
     * @return Always True.
     */
    @Override
    public boolean onPointerDown(AnnContainer container, AnnPointerEvent e) {
        super.onPointerDown(container, e);
        AnnTextPointerObject targetObject = (AnnTextPointerObject) (getTargetObject() instanceof AnnTextPointerObject ? getTargetObject() : null);
        if (targetObject != null) {
            if (!drawPointerFirst) {
                // An empty start point means the previous run ended or was cancelled. The stale
                // pointerPlaced flag is cleared so the box is drawn again.
                if (startPoint.isEmpty()) {
                    pointerPlaced = false;
                }
                if (!pointerPlaced) {
                    // Start drawing the text field bounds
                    startPoint = clipPoint(e.getLocation(), getClipRectangle());
                    endPoint = startPoint;
                    // Both values are zero: the box starts as a point at the press and grows as
                    // the pointer moves.
                    double minWidth = endPoint.getX() - startPoint.getX();
                    double minHeight = endPoint.getY() - startPoint.getY();
                    targetObject.setRect(LeadRectD.create(startPoint.getX(), startPoint.getY(), minWidth, minHeight));
                    if (targetObject.getText() == null || targetObject.getText().length() == 0) {
                        targetObject.setText(defaultText);
                    }
                    startWorking();
                } else {
                    // Only allow the point to be moved within the bounds of the image
                    targetObject.setPointerPosition(clipPoint(e.getLocation(), getClipRectangle()));
                    targetObject.updatePointerPoints();
                }
            } else {
                // In pointer-first mode, the press point anchors the pointer and is the initial
                // center of the box.
                endPoint = startPoint = clipPoint(e.getLocation(), getClipRectangle());
                double minWidth = defaultTextBounds.getWidth();
                double minHeight = defaultTextBounds.getHeight();
                targetObject.setRect(LeadRectD.create(startPoint.getX() - (minWidth / 2), startPoint.getY() - (minHeight / 2), minWidth, minHeight));
                if (targetObject.getText() == null || targetObject.getText().length() == 0) {
                    targetObject.setText(defaultText);
                }
                targetObject.setPointerPosition(startPoint);
                targetObject.updatePointerPoints();
                startWorking();
            }
        }

        return true;
    }

    /**
     * Handles the AnnPointerMove event that is used to respond to users moving the pointer on the surface.
     *
     * @param container The automation container the designer belongs to.
     * @param e         Pointer event arguments.
     * @return True if event was handled; otherwise, False.
     */
    @Override
    public boolean onPointerMove(AnnContainer container, AnnPointerEvent e) {
        boolean retValue = super.onPointerMove(container, e);

        AnnTextPointerObject targetObject = (AnnTextPointerObject) (getTargetObject() instanceof AnnTextPointerObject ? getTargetObject() : null);
        if (targetObject != null) {
            // Moves after END or CANCELED change nothing.
            if (getOperationStatus() != AnnDesignerOperationStatus.END && getOperationStatus() != AnnDesignerOperationStatus.CANCELED) {
                if (!drawPointerFirst) {
                    if (!pointerPlaced) {
                        // Currently drawing the bounds of the text field
                        LeadPointD pt = clipPoint(e.getLocation(), getClipRectangle());
                        // A move that clips to the same point as before raises no WORKING event.
                        if (pt.getX() != endPoint.getX() || pt.getY() != endPoint.getY()) {
                            endPoint = pt;

                            // The press point is the first corner and the current point is the
                            // second.
                            targetObject.setRect(LeadRectD.fromLTRB(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY()));
                            working();
                        }
                    } else {
                        // Placing the pointer arrow
                        // Only allow the point to be moved within the bounds of the image
                        targetObject.setPointerPosition(clipPoint(e.getLocation(), getClipRectangle()));
                        targetObject.updatePointerPoints();
                        working();
                    }
                    // In text-first mode a running move always reports handled. Pointer-first mode
                    // returns the base result.
                    return true;
                } else {
                    // Currently drawing the pointer first
                    LeadPointD pt = clipPoint(e.getLocation(), getClipRectangle());
                    if (pt.getX() != endPoint.getX() || pt.getY() != endPoint.getY()) {
                        endPoint = pt;
                        double minWidth = defaultTextBounds.getWidth();
                        double minHeight = defaultTextBounds.getHeight();
                        // The box follows the pointer device while the pointer position stays
                        // where the press put it.
                        targetObject.setRect(LeadRectD.create(endPoint.getX() - (minWidth / 2), endPoint.getY() - (minHeight / 2), minWidth, minHeight));
                        targetObject.updatePointerPoints();
                        working();
                    }
                }
            }
        } else {
            // With no text pointer target, the move is still reported as handled.
            retValue = true;
        }

        return retValue;
    }

    /**
     * Handles the AnnPointerUp event that is used to respond to users releasing the pointer on the surface.
     *
     * @param container The automation container the designer belongs to.
     * @param e         Pointer event arguments.
     * @return True if event was handled; otherwise, False.
     */
    @Override
    public boolean onPointerUp(AnnContainer container, AnnPointerEvent e) {
        super.onPointerUp(container, e);

        if (getTargetObject() != null) {
            AnnTextPointerObject targetObject = (AnnTextPointerObject) (getTargetObject() instanceof AnnTextPointerObject ? getTargetObject() : null);
            if (!drawPointerFirst) {
                // Cancels only when both width and height are under 1. A 0.5 by 40 box is kept.
                if (!(Math.abs(targetObject.getBounds().getWidth()) >= 1.0) && !(Math.abs(targetObject.getBounds().getHeight()) >= 1.0)) {
                    cancel();
                } else {
                    // On the first release this places the pointer at the release point. On the
                    // second release it fixes the final pointer position.
                    targetObject.setPointerPosition(clipPoint(e.getLocation(), getClipRectangle()));

                    // The first release only sets pointerPlaced. The second release ends the run.
                    // endWorking clears the flag, but the next line sets it again, and the empty
                    // start point makes the next press reset it.
                    if (pointerPlaced) {
                        endWorking();
                    }

                    pointerPlaced = true;
                }
            } else {
                endWorking();
            }
        }

        // Always true.
        return true;
    }

    /**
     * Sets the default text for the text field.
     *
     * @param value The initial text string for the text field.
     */
    public void setDefaultText(String value) {
        defaultText = value;
    }

    /**
     * Sets the default bounds for the text field of the text pointer annotation.
     *
     * @param value LeadSize with the width and height.
     */
    public void setDefaultTextBounds(LeadSizeD value) {
        this.defaultTextBounds = value;
    }

    /**
     * Sets whether to draw the pointer first or the text field first.
     *
     * @param value True if the pointer should be drawn first; False if the text field should be drawn first. Default is True.
     */
    public void setDrawPointerFirst(boolean value) {
        drawPointerFirst = value;
    }
}
