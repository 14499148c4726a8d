package belvira.annotations.automation;
import java.util.ArrayList;
import java.util.List;
import belvira.LeadEvent;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.designers.AnnRunDesigner;
import belvira.annotations.designers.AnnSelectionEditDesigner;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnLabel;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLockEventListener;
import belvira.annotations.engine.AnnLockObjectEvent;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnPointerEvent;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.Utils;

/**
 * Automation engine that drives the designers for the annotation containers of an attached control.
 */

public class AnnAutomation {
    private IAnnAutomationControl automationControl;
    private AnnDrawDesigner drawDesigner;
    private AnnRunDesigner runDesigner;
    private AnnEditDesigner editDesigner;
    private AnnDesigner currentDesigner;
    public UndoRedo _undoRedo;
    public List<UndoRedo> _undoRedos;
    private AnnAutomationManager manager;
    private boolean designersAttached;
    private boolean active;
    private AnnContainer activeContainer;
    private boolean enabled = true;
    private boolean enableDragDrop = false;
    private AnnContainerCollection containers = new AnnContainerCollection();
    private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<>();
    private ArrayList<AnnLockEventListener> lockEventListeners = new ArrayList<>();
    private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<>();
    private ArrayList<AnnEventListener> selectedObjectsChangedListeners = new ArrayList<>();
    private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<>();
    private ArrayList<AnnEventListener> activeContainerChangedListeners = new ArrayList<>();
    private int defaultCurrentObjectId = -1;
    private AnnPointerEvent lastPointerEvent = null;
    private boolean ignoreDraw = false;
    private boolean autoRefresh = true;
    private ArrayList<AnnEventListener> afterUndoRedoListeners = new ArrayList<>();
    private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<>();



    /**
     * Which dimensions to make the same when resizing selected objects.
     */
    public enum AdjustSize
    {
        /**
         * Change size to make the width same from one object to the other.
         */
        WIDTH,
        /**
         * Change size to make the height same from one object to the other.
         */
        HEIGHT,
        /**
         * Change size to make the width and height same from one object to the other.
         */
        BOTH
    }


    /**
     * The target object of the current edit designer, if it belongs to the active container or is a selection.
     */
    public AnnObject getCurrentEditObject() {
        AnnDesigner currentEditDesigner = (currentDesigner instanceof AnnEditDesigner) ? (AnnEditDesigner)currentDesigner : null;
        if (getContainer() != null && currentEditDesigner != null) {
            // A selection object is not a child of the container, so selection designers are
            // accepted without the children check.
            if (getContainer().getChildren().contains(currentEditDesigner.getTargetObject()) || currentEditDesigner instanceof AnnSelectionEditDesigner) {
                return currentEditDesigner.getTargetObject();
            }
        }
        return null;
    }



    /**
     * Gets the ID of the automation object that is made current again when the pointer goes down on empty space.
     */
    public int getDefaultCurrentObjectId() {
        return defaultCurrentObjectId;
    }

    /**
     * Whether drag and drop is enabled.
     */
    public boolean getEnableDragDrop() {
        return enableDragDrop;
    }

    /**
     * The annotation manager that implements this automation engine.
     */
    public AnnAutomationManager getManager() {
        return manager;
    }

    /**
     * The invalidation rectangle for an object in the active container.
     *
     * @param obj The object for which you want to get the invalidate rectangle.
     *
     * @return The desired invalidation rectangle.
     */
    public LeadRectD getObjectInvalidateRect(AnnObject obj) {
        return getObjectInvalidateRect2(getContainer(), obj);
    }

    /**
     * Gets the capacity of the undo/redo stack.
     */
    public int getUndoCapacity() {
        // _undoRedo follows the active container, switched on pointer down, so the capacity can
        // differ per container.
        return _undoRedo.getCapacity();
    }

    /**
     * Creates a standalone object that contains the undo/redo history for the automation associated with the current container.
     */
    public AnnAutomationUndoRedoObject getUndoRedoObject() {
        AnnAutomationUndoRedoObject obj = new AnnAutomationUndoRedoObject();

        // The object holds whatever history _undoRedo refers to at the call, that is, the active
        // container's.
        obj.setUndoRedo(_undoRedo);

        return obj;
    }



