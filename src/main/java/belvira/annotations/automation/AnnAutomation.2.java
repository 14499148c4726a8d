package belvira.annotations.automation;
import java.util.ArrayList;
import java.util.List;

import belvira.InvalidOperationException;
import belvira.LeadCollection;
import belvira.LeadEvent;
import belvira.LeadRectD;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.designers.AnnDrawDesigner;
import belvira.annotations.designers.AnnEditDesigner;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnDrawDesignerListener;
import belvira.annotations.engine.AnnEditContentListener;
import belvira.annotations.engine.AnnEditDesignerListener;
import belvira.annotations.engine.AnnEditTextListener;
import belvira.annotations.engine.AnnEncryptObject;
import belvira.annotations.engine.AnnEventListener;
import belvira.annotations.engine.AnnGroupsRoles;
import belvira.annotations.engine.AnnLayer;
import belvira.annotations.engine.AnnLayerCollection;
import belvira.annotations.engine.AnnLockEventListener;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnOperationInfoEvent;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnRunDesignerListener;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnSerializeObjectListener;
import belvira.annotations.engine.AnnTextPointerObject;
import belvira.annotations.engine.AnnUnlockEventListener;
import belvira.annotations.engine.AnnUserMode;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnAutomationControl;
import belvira.annotations.engine.Utils;

/**
 * Annotation automation control composition object
 */
public class AnnAutomation {

    /**
     * Align mask
     */
    public enum AlignDirection {
        /**
         * The left.
         */
        LEFT,
        /**
         * The center.
         */
        CENTER,
        /**
         * The right.
         */
        RIGHT,
        /**
         * The top.
         */
        TOP,
        /**
         * The middle.
         */
        MIDDLE,
        /**
         * The bottom.
         */
        BOTTOM
    }

    /**
     * Tells if the current user of the container's groups and roles may perform the operation on the object.
     *
     * @param operationType  the operation type
     * @param objectToUpdate input anno object
     * @param container      container holding the anno object
     * @return true if current user is in role for passed anno object
     */
    public static boolean isUserInRole(AnnOperationType operationType, AnnObject objectToUpdate,
                                       AnnContainer container) {
        if (container != null) {
            AnnGroupsRoles groupsRoles = container.getGroupsRoles();
            if (groupsRoles != null) {
                if (groupsRoles.getGroupUsers() != null && groupsRoles.getGroupUsers().size() > 0) {
                    // A created object that has no owner yet is stamped with the current user
                    // before the role check, so the check judges it as that user's object; this
                    // call changes objectToUpdate.
                    if (operationType == AnnOperationType.CREATE_OBJECTS
                            && Utils.isNullOrEmpty(objectToUpdate.getUserId()))
                        objectToUpdate.setUserId(groupsRoles.getCurrentUser());

                    AnnOperationInfoEvent operationInfoEvent = new AnnOperationInfoEvent(null, operationType,
                            objectToUpdate);
                    return groupsRoles.isCurrentUserInRole(operationInfoEvent);
                } else {
                    // Groups and roles that are present but list no group users deny every
                    // operation; only a null groups and roles object means unrestricted.
                    return false;
                }
            } else {
                // A container with no groups and roles object applies no restrictions, so every
                // operation is allowed.
                return true;
            }
        }
        // With no container there is nothing to check against, so the operation is refused.
        return false;

    }

    private IAnnAutomationControl automationControl;

    private AnnDrawDesigner drawDesigner;
    private AnnEditDesigner editDesigner;
    private AnnDesigner currentDesigner;

    /**
     * Undo/Redo buffer item
     */
    public UndoRedo _undoRedo;
    /**
     * List of undo/redo snapshots
     */
    public List<UndoRedo> _undoRedos;
    private AnnAutomationManager manager;
    private AnnContainer activeContainer;
    private AnnContainerCollection containers = new AnnContainerCollection();

