/*
 * Edits the rectangle of a text annotation and can resize the text object to fit its measured text
 * each time the designer invalidates. invalidate measures with a clone of the container mapper,
 * with rotation removed when the mapper has any, and uses the autoSizing flag to remember that an
 * auto-size pass ran, so a later pass where auto-size no longer applies re-measures once and turns
 * the thumbs back on. A double tap on an unlocked text object that is not a stamp sends an
 * edit-text event to every registered listener.
 */
package belvira.annotations.designers;

import java.util.ArrayList;

import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnEditTextEvent;
import belvira.annotations.engine.AnnEditTextListener;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnStampObject;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnTextRotate;
import belvira.annotations.engine.IAnnAutomationControl;

/**
 * An edit rectangle designer class for text objects.
 *
 */
public class AnnTextEditDesigner extends AnnRectangleEditDesigner {
    /**
     * Gate for the whole resize block in invalidate; while it is false, invalidate only calls the
     * base class.
     */
    private boolean autoSizeAfterEdit = false;
    private boolean acceptsReturn = false;
    private boolean autoSizeRotatedOnly = false;
    private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<AnnEditTextListener>();
    /**
     * True after a pass that resized the object; the first later pass that does not resize
     * re-measures, re-enables the thumbs and clears it.
     */
    private boolean autoSizing = false;

    public AnnTextEditDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextObject targetObject) {
        super(automationControl, container, targetObject);
    }

    /**
     * Falls back to the object's current rect size when there is no automation control or
     * rendering engine; otherwise it converts the font out of container coordinates, measures the
     * text with the rendering engine and converts the size back into container coordinates.
     */
    private LeadSizeD measureText(AnnTextObject textObject, AnnContainerMapper clone) {
        LeadSizeD result = textObject.getRect().getSize();

        if (getAutomationControl() != null && getAutomationControl().getRenderingEngine() != null) {
            AnnFont font = clone.fontFromContainerCoordinates(textObject.getFont(), textObject.getFixedStateOperations());
            result = clone.sizeToContainerCoordinates(getAutomationControl().getRenderingEngine().measureString(textObject.getText(), font));
        }

        return result;
    }

    /**
     * A listener that is already registered is not added a second time.
     */
    public void addEditTextListener(AnnEditTextListener value) {
        if (!editTextListeners.contains(value))
            editTextListeners.add(value);
    }

    public boolean getAcceptsReturn() {
        return acceptsReturn;
    }

    public boolean getAutoSizeAfterEdit() {
        return autoSizeAfterEdit;
    }

    public boolean getAutoSizeRotatedOnly() {
        return autoSizeRotatedOnly;
    }

    @Override
    public void invalidate(LeadRectD dirty) {
        if (autoSizeAfterEdit) {
            // Works on a clone so that removing rotation does not change the container's own
            // mapper.
            AnnContainerMapper mapper = getContainer().getMapper().clone();

            boolean needAdjust = !mapper.getRotateTransform().isIdentity();
            if (needAdjust) {
                // Measure the text with a mapper that has no rotation
                mapper.updateTransform(mapper.getTransformWithoutRotate());
            }

            AnnTextObject textObj = (AnnTextObject) getTargetObject();
            if (textObj != null) {
                // With autoSizeRotatedOnly false every text object is resized; with it true, only
                // one whose text rotation is not ROTATE_0, for example ROTATE_90.
                boolean modify = !autoSizeRotatedOnly || (textObj.getTextRotate() != AnnTextRotate.ROTATE_0);
                if (modify) {
                    autoSizing = true;
                    textObj.setTextSize(measureText(textObj, mapper));
                    textObj.setMapper(mapper);
                    textObj.autoSize();
                    // Thumbs stay disabled while the text decides the object's size, and are
                    // enabled again in the branch below.
                    setThumbsEnabled(false);
                    callResetRotateThumbs(false);
                } else if (autoSizing) {
                    textObj.setTextSize(measureText(textObj, mapper));
                    textObj.autoSize();
                    setThumbsEnabled(true);
                    callResetRotateThumbs(false);
                    autoSizing = false;
                }
            }
        }

        // The base invalidate runs last, after any resize.
        super.invalidate(dirty);
    }

    @Override
    public boolean onPointerDoubleTap(AnnContainer container, AnnPointerEvent e) {
        boolean result = super.onPointerDoubleTap(container, e);

        // Any target that is not a text object becomes null, so no event is raised for it.
        AnnTextObject textObject = (AnnTextObject) (getTargetObject() instanceof AnnTextObject ? getTargetObject() : null);

        if (textObject != null && !textObject.isLocked()) {
            AnnEditTextEvent evt = new AnnEditTextEvent(this, textObject, getContainer().getMapper().rectFromContainerCoordinates(textObject.getBounds(), textObject.getFixedStateOperations()));
            // Stamp objects get no edit-text event; otherwise the result is forced to true even
            // when the list is empty.
            if (editTextListeners != null && !(textObject instanceof AnnStampObject)) {
                result = true;
                for (AnnEditTextListener handler : editTextListeners)
                    handler.onEditText(evt);
            }
        }

        return result;
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeEditTextListener(AnnEditTextListener value) {
        if (editTextListeners.contains(value))
            editTextListeners.remove(value);
    }

    public void setAcceptsReturn(boolean value) {
        acceptsReturn = value;
    }

    public void setAutoSizeAfterEdit(boolean value) {
        autoSizeAfterEdit = value;
    }

    public void setAutoSizeRotatedOnly(boolean value) {
        autoSizeRotatedOnly = value;
    }

}