    /**
     * Hit tests to determine which container a point belongs to.
     * <p>
     * The active container is tested first, then the other visible and enabled containers.
     * If the point is not inside any of the containers, null is returned.
     * </p>
     *
     * @param point          The point to hit test.
     * @param staySpecialIDs Passed on when computing each container's invalid rectangle.
     */
    public AnnContainer hitTestContainer(LeadPointD point, boolean staySpecialIDs) {
        // The active container is tried first, with no visible or enabled check. An empty
        // rectangle never matches. Among the others, collection order decides.
        if (activeContainer != null) {
            LeadRectD rect = getContainerInvalidRect(activeContainer, staySpecialIDs);
            if (!rect.isEmpty() && rect.containsPoint(point)) {
                return activeContainer;
            }
        }

        for (AnnContainer container : containers) {
            if (container != activeContainer && container.isVisible() && container.isEnabled()) {
                LeadRectD rect = getContainerInvalidRect(container, staySpecialIDs);
                if (!rect.isEmpty() && rect.containsPoint(point)) {
                    return container;
                }
            }
        }

        return null;
    }

    /**
     * Reports that an object has been changed.
     *
     * @param obj                An {@link AnnObject} instance that has changed. If null is passed for this argument this function exits without firing any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change.
     *
     * @return false if the event was cancelled. true otherwise.
     */