    private ArrayList<AnnObjectModifiedListener> objectModifiedListeners = new ArrayList<AnnObjectModifiedListener>();
    private ArrayList<AnnDragDropListener> dragDropListeners = new ArrayList<AnnDragDropListener>();
    private ArrayList<AnnLockEventListener> lockEventListeners = new ArrayList<AnnLockEventListener>();
    private ArrayList<AnnUnlockEventListener> unlockEventListeners = new ArrayList<AnnUnlockEventListener>();
    private ArrayList<AnnEditTextListener> editTextListeners = new ArrayList<AnnEditTextListener>();

    private ArrayList<AnnEditContentListener> editContentListeners = new ArrayList<AnnEditContentListener>();
    /**
     * Despite its general name, this list backs the UndoRedoChanged event registered through
     * addUndoRedoChangedListener.
     */
    private ArrayList<AnnEventListener> eventListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnDrawDesignerListener> drawDesignerListeners = new ArrayList<AnnDrawDesignerListener>();
    private ArrayList<AnnEditDesignerListener> editDesignerListeners = new ArrayList<AnnEditDesignerListener>();
    private ArrayList<AnnRunDesignerListener> runDesignerListeners = new ArrayList<AnnRunDesignerListener>();

    private ArrayList<AnnEventListener> selectedObjectsChangedListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnOnShowContextMenuListener> contextMenuListeners = new ArrayList<AnnOnShowContextMenuListener>();
    /**
     * Holds the listeners registered through addOnShowObjectPropertiesListener.
     */
    private ArrayList<AnnAutomationEventListener> automationEventListeners = new ArrayList<AnnAutomationEventListener>();
    private ArrayList<AnnSetCursorListener> setCursorListeners = new ArrayList<AnnSetCursorListener>();
    private ArrayList<AnnEventListener> restoreCursorListeners = new ArrayList<AnnEventListener>();
    private ArrayList<AnnToolTiptListener> toolTipListeners = new ArrayList<AnnToolTiptListener>();

    /**
     * Nesting depth of BeginUpdateContainers blocks; zero means no block is open.
     */
    private int suspendCount = 0;

    private ArrayList<AnnEventListener> activeContainerChangedListeners = new ArrayList<AnnEventListener>();

    private ArrayList<AnnEventListener> currentDesignerChangedListeners = new ArrayList<AnnEventListener>();

    private ArrayList<AnnEventListener> afterUndoRedoListeners = new ArrayList<AnnEventListener>();

    private ArrayList<AnnBeforeObjectChangedListener> beforeObjectChangedListeners = new ArrayList<AnnBeforeObjectChangedListener>();

    private ArrayList<AnnAfterObjectChangedListener> afterObjectChangedListeners = new ArrayList<AnnAfterObjectChangedListener>();

    /**
     * Holds the listeners registered through addDeserializeObjectErrorListener.
     */
    private ArrayList<AnnSerializeObjectListener> serializeListeners = new ArrayList<AnnSerializeObjectListener>();

    /**
     * Starts a BeginUpdateContainers/EndUpdateContainers block; must be used when adding or removing containers
     * during program runtime to update annotation state
     */
    public void BeginUpdateContainers() {
        // Calls nest: each call adds one level and each EndUpdateContainers removes one.
        this.suspendCount++;
    }

    /**
     * Ends a BeginUpdateContainers/EndUpdateContainers block; when the outermost block ends the change event is
     * raised to update annotation state
     */
    public void EndUpdateContainers() {
        // An unmatched End would drive the count below zero and fire the event early, so it is
        // rejected before decrementing.
        if (this.suspendCount == 0) {
            throw new InvalidOperationException(
                    "'EndUpdateContainers' called without a matching 'BeginUpdateContainers'");
        }

        this.suspendCount--;

        // Only the outermost EndUpdateContainers notifies transformListener; Begin, Begin, End,
        // End raises it once, when the count falls from 1 to 0.
        if (this.suspendCount == 0) {
            transformListener.onAnnEvent(LeadEvent.getEmpty(this));
        }
    }

    /**
     * Add active container change event listener
     *
     * @param listener method to process active container changed callback
     */
    public void addActiveContainerChangedListener(AnnEventListener listener) {
        // Each add method ignores a listener already registered, so one listener is notified once
        // per event however often it is added.
        if (!activeContainerChangedListeners.contains(listener))
            activeContainerChangedListeners.add(listener);
    }

