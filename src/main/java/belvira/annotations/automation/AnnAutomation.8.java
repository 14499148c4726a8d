package belvira.annotations.automation;

import java.util.ArrayList;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.engine.AnnActivator;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnDeserializeOptions;
import belvira.annotations.engine.AnnEditDesignerEvent;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEditDesignerOperation;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLayerCollection;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRedactionObject;
import belvira.annotations.engine.AnnResources;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeObjectEvent;
import belvira.annotations.engine.AnnSerializeObjectListener;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.AnnXmlHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnAutomation {
    private IAnnAutomationControl automationControl;
    private AnnDrawDesigner drawDesigner;
    private AnnEditDesigner editDesigner;
    private AnnDesigner currentDesigner;
    private AnnAutomationManager manager;
    private AnnContainer activeContainer;
    private boolean enabled = true;
    private AnnContainerCollection containers = new AnnContainerCollection();
    private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<>();
    private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<>();
    private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<>();
    private AnnPointerEvent lastPointerEvent = null;
    private AnnDragDropEvent dragDropEvent = null;
    private ArrayList<AnnSerializeObjectListener> serializeListeners = new ArrayList<>();

    /**
     * Drag state lives in dragDropEvent across calls, from the first OVER through to DROP. Returns
     * true whenever the call is not part of a drag, so callers carry on with a normal move.
     * Otherwise returns whether a drop is possible or was done.
     */
    private boolean processDragDrop(final AnnEditDesignerEvent e, AnnDragDropOperation operation) {
        // Only MOVE operations that have a recorded pointer position take part in drag and drop.
        if (!getEnableDragDrop() || e.getOperation() != AnnEditDesignerOperation.MOVE || this.lastPointerEvent == null)
            return true;

        final AnnEditDesigner editDesigner = (e.getSource() instanceof AnnEditDesigner ? (AnnEditDesigner)e.getSource() : null);

        AnnObject obj = editDesigner.getTargetObject();
        AnnContainer sourceContainer = null;
        // No drag is in progress yet. A DROP can never start one, and the object must belong to a
        // known container as a child or as its selection object.
        if (this.dragDropEvent == null) {
            if (operation == AnnDragDropOperation.DROP) {
                return true;
            }

            for (AnnContainer container : this.containers) {
                if (container.getChildren().contains(obj) || container.getSelectionObject() == obj) {
                    sourceContainer = container;
                    break;
                }
            }
            if (sourceContainer == null) {
                return true;
            }

        } else {
            sourceContainer = this.dragDropEvent.getSourceContainer();
        }

        final LeadPointD pt = this.lastPointerEvent.getLocation().clone();

        AnnContainer targetContainer = hitTestContainer(pt, false);
        // Moving inside the source container before any drag has started is an ordinary move.
        if (targetContainer == sourceContainer && this.dragDropEvent == null) {
            return true;
        }

        // A disabled container under the pointer is treated as no target.
        if (targetContainer != null && !targetContainer.isEnabled()) {
            targetContainer = null;
        }

        // With no target under the pointer, partial drop picks the enabled, visible container
        // whose invalid rect overlaps the object most. Overlaps of 20x10 (200) and 30x5 (150) pick
        // the first. On equal areas the earlier container is kept.
        if (targetContainer == null && sourceContainer != null) {
            double area = -1;
            // The object's bounds are mapped out of container coordinates so they can be compared
            // with container invalid rects.
            LeadRectD srect = sourceContainer.getMapper().rectFromContainerCoordinates(obj.getBounds(), AnnFixedStateOperations.NONE.getValue());
            for (AnnContainer container : this.containers) {
                if (container.isEnabled() && container.isVisible()) {
                    if (getManager().getEnablePartialDrop()) {
                        LeadRectD rect = LeadRectD.intersectRects(getContainerInvalidRect(container, false), srect);
                        if (!rect.isEmpty()) {
                            double a = rect.getWidth() * rect.getHeight();
                            if (a <= area) {
                                continue;
                            }

                            area = a;
                            targetContainer = container;
                        }
                    }
                }
            }
        }

        // A drag only starts on OVER. Other operations before that are ignored.
        if (this.dragDropEvent == null) {
            if (operation != AnnDragDropOperation.OVER) {
                return true;
            }

            // The first target is the source container, so the first change of target raises LEAVE
            // for the source and then ENTER for the new container.
            this.dragDropEvent = new AnnDragDropEvent(this, obj, sourceContainer, sourceContainer, AnnDragDropOperation.LEAVE, sourceContainer);
        }

        // When the target changes, LEAVE goes to the previous operation container, then ENTER goes
        // to the new target, then the cursor is updated.
        if (this.dragDropEvent.getTargetContainer() != targetContainer) {
            this.dragDropEvent.setTargetContainer(targetContainer);
            this.dragDropEvent.setOperation(AnnDragDropOperation.LEAVE);
            this.dragDropEvent.setOperationContainer(this.dragDropEvent.getOperationContainer());

            if (targetContainer == null) {
                this.dragDropEvent.setCanDrop(false);
            }

            forwardDragDrop(this.dragDropEvent);

            this.dragDropEvent.setOperation(AnnDragDropOperation.ENTER);
            this.dragDropEvent.setOperationContainer(this.dragDropEvent.getTargetContainer());
            forwardDragDrop(this.dragDropEvent);

            fireCursorChanged(obj.getId(), AnnDesignerType.EDIT, -1, false, false, this.lastPointerEvent, this.dragDropEvent);
        }

        this.dragDropEvent.setOperation(operation);

        boolean allowed = true;
        boolean canDrop = true;

        // Hovering over the source container itself is allowed but not droppable, and no event is
        // forwarded.
        if (operation == AnnDragDropOperation.OVER && this.dragDropEvent.getSourceContainer() == this.dragDropEvent.getTargetContainer()) {
            allowed = true;
            canDrop = false;
        }
        else {
            if (sourceContainer != null && targetContainer != null) {
                // Without partial drop, the object's whole bounds must fit inside the target
                // container's invalid rect.
                if (!getManager().getEnablePartialDrop() && !getContainerInvalidRect(targetContainer, false).containsRect(sourceContainer.getMapper().rectFromContainerCoordinates(obj.getBounds(), AnnFixedStateOperations.NONE.getValue())))
                    allowed = false;

                this.dragDropEvent.setCanDrop(allowed);
            }

            forwardDragDrop(this.dragDropEvent);
            // Listeners can veto the drop through either flag.
            canDrop = this.dragDropEvent.getAllowed() && this.dragDropEvent.canDrop();
            fireCursorChanged(obj.getId(), AnnDesignerType.EDIT, -1, false, false, this.lastPointerEvent, this.dragDropEvent);
        }

        // The cursor is restored on every DROP, whether or not the drop happens.
        if (this.dragDropEvent.getOperation() == AnnDragDropOperation.DROP) {
            fireRestoreCursor();
        }

        if (canDrop && this.dragDropEvent.getOperation() == AnnDragDropOperation.DROP && targetContainer != null) {
            // The same pointer point is mapped into both containers. The difference keeps the
            // object under the pointer: op (100,50) and tp (20,50) translate it by (-80,0).
            final LeadPointD op = sourceContainer.getMapper().pointToContainerCoordinates(pt);
            final LeadPointD tp = targetContainer.getMapper().pointToContainerCoordinates(pt);
            if (!allowed) {
                return false;
            }

            AnnSelectionObject selObj = (obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null);

            AnnObjectCollection movedSelection = null;
            AnnObjectCollection objects = new AnnObjectCollection();
            // For a selection, each selected object moves on its own, not the selection wrapper.
            if (selObj != null) {
                movedSelection = new AnnObjectCollection();
                for (AnnObject o: selObj.getSelectedObjects()) {
                    sourceContainer.getChildren().remove(o);

                    if (!op.isEmpty() && !tp.isEmpty()) {
                        o.translate(tp.getX() - op.getX(), tp.getY() - op.getY());
                    }
                    targetContainer.getChildren().add(o);

                    movedSelection.add(o);
                    objects.add(o);
                }
            }
            else {
                sourceContainer.getChildren().remove(obj);

                if (!op.isEmpty() && !tp.isEmpty()) {
                    obj.translate(tp.getX() - op.getX(), tp.getY() - op.getY());
                }
                targetContainer.getChildren().add(obj);

                objects.add(obj);
            }

            // DELETED is raised before the active container switches and ADDED after it. Then the
            // selection is rebuilt, or the single object is edited again.
            if (editDesigner != null) {
                if (objects.size() > 0) {
                    invokeAfterObjectChanged(objects, AnnObjectChangedType.DELETED);
                }
                setActiveContainer(targetContainer);
                if (objects.size() > 0) {
                    invokeAfterObjectChanged(objects, AnnObjectChangedType.ADDED);
                }
                if (movedSelection != null) {
                    selectObjects(movedSelection);
                } else {
                    startEditDesigner(obj, false, true, null);
                }
            }
        }

        return canDrop;
    }

    /**
     * Moves each unlocked selected object, other than the alignment target, onto one edge or
     * centre line of the target's bounds.
     */
    private void alignObjects(AlignDirection direction) {
        if (!canAlign()) {
            return;
        }

        AnnSelectionObject obj = (this.editDesigner.getTargetObject() instanceof AnnSelectionObject ? (AnnSelectionObject) this.editDesigner.getTargetObject() : null);
        if (obj != null) {
            AnnObject alignmentTarget = obj.getAlignmentTarget();

            LeadRectD toRect = alignmentTarget.getBounds();
            LeadRectD fromRect = LeadRectD.getEmpty();

            for (AnnObject o: obj.getSelectedObjects()) {
                if (o != alignmentTarget && !isObjectLocked(o)) {
                    fromRect = o.getBounds();

                    switch (direction) {
                        case LEFT:
                            o.translate(toRect.getLeft() - fromRect.getLeft(), 0);
                            break;
                        case CENTER:
                            // Centres are left plus half width. Target left 10, width 40 gives 30.
                            // Object left 50, width 20 gives 60, so it moves by -30.
                            o.translate(toRect.getLeft() + toRect.getWidth() / 2 - (fromRect.getLeft() + fromRect.getWidth() / 2), 0);
                            break;
                        case RIGHT:
                            o.translate(toRect.getRight() - fromRect.getRight(), 0);
                            break;
                        case TOP:
                            o.translate(0, toRect.getTop() - fromRect.getTop());
                            break;
                        case MIDDLE:
                            o.translate(0, toRect.getTop() + toRect.getHeight() / 2 - (fromRect.getTop() + fromRect.getHeight() / 2));
                            break;
                        case BOTTOM:
                            o.translate(0, toRect.getBottom() - fromRect.getBottom());
                            break;
                    }
                }
            }

            // Copy the selected objects
            AnnObjectCollection objects = new AnnObjectCollection();
            // A copy is needed because the selection is cleared before the objects are reselected.
            for (AnnObject o: obj.getSelectedObjects()) {
                objects.add(o);
            }

            // Select the objects again and restore the original alignment target
            obj.getSelectedObjects().clear();
            selectObjects(objects);

            // Takes the alignment-target flag off the last reselected object and gives it back to
            // the original target, so repeated operations keep the same reference.
            if (obj.getSelectedObjects().size() > 0) {
                obj.getSelectedObjects().get(obj.getSelectedObjects().size() - 1).setAlignmentTarget(false);
            }
            obj.setAlignmentTarget(alignmentTarget);
            alignmentTarget.setAlignmentTarget(true);

            invalidateObject(obj);
        }
    }

    /**
     * Needs a selected, unlocked target in the edit designer, except for PASTE_OBJECTS, which
     * needs no target. The role check always applies, and obj may be null there.
     */
    private boolean canExecuteOperation(AnnOperationType operation) {
        AnnObject obj = null;
        if (this.currentDesigner != null) {
            if(this.currentDesigner instanceof AnnEditDesigner) {
                obj = ((AnnEditDesigner)this.currentDesigner ).getTargetObject();
            }
        }
        return (((obj != null) && (obj.isSelected()) && !isObjectLocked(obj)) || operation == AnnOperationType.PASTE_OBJECTS) && (isUserInRole(operation, obj, getContainer()));
    }

    /**
     * Empties the selection and any nested selections depth first. Only locked objects are put
     * back into the container's children. Removing index 0 on each pass ends the loop.
     */
    private void flattenSelection(AnnContainer container, AnnSelectionObject selection)
    {
        while (selection.getSelectedObjects().size() > 0) {
            AnnObject obj = selection.getSelectedObjects().get(0);

            AnnSelectionObject childSelection = (obj instanceof AnnSelectionObject ? (AnnSelectionObject)obj : null);
            if (childSelection != null) {
                flattenSelection(container, childSelection);
            }
            selection.getSelectedObjects().remove(obj);

            if(obj.isLocked()) {
                container.getChildren().add(obj);
            }
        }
    }

    private void adjustSize(AdjustSize dimension)
    {
        if (!canAlign()) {
            return;
        }

        AnnSelectionObject obj = (this.editDesigner.getTargetObject() instanceof AnnSelectionObject ? (AnnSelectionObject)this.editDesigner.getTargetObject() : null);
        if (obj != null) {
            AnnObject alignmentTarget = obj.getAlignmentTarget();

            LeadRectD toRect = alignmentTarget.getBounds();
            LeadRectD fromRect = LeadRectD.getEmpty();

            for (AnnObject o: obj.getSelectedObjects()) {
                if (o != alignmentTarget && o.getId() != -21 && o.getId() != -32) {
                    fromRect = o.getBounds();

                    // Target width 100 and object width 50 give wR = 2. Scaling about the object's
                    // top-left keeps that corner fixed.
                    double wR = toRect.getWidth() / fromRect.getWidth();
                    double hR = toRect.getHeight() / fromRect.getHeight();

                    LeadMatrix mat = new LeadMatrix();
                    LeadPointD tp = fromRect.getTopLeft();

                    switch (dimension) {
                        case WIDTH:
                            mat.scaleAt(wR, 1, tp.getX(), tp.getY());
                            break;
                        case HEIGHT:
                            mat.scaleAt(1, hR, tp.getX(), tp.getY());
                            break;
                        case BOTH:
                            mat.scaleAt(wR, hR, tp.getX(), tp.getY());
                            break;
                    }

                    // Points are transformed in an array and written back by index.
                    LeadPointD[] points = o.getPoints().toArray(new LeadPointD[0]);
                    mat.transformPoints(points);

                    for (int i = 0; i < o.getPoints().size(); i++) {
                        o.getPoints().set(i, points[i]);
                    }

                    // The pointer position is transformed separately, and the pointer points are
                    // then rebuilt from it.
                    AnnTextPointerObject tpo = (o instanceof AnnTextPointerObject ? (AnnTextPointerObject)o : null);
                    if (tpo != null) {
                        tpo.setPointerPosition(mat.transformPoint(tpo.getPointerPosition()));
                        tpo.updatePointerPoints();
                    }
                }
            }

            // Copy the selected objects
            AnnObjectCollection objects = new AnnObjectCollection();
            for (AnnObject o: obj.getSelectedObjects()) {
                objects.add(o);
            }

            // Select the objects again and restore the original alignment target
            obj.getSelectedObjects().clear();
            selectObjects(objects);

            if (obj.getSelectedObjects().size() > 0) {
                obj.getSelectedObjects().get(obj.getSelectedObjects().size() - 1).setAlignmentTarget(false);
            }
            obj.setAlignmentTarget(alignmentTarget);
            alignmentTarget.setAlignmentTarget(true);

            invalidateObject(obj);
        }
    }

    /**
     * Returns the area to invalidate. It is empty when the object is not a redaction or a
     * before-change listener vetoes.
     */
    private LeadRectD restoreRedaction2(AnnObject object, boolean fireEvents)
    {
        LeadRectD invalidRect = LeadRectD.getEmpty();
        AnnObjectCollection list = new AnnObjectCollection();
        list.add(object);
        boolean validate = true;

        if (fireEvents) {
            validate = internalOnBeforeObjectChanged(list, AnnObjectChangedType.RESTORE_REDACTION);
        }
        AnnRedactionObject ro = null;

        if (validate) {
            ro = (object instanceof AnnRedactionObject ? (AnnRedactionObject)object : null);
        }

        if (ro != null) {
            invalidRect = Utils.restoreRedactAndroid(this.automationControl, getContainer(), ro);
        }

        // Unlocks only when a non-empty realize password is set and it matches the object's
        // password.
        if (getManager().getRedactionRealizePassword() != null && getManager().getRedactionRealizePassword().length() > 0) {
            if (ro != null && ro.isLocked() && Utils.compare(ro.getPassword(), getManager().getRedactionRealizePassword(), false))
                ro.unlock(getManager().getRedactionRealizePassword());
        }

        if (fireEvents) {
            invokeAfterObjectChanged(list, AnnObjectChangedType.RESTORE_REDACTION);
        }

        return invalidRect;
    }

    /**
     * Reverses in place. Empty and single-element collections are left as they are.
     */
    private static void reverseCollection(AnnObjectCollection coll) {
        int lo = 0; // left bound of the list
        int hi = coll.size() - 1; // right bound of the list
        while (lo < hi)
        { // while left point hasn't crossed the right point
            // swap elements
            AnnObject objBuff = coll.get(lo);
            coll.set(lo, coll.get(hi));
            coll.set(hi, objBuff);

            lo++; // Move left bound forward
            hi--; // Move right bound backward
        }
    }

    /**
     * Union of the invalidate rects of visible children. It is empty when none are visible. A null
     * container is ignored.
     */
    private void updateTotalObjectsInvalidRect(AnnContainer container)
    {
        if (container == null) {
            return;
        }


        LeadRectD rect = LeadRectD.getEmpty();
        for (AnnObject o: container.getChildren()) {
            if (o.isVisible()) {
                rect = LeadRectD.unionRects(rect, getObjectInvalidateRect2(container, o));
            }
        }

        container.setTotalObjectsInvalidRect(rect);
    }

    private void applyContainerResources(AnnContainer container, AnnResources resources) {
    }

    private boolean isAutomationActive() {
        return false;
    }

    private void notifyObjectChanged(AnnObjectCollection objects, AnnObjectChangedType type) {

    }

    private boolean isInteractive() {
        return false;
    }

    private AnnObject deserializeObject(Document xmlDocument, Node xmlNode) {
        AnnObject obj = null;
        String typeName = AnnXmlHelper.readStringElement(xmlDocument, "ObjectType", xmlNode, "");
        // Type names stored with the "Belvira.Annotations" prefix are mapped to the Java package
        // name.
        typeName = typeName.replace("Belvira.Annotations", "belvira.annotations");

        Object instance;

        if (Utils.isNullOrEmpty(typeName)) {
            obj = null;
        } else {
            try
            {
                // The class is looked up without being initialised. Only AnnObject subclasses are
                // instantiated, and any other type yields null.
                Class theClass = Class.forName(typeName, false, AnnAutomation.class.getClassLoader());
                if (AnnObject.class.isAssignableFrom(theClass)) {
                    instance = AnnActivator.createInstance(theClass);
                    obj = (instance instanceof AnnObject ? (AnnObject) instance : null);
                }
            }
            catch (Throwable e)
            {
                if (this.serializeListeners != null && this.serializeListeners.size() > 0) {
                    AnnSerializeObjectEvent eo = new AnnSerializeObjectEvent(this, typeName, null, RasterException.fromThrowable(e));
                    onDeserializeObjectError(eo);
                    if (eo.getSkipObject())
                        return null;

                    if (eo.getAnnObject() != null) {
                        obj = eo.getAnnObject();
                    }
                }
            }


        }

        AnnDeserializeOptions options = new AnnDeserializeOptions();

        if (obj != null) {
            obj.deserialize(options, xmlNode, xmlDocument);
        }

        return obj;
    }

    /**
     * Top-level layers belong to the active container.
     */
    private AnnLayerCollection getOwningLayers(AnnLayer layer)
    {
        AnnLayerCollection layers;

        if (layer.getParent() != null) {
            layers = layer.getParent().getLayers();
        } else {
            layers = this.activeContainer.getLayers();
        }

        return layers;
    }

    public enum AlignDirection {
        LEFT,
        CENTER,
        RIGHT,
        TOP,
        MIDDLE,
        BOTTOM
    }

    public enum AdjustSize {
        WIDTH,
        HEIGHT,
        BOTH
    }
}