    public boolean internalOnAfterObjectChanged2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        // A null object returns true without raising any event.
        if (obj != null) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            return notifyObjectsChanged(collection, annObjectChangedType);
        }

        return true;
    }



    /**
     * This method is called by any designer that wants to notify the control that some object is about to be changed.
     *
     * @param objects            An {@link AnnObjectCollection} instance that is about to be changed.
     *                           If null or empty, this function exits without raising any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change that
     *                           will be reported in the {@link AnnBeforeObjectChangedEvent}.
     *                           If cancelled, the designer may decide not to proceed with the change.
     *
     * @return False if the event was cancelled. True otherwise.
     */

    public boolean internalOnBeforeObjectChanged(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        boolean result = true;
        // With no active container, nothing is raised and the change is allowed.
        if (getContainer() == null) {
            return result;
        }
        if (objects != null && objects.size() > 0) {
            AnnBeforeObjectChangedEvent args = new AnnBeforeObjectChangedEvent(this, objects, annObjectChangedType, null);

            onBeforeObjectChanged(args);

            result = !args.getCancel();
        }

        return result;
    }

    /**
     * This method is called by any designer that wants to notify the control that some object is about to be changed.
     *
     * @param obj                An {@link AnnObject} instance that is about to be changed.
     *                           If null is passed for this argument, this function exits without raising any events.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change that
     *                           will be reported in the {@link AnnBeforeObjectChangedEvent}.
     *                           If cancelled, the designer may decide not to proceed with the change.
     *
     * @return false if the event was cancelled. true otherwise.
     */

    public boolean internalOnBeforeObjectChanged2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        boolean result = true;

        if (obj != null) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            result = internalOnBeforeObjectChanged(collection, annObjectChangedType);
        }

        return result;
    }

    /**
     * Raises an {@link AnnObjectModifiedEvent} for the specified object, unless it is null or locked.
     *
     * @param obj                An {@link AnnObject} instance that has been modified.
     * @param annObjectChangedType An {@link AnnObjectChangedType} to specify the type of change.
     */

    public void internalOnObjectModified2(AnnObject obj, AnnObjectChangedType annObjectChangedType) {
        // Locked objects are never reported as modified.
        if (obj != null && !obj.isLocked()) {
            AnnObjectCollection collection = new AnnObjectCollection();
            collection.add(obj);

            invokeObjectModified(collection, annObjectChangedType);
        }
    }
    /**
     * Sets the specified container as the active container for use in the automation of the attached control.
     *
     * @param container The container to be set as the active container. This object should belong to the automation's container collection.
     *                  Throws an InvalidOperationException if it does not.
     */
    public void internalSetActiveContainer(AnnContainer container) {
        // Null is allowed and clears the active container.
        if (container != null) {
            if (!containers.contains(container)) {
                ExceptionHelper.invalidOperationException("Container is not added to this automation");
            }
        }

        // Setting the same container again does nothing and raises no event.
        if (activeContainer != container) {
            activeContainer = container;

            if (activeContainer != null) {
                // Switching from one container to the other
                if (automationControl != null) {
                    // The draw designer is read before cancel() runs. A new one is created with
                    // its target's ID, so a draw in progress restarts in the new container.
                    AnnDesigner designer = null;
                    if (drawDesigner != null)
                        designer = drawDesigner;

                    cancel();
                    if (designer != null)
                        createDrawDesigner(designer.getTargetObject().getId());

                    // Attach is called only when switching to a non-null container.
                    automationControl.automationAttach(activeContainer);
                    automationControl.automationInvalidate(LeadRectD.getEmpty());
                }
            }

            invalidate(LeadRectD.getEmpty());

            for (AnnEventListener listener : activeContainerChangedListeners) {
                listener.onAnnEvent(LeadEvent.getEmpty(this));
            }
        }
    }

    /**
     * Invalidates the automation view of the attached control.
     *
     * @param rect The invalid area.
     */
    public void invalidate(LeadRectD rect) {
        if (automationControl != null) {
            // While inactive, the mapper takes the control's current transform before the
            // rectangle is invalidated.
            if (!active && activeContainer != null) {
                activeContainer.getMapper().updateTransform(automationControl.getAutomationTransform());
            }

            automationControl.automationInvalidate(rect);

            AnnEditDesigner local = (AnnEditDesigner) ((getCurrentDesigner() instanceof AnnEditDesigner) ? getCurrentDesigner() : null);
            if (local != null) {
                local.invalidate(rect);
            }
        }
    }

    /**
     * Invalidates a given container.
     *
     * @param container The container to be invalidated. If it is null, the currently active container is invalidated.
     */
    public void invalidateContainer(AnnContainer container) {
        AnnContainer local = container;

        if (local == null) {
            local = getContainer();
        }

        if (local != null && local.isVisible()) {
            // The rectangle keeps special IDs. Invisible containers and empty rectangles are
            // skipped.
            LeadRectD rect = getContainerInvalidRect(local, true);
            if (!rect.isEmpty()) {
                invalidate(rect);
            }
        }
    }

    /**
     * Invalidates the area associated with an object on the automation view in the attached control.
     *
     * @param object The object to be invalidated.
     */
    public void invalidateObject(AnnObject object) {
        AnnRenderingEngine renderer = resolveRenderingEngine();
        if (renderer.getStateless()) {

            // With a stateless renderer and an edit designer present, only that designer's own
            // target is invalidated; other objects are left as they are.
            AnnEditDesigner design = (AnnEditDesigner) ((getCurrentDesigner() instanceof AnnEditDesigner) ? getCurrentDesigner() : null);
            if (design != null) {
                if (design.getTargetObject() == object) {
                    design.invalidate(LeadRectD.getEmpty());
                }
            }
            else {
                LeadRectD rect = getObjectInvalidateRect(object);
                if (!rect.isEmpty()) {
                    // This path requires automationControl to be non-null.
                    automationControl.automationInvalidate(rect);
                }
            }
        } else {
            // A non-stateless renderer redraws the object at once through the renderer registered
            // under its ID.
            IAnnObjectRenderer automationObjectRenderer = (IAnnObjectRenderer) (renderer.getRenderers().get(object.getId()));
            AnnContainer mapper = getContainer();

            if (mapper != null) {
                automationObjectRenderer.render(mapper.getMapper(), object);
            }
        }
    }

    /**
     * Reports a change to a group of objects.
     *
     * @param objects            The collection of objects.
     * @param annObjectChangedType The type of change that has been made.
     */
    public void invokeAfterObjectChanged(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        notifyObjectsChanged(objects, annObjectChangedType);
    }

    /**
     * Fires the {@link AnnAutomation#onObjectModified} event for the specified collection of objects.
     *
     * @param objects            The collection of objects.
     * @param annObjectChangedType The type of change.
     */
    public void invokeObjectModified(AnnObjectCollection objects, AnnObjectChangedType annObjectChangedType) {
        if (objects != null && objects.size() > 0) {
            onObjectModified(new AnnObjectModifiedEvent(this, objects, annObjectChangedType));
        }
    }

    /**
     * Creates a new layer composed of the currently selected, unlocked objects of the automation control.
     * <p>
     * The edit designer is ended and the objects are removed from the container's selection.
     * </p>
     * @param name The name of the new layer.
     */
    public AnnLayer layerFromSelectedObjects(String name) {
        AnnContainer container = getContainer();
        AnnObjectCollection objects = new AnnObjectCollection();

        if (container != null && canDeleteObjects()) {
            beginUndo();

            AnnDesigner designer = currentDesigner;
            // When a container exists and deletion is allowed, the current designer must be an
            // edit designer. Otherwise the cast yields null and the call fails.
            AnnObject anncurrentEditObject = ((designer instanceof AnnEditDesigner) ? (AnnEditDesigner)designer : null).getTargetObject();
            AnnSelectionObject selectionObject = (anncurrentEditObject instanceof AnnSelectionObject) ? (AnnSelectionObject)anncurrentEditObject : null;

            if (selectionObject != null) {
                for (AnnObject obj : selectionObject.getSelectedObjects()) {
                    // Locked objects are left out of a multi-selection, but a single edited object
                    // is taken even when locked.
                    if (!obj.isLocked()) {
                        objects.add(obj);
                    }
                }
            }
            else {
                objects.add(anncurrentEditObject);
            }

            // The designer is ended before the objects are removed from the selection.
            endEditDesigner(false);
            onCurrentDesignerChanged(LeadEvent.getEmpty(this));

            if (objects.size() > 0) {
                for (int index = 0; index < objects.size(); index++) {
                    AnnObject obj = objects.get(index);
                    if (container.getSelectionObject() != null) {
                        if (container.getSelectionObject().getSelectedObjects().contains(obj)) {
                            container.getSelectionObject().getSelectedObjects().remove(obj);
                        }
                    }
                }
            }

            endUndo();
        }

        // The layer is always returned. It is empty when there was no container, deleting was not
        // allowed, or nothing was collected.
        AnnLayer layer = new AnnLayer(name);
        for (AnnObject obj : objects) {
            layer.getChildren().add(obj);
        }

        return layer;
    }

    /**
     * Locks the object currently associated with the active designer. This function does nothing if no designer is present.
     */
    public void lock() {
        if (getContainer() == null) {
            return;
        }

        if (canLock() && lockEventListeners != null) {
            beginUndo();

            AnnObject anncurrentEditObject = getCurrentEditObject();
            if (anncurrentEditObject != null) {
                AnnLockObjectEvent ev = new AnnLockObjectEvent(this, anncurrentEditObject);

                for (AnnLockEventListener listener : lockEventListeners) {
                    listener.lock(ev);
                }

                // A cancelled lock rolls back the undo step and skips the invalidate.
                if (ev.getCancel()) {
                    cancelUndo();
                    return;
                }

                anncurrentEditObject.lock(ev.getPassword());

                internalOnAfterObjectChanged2(anncurrentEditObject, AnnObjectChangedType.LOCK);
            }

            // The undo step is closed even when no object was current.
            endUndo();
            invalidate(LeadRectD.getEmpty());
        }
    }

    /**
     * Makes all selected objects the same height.
     */
    public void makeSameHeight() {
        adjustSize(AdjustSize.HEIGHT);
    }

    /**
     * Makes all selected objects the same height and width.
     */
    public void makeSameSize() {
        adjustSize(AdjustSize.BOTH);
    }

    /**
     * Makes objects selected in a multi object edit designer the same width.
     */
    public void makeSameWidth() {
        adjustSize(AdjustSize.WIDTH);
    }


    /**
     * Notifies the after-object-changed listeners.
     *
     * @param args Event data.
     */
    public void onAfterObjectChanged(AnnAfterObjectChangedEvent args) {
        for (AnnAfterObjectChangedListener listener : afterObjectChangedListeners) {
            listener.onAfterChangedEvent(args);
        }

        // The active container's total invalid rectangle is recomputed after all listeners have
        // run.
        updateTotalObjectsInvalidRect(activeContainer);
    }

    /**
     * Notifies the listeners that an undo/redo action has been performed.
     */
    public void onAfterUndoRedo(LeadEvent args) {
        for (AnnEventListener listener : afterUndoRedoListeners) {
            // Listeners get a new empty event; args is not passed on.
            listener.onAnnEvent(LeadEvent.getEmpty(this));
        }
    }

    /**
     * Handles a pointer-down event from the attached control and routes it to the draw, edit or run designer.
     *
     * @param arg Event Data.
     */

    public void onAutomatiOnPointerDown(AnnPointerEvent arg) {
        ignoreDraw = false;
        // The last event is stored as a clone, so later changes to arg do not alter it. It is
        // recorded even when the checks below return early.
        lastPointerEvent = arg != null ? arg.clone() : null;

        // getManager() must be non-null. arg must be non-null once these checks pass, since its
        // location is read below.
        if (getManager().getUserMode() == AnnUserMode.RENDER) {
            return;
        }

        if (automationControl == null || !automationControl.getAutomationEnabled() || !getActive()) {
            return;
        }

        LeadPointD loc = arg.getLocation();

        // Container under the mouse cursor
        AnnContainer container = hitTestContainer(loc, false);
        // The active container comes back from hitTestContainer without an isEnabled check, so
        // this branch catches a press on a disabled active container. Other containers are
        // returned only when enabled. autoRefresh stays false until a press lands in an enabled
        // container.
        if (container == null) {
            autoRefresh = false;
            return;
        } else if (!container.isEnabled()) {
            autoRefresh = false;
            return;
        } else {
            autoRefresh = true;
        }

        // If we dropped the mouse in a new container, change the active container before executing any designers
        if (container != null && container != activeContainer) {
            setActiveContainer(container);
        }

        // Exit if we have no active container
        if (getContainer() == null) {
            return;
        }

        // Signal we have not acted on this event yet
        arg.setHandled(false);

        // Convert into container coordinates
        LeadPointD containerPoint = activeContainer.getMapper().pointToContainerCoordinates(loc);
        // Designers receive clones of contArg, in container coordinates, rather than the control's
        // event.
        AnnPointerEvent contArg = new AnnPointerEvent(this, containerPoint);

        // Each container has its own undo/redo history. _undoRedos is indexed in parallel with
        // containers, so the two lists must stay in step. The active container must be in
        // containers, or indexOf gives -1 and get throws.
        _undoRedo = _undoRedos.get(containers.indexOf(activeContainer));

        // Hit test for objects that fall under this point
        AnnObject[] hitObjects = activeContainer.hitTestPoint(containerPoint);
        // Point used by the hit tests below; it moves into another container's coordinates only if an object is hit there
        LeadPointD hitPoint = containerPoint;
        // Other containers are searched only when the active container returned an empty, non-null
        // hit list. The first enabled container with a hit becomes active, and hitPoint and
        // contArg switch to its coordinates. The visibility of these containers is not checked.
        if (hitObjects != null && hitObjects.length == 0) {
            for (AnnContainer tmpContainer : containers) {
                if (tmpContainer != activeContainer && tmpContainer.isEnabled()) {
                    LeadPointD tmpPoint = tmpContainer.getMapper().pointToContainerCoordinates(arg.getLocation());
                    // Hit test for objects that fall under this point
                    hitObjects = tmpContainer.hitTestPoint(tmpPoint);
                    if (hitObjects != null && hitObjects.length != 0) {
                        hitPoint = tmpPoint;
                        contArg = new AnnPointerEvent(this, tmpPoint);
                        internalSetActiveContainer(tmpContainer);
                        break;
                    }
                }
            }
        }

        AnnContainer currentContainer = getContainer();

        if (!isContainerActive(currentContainer)) {
            return;
        }

        if (!shouldEndEditDesignerBeforeDraw()) {
            if (editDesigner != null) {
                boolean hitRotateCenter = false;
                boolean hitObject = false;
                boolean hitRotateGripper = false;

                if (hitObjects != null && hitObjects.length > 0) {
                    // An object hit that is only the draw designer's own target does not count
                    if (hitObjects.length == 1 && drawDesigner != null && hitObjects[0] == drawDesigner.getTargetObject()) {
                        hitRotateCenter = false;
                        hitObject = false;
                        hitRotateGripper = false;
                    }
                    else {
                        hitObject = true;
                        hitRotateGripper = false;
                        hitRotateCenter = false;
                    }
                }
                else {
                    AnnObject obj = editDesigner.getTargetObject();
                    IAnnObjectRenderer objectRenderer = editDesigner.getRenderer();

                    // The hit point is adjusted for the target's fixed-state operations before
                    // testing the rotate thumbs.
                    LeadPointD diff = Utils.fixPoint(hitPoint, currentContainer.getMapper(), obj.getFixedStateOperations());
                    if (editDesigner.getUseRotateThumbs()) {
                        if (objectRenderer.getRotateCenterThumbStyle() != null && objectRenderer.getRotateCenterThumbStyle().renderHitTest(obj.getInternalRotateCenterLocation(), diff, 0, currentContainer.getMapper())) {
                            hitRotateCenter = true;
                            hitObject = false;
                            hitRotateGripper = false;
                        }
                        else if (objectRenderer.getRotateGripperThumbStyle() != null && objectRenderer.getRotateGripperThumbStyle().renderHitTest(obj.getInternalRotateGripperLocation(), diff, 0, currentContainer.getMapper())) {
                            hitRotateCenter = false;
                            hitObject = false;
                            hitRotateGripper = true;
                        }
                        else {
                            hitRotateCenter = false;
                            hitObject = false;
                            hitRotateGripper = false;
                        }
                    }
                }

                // ignoreDraw is true when the press is on an object (other than the draw
                // designer's own target alone) or on a rotate thumb of the edit target. The edit
                // designer then takes the press instead of the draw designer. With no hit and
                // rotate thumbs off, all flags stay false.
                ignoreDraw = hitObject || hitRotateGripper || hitRotateCenter;
            }
        }

        boolean stayDone = ignoreDraw;

        if (!stayDone && drawDesigner != null) {
            // Continue drawing only if the draw designer's object is added or the pointer is inside the container

            boolean shouldDraw = drawDesigner.isTargetObjectAdded() || getContainerInvalidRect(currentContainer, stayDone).containsPoint(arg.getLocation());
            if (shouldDraw) {
                int currentObjectId = getManager().getCurrentObjectId();
                AnnAutomationObject currentAutomationObject = getManager().findObjectById(currentObjectId);

                AnnObject automationObject = drawDesigner.getTargetObject();
                if (currentObjectId != -1 && automationObject != null) {

                    // Apply label styles
                    applyLabelTemplate(currentAutomationObject, automationObject);

                    // Copy over label to final object
                    AnnObject finalObject = drawDesigner.getFinalTargetObject();
                    // The final object may differ from the drawn one. The AnnObjectName label text
                    // is copied and made visible only when both objects carry that label.
                    if (finalObject != automationObject && finalObject.getLabels().containsKey("AnnObjectName")) {
                        if (automationObject.getLabels().containsKey("AnnObjectName")) {
                            ((AnnLabel) finalObject.getLabels().get("AnnObjectName")).setText(((AnnLabel) automationObject.getLabels().get("AnnObjectName")).getText());
                            ((AnnLabel) finalObject.getLabels().get("AnnObjectName")).setVisible(true);
                        }
                    }
                }


                arg.setHandled(drawDesigner.onPointerDown(currentContainer, contArg.clone()));
            }
            else {
                // A press outside the container while the draw target is not yet added is
                // swallowed, so no other designer starts.
                arg.setHandled(true);
            }
        }
        else if (editDesigner != null) {
            if (stayDone) {
                currentDesigner = (AnnDesigner) editDesigner;
            }

            if (hitObjects != null && hitObjects.length > 0) {
                // The last entry of a hit list is the one treated as the picked object, here and
                // in the branches below.
                if (editDesigner.getTargetObject() == hitObjects[hitObjects.length - 1]) {
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    AnnSelectionObject so = (editDesigner.getTargetObject() instanceof AnnSelectionObject) ? (AnnSelectionObject)editDesigner.getTargetObject() : null;

                    if (so != null && so.getSelectedObjects().size() > 1) {
                        // Set the alignment target
                        AnnObject lasttarget = null;
                        // Every selected object loses the alignment flag first, so at most one
                        // keeps it. The last object in the list within 10 of the point wins.
                        for (AnnObject obj : so.getSelectedObjects()) {
                            obj.setAlignmentTarget(false);
                            if (obj.hitTest(hitPoint, 10)) {
                                lasttarget = obj;
                            }
                        }

                        if (getManager().getEnableObjectsAlignment()) {
                            if (lasttarget != null) {
                                so.setAlignmentTarget(lasttarget);
                            }

                            // When no selected object was near the point, the previous alignment
                            // target gets the flag again.
                            if (so.getAlignmentTarget() != null) {
                                so.getAlignmentTarget().setAlignmentTarget(true);
                            }
                        }
                    }
                }
                else {
                    // Did we hit the thumbs of the edit designer
                    arg.setHandled(editDesigner.hitTestThumbs(hitPoint));
                    if (arg.isHandled())
                        arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    if (!arg.isHandled()) {
                        AnnObject obj = hitObjects[hitObjects.length - 1];

                        if (this.manager.isMultiSelectionEnabled() && isInteractive()) {
                            // Add the selected object and create a selection editdesigner
                            // If the current designer target is not selectionobject then make it
                            AnnObject oldtarget = editDesigner.getTargetObject();
                            // A single-object target is ended and moved into the selection object,
                            // so both the old and the new object end up selected.
                            if (!(oldtarget instanceof AnnSelectionObject)) {
                                endEditDesigner(true);
                                currentDesigner = null;
                                currentContainer.getSelectionObject().getSelectedObjects().add(oldtarget);
                            }

                            currentContainer.getSelectionObject().getSelectedObjects().add(obj);

                            // Now add the selectionobject to an editdesigner
                            startEditDesigner(currentContainer.getSelectionObject(), false, true, obj);

                            if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                                editDesigner.setIgnoreHitTestThumbs(true);
                            }
                        }
                        else {
                            // enabled is held false only while the old designer ends, and is set
                            // back before the new one starts.
                            enabled = false;
                            endEditDesigner(true);
                            enabled = true;
                            boolean handled = startEditDesigner(obj, false, true, obj);

                            if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                                editDesigner.setIgnoreHitTestThumbs(true);
                            }

                            // Selection-changed listeners are raised here only when
                            // startEditDesigner returned false.
                            if (!handled) {
                                if (selectedObjectsChangedListeners != null) {
                                    for (AnnEventListener listener : selectedObjectsChangedListeners) {
                                        listener.onAnnEvent(LeadEvent.getEmpty(this));
                                    }
                                }
                            }

                        }

                        if (editDesigner != null) {
                            arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));
                        }
                    }
                }
            }
            else {
                // Nothing was hit, so only the current designer's thumbs can take the press.
                arg.setHandled(editDesigner.hitTestThumbs(hitPoint));
                if (arg.isHandled()) {
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));
                }
            }

            // No objects were hit in the container
            if (!arg.isHandled()) {
                // If Selection then end the edit designer
                boolean shouldDeselect = shouldDeselectOnDown();

                // With no current object ID and a multi-selection designer current, the press
                // deselects even when shouldDeselectOnDown says no.
                if (!shouldDeselect && (getManager().getCurrentObjectId() == -1 && (currentDesigner instanceof AnnSelectionEditDesigner)))
                    shouldDeselect = true;

                if (shouldDeselect) {
                    endEditDesigner(true);
                }
            }
        }
        else if (editDesigner == null && getManager().getUserMode() == AnnUserMode.DESIGN) {
            if (hitObjects != null && hitObjects.length > 0) {
                AnnObject obj = hitObjects[hitObjects.length - 1];

                startEditDesigner(obj, false, true, obj);

                if (editDesigner != null && !getManager().getEnableThumbsSelection()) {
                    editDesigner.setIgnoreHitTestThumbs(true);
                }

                if (editDesigner != null) {
                    // The point is recomputed against the active container, which is the container
                    // picked in the search above when one was picked.
                    contArg.setLocation(activeContainer.getMapper().pointToContainerCoordinates(arg.getLocation()));
                    arg.setHandled(editDesigner.onPointerDown(currentContainer, contArg.clone()));

                    if (arg.isHandled() && editDesigner.getTargetObject() != null)
                        fireCursorChanged(editDesigner.getTargetObject().getId(), AnnDesignerType.EDIT, -1, false, false, lastPointerEvent, null);
                }
            }
        }

        // Nothing hit and no draw designer: start drawing with the default object
        if (hitObjects != null && hitObjects.length == 0 && drawDesigner == null && (editDesigner == null || !shouldDeselectOnDown()) && !arg.isHandled() && getManager().getUserMode() == AnnUserMode.DESIGN) {
            // The selection is cleared only when no edit designer exists.
            if (editDesigner == null)
                currentContainer.getSelectionObject().getSelectedObjects().clear();

            // Every press on empty space resets the manager's current object to the default ID.
            int defaultCurrentObjectID = getDefaultCurrentObjectId();
            if (getManager().getCurrentObjectId() != defaultCurrentObjectID) {
                getManager().setCurrentObjectId(defaultCurrentObjectID);
            }

            // The nested ifs mean a draw designer is created only when (the ID is not -1 or
            // automation is not active) and the automation is not interactive.
            if (getManager().getCurrentObjectId() != -1 || !isAutomationActive())
                if (!isInteractive())
                    createDrawDesigner(getManager().getCurrentObjectId());

            // Initialize the draw designer if any
            if (drawDesigner != null) {
                // The draw designer's return value is ignored; the press is always marked handled.
                drawDesigner.onPointerDown(currentContainer, contArg.clone());
                designersAttached = true;
                arg.setHandled(true);
            }
        }

        if (!arg.isHandled() && getManager().getUserMode() == AnnUserMode.RUN) {
            AnnObject[] neutralhitObjects = currentContainer.hitTestPoint(hitPoint);
            // Run mode hit-tests the current container again at hitPoint. A locked object never
            // starts the run designer.
            AnnObject hitObject = neutralhitObjects.length > 0 ? neutralhitObjects[neutralhitObjects.length - 1] : null;

            // If in run mode start run designer
            if (hitObject != null && !hitObject.isLocked()) {
                startRunDesigner(hitObject);
                if (runDesigner != null) {
                    arg.setHandled(runDesigner.onPointerDown(currentContainer, contArg.clone()));
                }
            }
        }
        else if (getManager().getUserMode() == AnnUserMode.DESIGN) {
            // If Selection then end the edit designer
            if (!arg.isHandled()) {
                AnnObject[] neutralhitObjects = currentContainer.hitTestPoint(hitPoint);
                AnnObject hitObject = (neutralhitObjects != null && neutralhitObjects.length > 0) ? neutralhitObjects[neutralhitObjects.length - 1] : null;
                if (hitObject != null) {
                }
                // If we have not handled this yet then we should deselect
                if (!arg.isHandled() && currentDesigner instanceof AnnEditDesigner) {
                    if (shouldDeselectOnDown()) {
                        // The result of ending the designer becomes the handled state.
                        arg.setHandled(endEditDesigner(true));
                    }
                }
            }
        }
    }
}