    /**
     * Add ObjectAfterChanged event listener after any object has been added, removed, drawn, manipulated or its
     * properties were changed
     *
     * @param listener method to process onAfterObjectChanged callback
     */
    public void addAfterObjectChangedListener(AnnAfterObjectChangedListener listener) {
        if (!afterObjectChangedListeners.contains(listener))
            afterObjectChangedListeners.add(listener);
    }

    /**
     * Add after undo or redo listener
     *
     * @param listener method to process onAfterUndoRedo callback
     */
    public void addAfterUndoRedoListener(AnnEventListener listener) {
        if (!afterUndoRedoListeners.contains(listener))
            afterUndoRedoListeners.add(listener);
    }

    /**
     * Add ObjectBeforeChanged event listener before any object is added, removed, drawn, manipulated or its
     * properties are changed
     *
     * @param listener method to process onBeforeObjectChanged callback
     */
    public void addBeforeObjectChangedListener(AnnBeforeObjectChangedListener listener) {
        if (!beforeObjectChangedListeners.contains(listener))
            beforeObjectChangedListeners.add(listener);
    }

    /**
     * Add current designer change event listener
     *
     * @param listener method to process onCurrentDesignerChanged callback
     */
    public void addCurrentDesignerChangedListener(AnnEventListener listener) {
        if (!currentDesignerChangedListeners.contains(listener))
            currentDesignerChangedListeners.add(listener);
    }

    /**
     * Add deserialize object error listener
     *
     * @param listener handler method
     */
    public void addDeserializeObjectErrorListener(AnnSerializeObjectListener listener) {
        if (!serializeListeners.contains(listener))
            serializeListeners.add(listener);
    }

    /**
     * Add drag-drop listener
     *
     * @param listener method to be called
     */
    public void addDragDropListener(AnnDragDropListener listener) {
        if (!dragDropListeners.contains(listener))
            dragDropListeners.add(listener);
    }

    /**
     * Add draw designer event
     *
     * @param listener method to be called
     */
    public void addDrawDesignerListener(AnnDrawDesignerListener listener) {
        if (!drawDesignerListeners.contains(listener))
            drawDesignerListeners.add(listener);
    }

    /**
     * Add edit content listener
     *
     * @param listener handler method
     */
    public void addEditContentListener(AnnEditContentListener listener) {
        if (!editContentListeners.contains(listener))
            editContentListeners.add(listener);
    }

    /**
     * Add edit designer event
     *
     * @param listener method to process onEditDesignerChanged callback
     */
    public void addEditDesignerListener(AnnEditDesignerListener listener) {
        if (!editDesignerListeners.contains(listener))
            editDesignerListeners.add(listener);
    }

    /**
     * Add edit text event
     *
     * @param listener method to process edit text callback
     */
    public void addEditTextListener(AnnEditTextListener listener) {
        if (!editTextListeners.contains(listener))
            editTextListeners.add(listener);
    }

    /**
     * Add layer to the owner layer, or to the current container when no owner is given.
     *
     * @param owner the owner
     * @param layer the layer
     */
    public void addLayer(AnnLayer owner, AnnLayer layer) {
        if (layer == null)
            ExceptionHelper.argumentNullException("layer");

        // An explicit owner takes the layer whatever the container's state.
        if (owner != null) {
            owner.getLayers().add(layer);
        } else {
            AnnContainer container = getContainer();
            // Without an owner the layer goes to the current container only when one exists and is
            // enabled; otherwise it is dropped.
            if (container != null && container.isEnabled()) {
                container.getLayers().add(layer);
            }
        }
    }

    /**
     * Add listener for the lock event
     *
     * @param listener method to be called on lock
     */
    public void addLockEventListener(AnnLockEventListener listener) {
        if (!lockEventListeners.contains(listener))
            lockEventListeners.add(listener);
    }

    /**
     * Add listener for the ObjectModified event after any object has been added, removed, drawn, manipulated or its
     * properties were changed
     *
     * @param listener method to process onObjectModified callback
     */
    public void addObjectModifiedListener(AnnObjectModifiedListener listener) {
        if (!objectModifiedListeners.contains(listener))
            objectModifiedListeners.add(listener);
    }

    /**
     * Add the context menu listener
     *
     * @param listener handler method
     */
    public void addOnShowContextMenuListener(AnnOnShowContextMenuListener listener) {
        if (!contextMenuListeners.contains(listener))
            contextMenuListeners.add(listener);
    }

    /**
     * Add show object properties event listener
     *
     * @param listener handler method
     */
    public void addOnShowObjectPropertiesListener(AnnAutomationEventListener listener) {
        if (!automationEventListeners.contains(listener))
            automationEventListeners.add(listener);
    }

    /**
     * Add restore cursors listener
     *
     * @param listener method to process cursor restore callback
     */
    public void addRestoreCursorsListener(AnnEventListener listener) {
        if (!restoreCursorListeners.contains(listener))
            restoreCursorListeners.add(listener);
    }

    /**
     * Add run designer event listener
     *
     * @param listener method to process onRunDesignerChanged callback
     */
    public void addRunDesignerListener(AnnRunDesignerListener listener) {
        if (!runDesignerListeners.contains(listener))
            runDesignerListeners.add(listener);
    }

    /**
     * Add selection change event listener
     *
     * @param listener method to process selected objects changed callback
     */
    public void addSelectedObjectsChangedListener(AnnEventListener listener) {
        if (!selectedObjectsChangedListeners.contains(listener))
            selectedObjectsChangedListeners.add(listener);
    }

    /**
     * Add cursor set listener
     *
     * @param listener method to process set cursor callback
     */
    public void addSetCursorListener(AnnSetCursorListener listener) {
        if (!setCursorListeners.contains(listener))
            setCursorListeners.add(listener);
    }

    /**
     * Add tooltip event listener
     *
     * @param listener method to process tooltip callback
     */
    public void addToolTipListener(AnnToolTiptListener listener) {
        if (!toolTipListeners.contains(listener))
            toolTipListeners.add(listener);
    }

    /**
     * Add listener for the UndoRedoChanged event
     *
     * @param listener method to process undo/redo changed callback
     */
    public void addUndoRedoChangedListener(AnnEventListener listener) {
        if (!eventListeners.contains(listener))
            eventListeners.add(listener);
    }

    /**
     * Add listener for the unlock event
     *
     * @param listener method to be called on unlock
     */
    public void addUnlockEventListener(AnnUnlockEventListener listener) {
        if (!unlockEventListeners.contains(listener))
            unlockEventListeners.add(listener);
    }

    /**
     * Aligns the bottoms.
     */
    public void alignBottoms() {
        alignObjects(AlignDirection.BOTTOM);
    }

    /**
     * Aligns the centers.
     */
    public void alignCenters() {
        alignObjects(AlignDirection.CENTER);
    }

    /**
     * Aligns the lefts.
     */
    public void alignLefts() {
        alignObjects(AlignDirection.LEFT);
    }

    /**
     * Aligns the middles.
     */
    public void alignMiddles() {
        alignObjects(AlignDirection.MIDDLE);
    }

    /**
     * Aligns the rights.
     */
    public void alignRights() {
        alignObjects(AlignDirection.RIGHT);
    }

    /**
     * Aligns the tops.
     */
    public void alignTops() {
        alignObjects(AlignDirection.TOP);
    }

    /**
     * Applies all decryptors if possible
     */
    public void applyAllDecryptors() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if (canApplyAllDecryptors()) {
            AnnObjectCollection encryptObjects = new AnnObjectCollection();
            // This collects the same objects canApplyAllDecryptors looks for: direct children that
            // can decrypt plus decryptable members of any selection object.
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canDecrypt()) {
                    encryptObjects.add(object);
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canDecrypt()) {
                                encryptObjects.add(selectedObject);
                            }
                        }
                    }
                }
            }

            // The decryptable objects are reversed before the change events and decryption run;
            // applyAllEncryptors keeps children order and does not reverse.
            reverseCollection(encryptObjects);

            // Before-change listeners can veto the whole batch; on veto no object is decrypted and
            // no after-change event is raised.
            if (internalOnBeforeObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_DECRYPTOR)) {
                LeadRectD rectangle = LeadRectD.getEmpty();
                // The bounds start from the first object's rectangle rather than the empty one, so
                // the union covers only the objects that changed; for bounds 0,0,10,10 and
                // 20,20,10,10 the invalidated area is 0,0,30,30.
                boolean firstTime = true;
                for (AnnObject annObject : encryptObjects) {
                    // The bulk path passes false here, while applyDecryptor passes true for a
                    // single object.
                    LeadRectD localRectangle = applyEncrypt(annObject, false);
                    if (firstTime) {
                        firstTime = false;
                        rectangle = localRectangle;
                    } else {
                        rectangle = LeadRectD.unionRects(rectangle, localRectangle);
                    }
                }

                automationControl.automationInvalidate(rectangle);

                invokeAfterObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_DECRYPTOR);
            }
        }

    }

    /**
     * Applies all encryptors if possible
     */
    public void applyAllEncryptors() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if (canApplyAllEncryptors()) {
            AnnObjectCollection encryptObjects = new AnnObjectCollection();
            for (AnnObject object : container.getChildren()) {
                // An encrypt object that cannot be encrypted is skipped and not searched as a
                // selection.
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canEncrypt()) {
                    encryptObjects.add(object);
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canEncrypt()) {
                                encryptObjects.add(selectedObject);
                            }
                        }
                    }
                }
            }

            // A veto from before-change listeners leaves every object unencrypted and raises no
            // after-change event.
            if (internalOnBeforeObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_ENCRYPTOR)) {
                LeadRectD rectangle = LeadRectD.getEmpty();
                boolean firstTime = true;
                for (AnnObject annObject : encryptObjects) {

                    LeadRectD localRectangle = applyEncrypt(annObject, false);
                    if (firstTime) {
                        firstTime = false;
                        rectangle = localRectangle;
                    } else {
                        rectangle = LeadRectD.unionRects(rectangle, localRectangle);
                    }
                }
                automationControl.automationInvalidate(rectangle);

                invokeAfterObjectChanged(encryptObjects, AnnObjectChangedType.APPLY_ENCRYPTOR);
            }
        }

    }

    /**
     * Apply decryptor method
     */
    public void applyDecryptor() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if (canApplyDecryptor()) {
            // Only the edit designer's target object is decrypted; canApplyDecryptor has already
            // confirmed it is an AnnEncryptObject.
            LeadRectD rectangle = applyEncrypt(editDesigner.getTargetObject(), true);
            automationControl.automationInvalidate(rectangle);
        }

    }

    /**
     * Apply encryptor method
     */
    public void applyEncryptor() {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if (canApplyEncryptor()) {
            LeadRectD rectangle = applyEncrypt(editDesigner.getTargetObject(), true);
            automationControl.automationInvalidate(rectangle);
        }

    }

    /**
     * Attach annotation control to the AnnAutomation see attachContainer for details
     *
     * @param automationControl the automation control
     */
    public void attach(IAnnAutomationControl automationControl) {
        // A null control is rejected before attachControl is reached.
        if (automationControl == null) {
            ExceptionHelper.argumentNullException("automationControl");
        }

        attachControl(automationControl);
    }

    /**
     * Attach a container to the AnnAutomation. Any attached control is detached first. If the container is null
     * a new container is created.
     *
     * @param container Container to be attached
     * @param undoRedo  Undo/redo object whose state is reused, or null to start a new undo/redo buffer
     */
    public void attachContainer(AnnContainer container, AnnAutomationUndoRedoObject undoRedo) {
        if (automationControl != null) {
            detach();
        }

        // After this the automation holds exactly one container: the given one, or a new empty one
        // when null is passed.
        containers.clear();
        if (container == null)
            container = new AnnContainer();

        containers.add(container);

        // The container must become active first, because the user mode and offset below are set
        // through activeContainer.
        this.internalSetActiveContainer(container);

        // manager must already be set; its user mode is copied onto the new container.
        this.activeContainer.setUserMode(manager.getUserMode());

        this.activeContainer
                .setOffset(Utils.getAutomationOffset(this.automationControl, this.activeContainer));

        // Passing an undo/redo object carries its history over to this container; null starts a
        // fresh buffer with no history.
        if (undoRedo != null) {
            this._undoRedo = undoRedo.getUndoRedo();
        } else {
            this._undoRedo = new UndoRedo(10);
        }

        // The control detached above is attached again, now over the new container.
        attachControl(this.automationControl);
    }

    /**
     * Prepare the Undo data for all containers
     */
    public void beginUndo() {
        AnnContainer container = getContainer();

        // With no current container no snapshot is taken at all.
        if (container == null)
            return;

        // Snapshots are taken for every container, not only the active one, each into the UndoRedo
        // at the same index, so _undoRedos needs at least one entry per container.
        for (AnnContainer cont : containers) {
            int index = containers.indexOf(cont);
            UndoRedo undoRedo = _undoRedos.get(index);
            // The current edit object is stored with the children so that undo can restore the
            // selection state as well.
            undoRedo.prepare(cont.getChildren(), this.getCurrentEditObject());
        }
    }

    /**
     * Brings the active layer to front, or to first.
     *
     * @param first the first
     */
    public void bringLayerToFront(boolean first) {
        // activeContainer is dereferenced before any check, so it must be set before this method
        // is called.
        AnnLayer layer = activeContainer.getActiveLayer();

        // first picks which check applies: true needs canBringLayerToFirst, false needs
        // canBringLayerToFront.
        if ((canBringLayerToFront() && !first) || (canBringLayerToFirst() && first)) {
            AnnLayerCollection layers = getOwningLayers(layer);
            if (layers != null)
                layers.sendToBack(layer, first);
        }

    }

    /**
     * Brings the target object to front, or to first.
     *
     * @param first the first
     */
    public void bringToFront(boolean first) {
        AnnContainer container = getContainer();
        if (container == null)
        {
            return;
        }

        if ((canBringToFront() && !first) || (canBringToFirst() && first)) {
            // canBringToFront and canBringToFirst only pass with an edit designer, so the cast
            // yields a non-null designer here.
            AnnObject object = ((AnnEditDesigner) (currentDesigner instanceof AnnEditDesigner ? currentDesigner : null))
                    .getTargetObject();

            AnnObjectChangedType changedType = AnnObjectChangedType.BRING_TO_FRONT;

            // Before-change listeners can cancel; when they do, the order, the undo buffer and the
            // display are left untouched.
            if (internalOnBeforeObjectChanged2(object, changedType)) {
                beginUndo();

                // Only this reorder of the container's children sits between beginUndo and
                // endUndo; the layer's children are reordered after endUndo.
                container.getChildren().sendToBack(object, first);

                endUndo();

                AnnLayer layer = object.getLayer();
                if (layer != null)
                    layer.getChildren().sendToBack(object, first);

                this.automationControl.automationInvalidate(LeadRectD.getEmpty());

                internalOnAfterObjectChanged2(object, changedType);
            }
        }

    }

    /**
     * Determines whether this instance can align.
     *
     * @return true if this instance can align; otherwise, false
     */
    public boolean canAlign() {
        // The manager-wide alignment switch is checked first, so a disabled manager refuses
        // alignment in every container.
        if (!getManager().getEnableObjectsAlignment()) {
            return false;
        }

        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
            AnnSelectionObject selectionObject = this.editDesigner.getTargetObject() instanceof AnnSelectionObject
                    ? (AnnSelectionObject) this.editDesigner.getTargetObject()
                    : null;
            // Aligning needs at least two selected objects, an alignment target and an unlocked
            // selection; two objects selected with no alignment target give false.
            if (selectionObject != null && selectionObject.getSelectedObjects().size() > 1
                    && selectionObject.getAlignmentTarget() != null && !isObjectLocked(selectionObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check applyAllDecryptors method calling capability
     *
     * @return true if apply all decryptors method can be called
     */
    public boolean canApplyAllDecryptors() {
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (container.getChildren().size() > 0) {
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject && ((AnnEncryptObject) object).canDecrypt()) {
                    return true;
                }
                if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canDecrypt()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check applyAllEncryptors method calling capability
     *
     * @return true if applyAllEncryptors method can be called
     */
    public boolean canApplyAllEncryptors() {
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (container.getChildren().size() > 0) {
            for (AnnObject object : container.getChildren()) {
                if (object instanceof AnnEncryptObject) {
                    AnnEncryptObject encryptObject = (AnnEncryptObject) object;
                    if (encryptObject.canEncrypt()) {
                        return true;
                    }
                } else if (object instanceof AnnSelectionObject) {
                    AnnSelectionObject selectionObject = (AnnSelectionObject) object;
                    for (AnnObject selectedObject : selectionObject.getSelectedObjects()) {
                        if (selectedObject instanceof AnnEncryptObject) {
                            AnnEncryptObject encryptObject = (AnnEncryptObject) selectedObject;
                            if (encryptObject.canEncrypt()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Check applyDecryptor method calling capability
     *
     * @return true if applyDecryptor method can be called
     */
    public boolean canApplyDecryptor() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        // Both decrypting and encrypting need an attached control whose data provider can read and
        // write, an edit designer, and an encrypt object as its target.
        if (automationControl != null && Utils.dataProviderCanReadWrite(automationControl)
                && currentDesigner != null && currentDesigner instanceof AnnEditDesigner
                && this.editDesigner.getTargetObject() instanceof AnnEncryptObject) {
            AnnEncryptObject encryptObject = (AnnEncryptObject) this.editDesigner.getTargetObject();
            if (encryptObject != null && encryptObject.canDecrypt() && isUserInRole(AnnOperationType.DECRYPT_OBJECTS,
                    encryptObject, this.getContainer()))
                return true;

        }
        return false;
    }

    /**
     * Check applyEncryptor method calling capability
     *
     * @return true if applyEncryptor method can be called
     */
    public boolean canApplyEncryptor() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        if (automationControl != null && Utils.dataProviderCanReadWrite(automationControl)
                && currentDesigner != null && currentDesigner instanceof AnnEditDesigner
                && this.editDesigner.getTargetObject() instanceof AnnEncryptObject) {
            AnnEncryptObject encryptObject = (AnnEncryptObject) this.editDesigner.getTargetObject();
            // Encrypting is checked against the RESTORE_REDACT operation role, while decrypting
            // uses DECRYPT_OBJECTS.
            if (encryptObject != null && encryptObject.canEncrypt() && isUserInRole(AnnOperationType.RESTORE_REDACT,
                    encryptObject, this.getContainer()))
                return true;
        }
        return false;
    }

    /**
     * Determines whether this instance [can bring layer to first].
     *
     * @return true if this instance [can bring layer to first]; otherwise, false
     */
    public boolean canBringLayerToFirst() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        AnnLayer layer = activeContainer.getActiveLayer();
        if (layer != null) {
            AnnLayerCollection collection = getOwningLayers(layer);
            if (collection != null && collection.size() > 1 && collection.indexOf(layer) != (collection.size() - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines whether this instance [can bring layer to front].
     *
     * @return true if this instance [can bring layer to front]; otherwise, false
     */
    public boolean canBringLayerToFront() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        AnnLayer layer = activeContainer.getActiveLayer();
        if (layer != null) {
            AnnLayerCollection collection = getOwningLayers(layer);
            if (collection != null && collection.size() > 1 && collection.indexOf(layer) < (collection.size() - 1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check bringToFirst capability
     *
     * @return true if bringToFirst method can be called
     */
    public boolean canBringToFirst() {
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {

            AnnObject targetObject = this.editDesigner.getTargetObject();
            AnnObjectCollection containerObjects = container.getChildren();

            // When the target belongs to a layer, its position is judged among that layer's
            // children, not the container's.
            AnnLayer layer = targetObject.getLayer();
            if (layer != null) {
                containerObjects = layer.getChildren();
            }

            // With one object or none there is nothing to reorder.
            if (containerObjects.size() <= 1) {
                return false;
            }

            // An object already at the last index is already first; a locked object cannot be
            // moved.
            if (!isObjectLocked(targetObject) && containerObjects.indexOf(targetObject) != containerObjects.size() - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check bringToFront capability
     *
     * @return true if bringToFront method can be called
     */
    public boolean canBringToFront() {
        AnnContainer container = getContainer();

        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {

            AnnObject targetObject = this.editDesigner.getTargetObject();
            AnnObjectCollection containerObjects = container.getChildren();

            AnnLayer layer = targetObject.getLayer();
            if (layer != null) {
                containerObjects = layer.getChildren();
            }

            if (containerObjects.size() <= 1) {
                return false;
            }

            // Same rule as canBringToFirst: locked objects and objects at the last index cannot
            // move forward.
            if (!isObjectLocked(targetObject)
                    && containerObjects.indexOf(targetObject) < (containerObjects.size() - 1)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Check copy capability; the container must be designable and the copy operation allowed
     *
     * @return true if can copy objects in a given container
     */
    public boolean canCopy() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        return canExecuteOperation(AnnOperationType.COPY_OBJECTS);
    }

    /**
     * Check delete capability; the container must be designable and the delete operation allowed
     *
     * @return true if can delete objects in a given container
     */
    public boolean canDeleteObjects() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        return canExecuteOperation(AnnOperationType.DELETE_OBJECTS);
    }

    /**
     * Check flip capability; the container must be designable, AnnAutomation.canDeleteObjects must be true and the
     * target object must not be a text pointer object
     *
     * @return true if AnnAutomation.flip method can be called
     */
    public boolean canFlip() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        // Flipping is gated on the delete permission, and text pointer objects are never flipped.
        return canDeleteObjects() && !(this.editDesigner.getTargetObject() instanceof AnnTextPointerObject);
    }

    /**
     * Determines whether this instance can group.
     *
     * @return true if this instance can group; otherwise, false
     */
    public boolean canGroup() {
        AnnContainer container = getContainer();

        // Grouping checks only for design mode, not the full isContainerDesignable test used
        // elsewhere.
        if (container == null || container.getUserMode() != AnnUserMode.DESIGN) {
            return false;
        }

        LeadCollection list = container.getSelectionObject().getSelectedObjects();
        // Grouping needs at least two selected objects, none of which already has a group name;
        // three selected with one grouped give false.
        if (list != null && list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (!Utils.isNullOrEmpty(((AnnObject) list.get(i)).getGroupName())) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Check lock capability; the container must be designable, the active designer must be an edit designer and
     * the item must not be locked
     *
     * @return true if can lock objects in a given container
     */
    public boolean canLock() {
        AnnContainer container = getContainer();
        if (!isContainerDesignable(container)) {
            return false;
        }

        if (currentDesigner != null && currentDesigner instanceof AnnEditDesigner) {
            // When the target is the selection object, the answer comes from the first unlocked
            // member and that member's role check alone; if all members are locked, locking is
            // refused.
            if (editDesigner.getTargetObject() == container.getSelectionObject()) {
                for (AnnObject object : container.getSelectionObject().getSelectedObjects()) {
                    if (!object.isLocked()) {
                        return isUserInRole(AnnOperationType.LOCK_OBJECTS, object, getContainer());
                    }
                }

                return false;
            }

            // A single target must be unlocked and the current user must hold the lock role for
            // it.
            if (!editDesigner.getTargetObject().isLocked() && isUserInRole(AnnOperationType.LOCK_OBJECTS,
                    editDesigner.getTargetObject(), getContainer())) {
                return true;
            }

        }
        return false;

    }

    /**
     * Check paste capability; the container must be designable, clipboard data must contain annotation objects and
     * the paste operation must be allowed
     *
     * @return true if can paste data in a given container
     */
    public boolean canPaste() {
        if (!isContainerDesignable(getContainer())) {
            return false;
        }

        boolean isClipboardDataPresent = false;

        AnnIsClipboardDataPresentCallback callback = AnnAutomationManager.getPlatformCallbacks()
                .getIsClipboardDataPresent();

        // With no platform callback registered, clipboard data counts as absent and paste is
        // refused.
        if (callback != null) {
            // The clipboard format is identified by the AnnObject class's toString value.
            isClipboardDataPresent = callback.isClipboardDataPresent(this, AnnObject.class.toString());
        }

        if (isClipboardDataPresent) {
            return canExecuteOperation(AnnOperationType.PASTE_OBJECTS);
        }

        return false;
    }
}
